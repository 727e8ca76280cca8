/*
 * Links one Client to one Diagnose with a free-text note. Despite their names, idClient and
 * idDiagnose hold whole objects, not numbers; equality rests on idClienthasdiagnose only.
 */
package entities;

public class Clienthasdiagnose extends Entity {

    private static final long serialVersionUID = 1L;

    private Integer idClienthasdiagnose;
    private Client idClient;
    private Diagnose idDiagnose;
    private String note;

    @Override
    Object id() {
        return idClienthasdiagnose;
    }

    public Integer getIdClienthasdiagnose() {
        return idClienthasdiagnose;
    }

    public void setIdClienthasdiagnose(Integer idClienthasdiagnose) {
        this.idClienthasdiagnose = idClienthasdiagnose;
    }

    public Client getIdClient() {
        return idClient;
    }

    public void setIdClient(Client idClient) {
        this.idClient = idClient;
    }

    public Diagnose getIdDiagnose() {
        return idDiagnose;
    }

    public void setIdDiagnose(Diagnose idDiagnose) {
        this.idDiagnose = idDiagnose;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
