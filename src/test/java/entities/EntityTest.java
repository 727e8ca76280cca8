/*
 * Checks entity equality: two Sessions with the same id are equal and share a hash code, a Session
 * without an id equals only itself, and a Round with a Session's id is still not equal to it.
 */
package entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EntityTest {

    @Test
    public void entitiesAreEqualBySameIdAndOneWithoutIdOnlyToItself() {
        Session loaded = session(7);
        assertEquals(loaded, session(7));
        assertEquals(loaded.hashCode(), session(7).hashCode());
        assertNotEquals(loaded, session(8));

        Session made = session(null);
        assertEquals(made, made);
        assertNotEquals(made, session(null));
        assertFalse(session(null).equals(loaded));

        Round round = new Round();
        round.setIdRound(7);
        assertNotEquals(loaded, round);
    }

    private static Session session(Integer id) {
        Session session = new Session();
        session.setIdSession(id);
        return session;
    }
}
