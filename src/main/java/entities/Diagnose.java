/*
 * Diagnosis entity with a code, a name and its DiagnoseGroup held as an object. Equality uses
 * idDiagnose, so two diagnoses with equal codes but different ids differ.
 */
package entities;

public class Diagnose extends Entity {

    private static final long serialVersionUID = 1L;

    private Integer idDiagnose;
    private DiagnoseGroup idDiagnoseGroup;
    private String code;
    private String name;

    @Override
    Object id() {
        return idDiagnose;
    }

    public Integer getIdDiagnose() {
        return idDiagnose;
    }

    public void setIdDiagnose(Integer idDiagnose) {
        this.idDiagnose = idDiagnose;
    }

    public DiagnoseGroup getIdDiagnoseGroup() {
        return idDiagnoseGroup;
    }

    public void setIdDiagnoseGroup(DiagnoseGroup idDiagnoseGroup) {
        this.idDiagnoseGroup = idDiagnoseGroup;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
