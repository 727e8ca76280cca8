/*
 * Staff member entity holding first and last name. Equality through Entity rests only on
 * idPersonnel, so renaming a person does not change equality.
 */
package entities;

public class Personnel extends Entity {

    private static final long serialVersionUID = 1L;

    private Integer idPersonnel;
    private String firstname;
    private String lastname;

    @Override
    Object id() {
        return idPersonnel;
    }

    public Integer getIdPersonnel() {
        return idPersonnel;
    }

    public void setIdPersonnel(Integer idPersonnel) {
        this.idPersonnel = idPersonnel;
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
}
