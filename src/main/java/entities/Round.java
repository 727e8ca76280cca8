/*
 * One timed, scored round within a Session, which it references as an object.
 */
package entities;

import java.util.Date;

public class Round extends Entity {

    private static final long serialVersionUID = 1L;

    private Integer idRound;
    private Session idSession;
    private Date start;
    private Date end;
    /**
     * Boxed, so a round without a score yet holds null.
     */
    private Double score;

    /**
     * Equality by idRound alone; start, end and score do not take part.
     */
    @Override
    Object id() {
        return idRound;
    }

    public Integer getIdRound() {
        return idRound;
    }

    public void setIdRound(Integer idRound) {
        this.idRound = idRound;
    }

    public Session getIdSession() {
        return idSession;
    }

    public void setIdSession(Session idSession) {
        this.idSession = idSession;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }
}
