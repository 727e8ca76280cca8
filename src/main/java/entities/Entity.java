package entities;

import java.io.Serializable;

/**
 * Equality of the entities: two are equal when they have the same id. One without an id (made in
 * the window and not yet loaded back from the hub) equals only itself.
 */
abstract class Entity implements Serializable {

    private static final long serialVersionUID = 1L;

    abstract Object id();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || object.getClass() != getClass() || id() == null) {
            return false;
        }
        return id().equals(((Entity) object).id());
    }

    @Override
    public int hashCode() {
        return id() == null ? System.identityHashCode(this) : id().hashCode();
    }
}
