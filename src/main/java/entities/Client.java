/*
 * Mutable serializable client record with personal data and two child lists, one of therapies and
 * one of diagnosis links. Equality and hashing go through idClient in Entity.
 */
package entities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Client extends Entity {

    private static final long serialVersionUID = 1L;

    private Integer idClient;
    private String firstname;
    private String lastname;
    private String birthNumber;
    private Date birthDate;
    /**
     * Primitive int, so it defaults to 0 and cannot be null, unlike the boxed fields.
     */
    private int sex;
    private String phoneNumber;
    private String email;
    private String note;
    /**
     * Both lists start empty and have no setters; callers add to and remove from the returned list
     * itself.
     */
    private List<Therapy> therapyList = new ArrayList<>();
    private List<Clienthasdiagnose> clienthasdiagnoseList = new ArrayList<>();

    /**
     * Equality rests on idClient alone, so a client's hash changes when its id is first set; a
     * client held in a hash set or map before then can no longer be found by lookup.
     */
    @Override
    Object id() {
        return idClient;
    }

    public Integer getIdClient() {
        return idClient;
    }

    public void setIdClient(Integer idClient) {
        this.idClient = idClient;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getBirthNumber() {
        return birthNumber;
    }

    public void setBirthNumber(String birthNumber) {
        this.birthNumber = birthNumber;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<Therapy> getTherapyList() {
        return therapyList;
    }

    public List<Clienthasdiagnose> getClienthasdiagnoseList() {
        return clienthasdiagnoseList;
    }
}
