/*
 * A session of a therapy, run on a Device with a PresetVariant, with start and end times, a state
 * and a score. It owns a list of Rounds, while each Round points back to its Session. Equality
 * through Entity uses idSession only.
 */
package entities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Session extends Entity {

    private static final long serialVersionUID = 1L;

    private Integer idSession;
    private Therapy idTherapy;
    private Device idDevice;
    private PresetVariant idPresetVariant;
    private Date start;
    private Date end;
    /**
     * Primitive int that defaults to 0; the meaning of each value is not defined here.
     */
    private int state;
    private Double score;
    /**
     * Starts empty and has no setter; rounds are added through the returned list.
     */
    private List<Round> roundList = new ArrayList<>();

    @Override
    Object id() {
        return idSession;
    }

    public Integer getIdSession() {
        return idSession;
    }

    public void setIdSession(Integer idSession) {
        this.idSession = idSession;
    }

    public Therapy getIdTherapy() {
        return idTherapy;
    }

    public void setIdTherapy(Therapy idTherapy) {
        this.idTherapy = idTherapy;
    }

    public Device getIdDevice() {
        return idDevice;
    }

    public void setIdDevice(Device idDevice) {
        this.idDevice = idDevice;
    }

    public PresetVariant getIdPresetVariant() {
        return idPresetVariant;
    }

    public void setIdPresetVariant(PresetVariant idPresetVariant) {
        this.idPresetVariant = idPresetVariant;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public List<Round> getRoundList() {
        return roundList;
    }
}
