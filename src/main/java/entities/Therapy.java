/*
 * Therapy entity linking a Client, a Personnel and a Preset, with a name, a count, a note, a state
 * and its sessions. Equality uses idTherapy only.
 */
package entities;

import java.util.ArrayList;
import java.util.List;

public class Therapy extends Entity {

    private static final long serialVersionUID = 1L;

    private Integer idTherapy;
    private Client idClient;
    private Personnel idPersonnel;
    private Preset idPreset;
    private String name;
    /**
     * Primitive, so an unset count reads 0 rather than null.
     */
    private int count;
    private String note;
    private int state;
    /**
     * Starts empty and is mutated through the returned reference.
     */
    private List<Session> sessionList = new ArrayList<>();

    /**
     * Leaves every reference null, count and state at 0, and sessionList empty.
     */
    public Therapy() {
    }

    /**
     * Sets only the scalar fields; client, personnel and preset stay null until their setters are
     * called.
     */
    public Therapy(Integer idTherapy, String name, int count, String note, int state) {
        this.idTherapy = idTherapy;
        this.name = name;
        this.count = count;
        this.note = note;
        this.state = state;
    }

    @Override
    Object id() {
        return idTherapy;
    }

    public Integer getIdTherapy() {
        return idTherapy;
    }

    public void setIdTherapy(Integer idTherapy) {
        this.idTherapy = idTherapy;
    }

    public Client getIdClient() {
        return idClient;
    }

    public void setIdClient(Client idClient) {
        this.idClient = idClient;
    }

    public Personnel getIdPersonnel() {
        return idPersonnel;
    }

    public void setIdPersonnel(Personnel idPersonnel) {
        this.idPersonnel = idPersonnel;
    }

    public Preset getIdPreset() {
        return idPreset;
    }

    public void setIdPreset(Preset idPreset) {
        this.idPreset = idPreset;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<Session> getSessionList() {
        return sessionList;
    }
}
