/*
 * Diagnosis group with a code and description, identified by idDiagnoseGroup.
 */
package entities;

public class DiagnoseGroup extends Entity {

    private static final long serialVersionUID = 1L;

    private int idDiagnoseGroup;
    private String code;
    private String description;

    @Override
    Object id() {
        // The id is a primitive int, so this never returns null and two groups both left at the
        // default 0 compare equal.
        return idDiagnoseGroup;
    }

    public int getIdDiagnoseGroup() {
        return idDiagnoseGroup;
    }

    public void setIdDiagnoseGroup(int idDiagnoseGroup) {
        this.idDiagnoseGroup = idDiagnoseGroup;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
