package interfaces;

import entities.Client;
import entities.Diagnose;
import entities.DiagnoseGroup;
import entities.Preset;

import java.util.List;

/**
 * The client window: asks for client lists and takes the hub's answers to its data queries.
 */
public interface IClient {

    void getClientsForTherapist();

    void getAllClients();

    void getClientsForTherapistCallback(List<Client> data);

    void getAllClientsCallback(List<Client> data);

    void getDiagnoseGroupsCallback(List<DiagnoseGroup> data);

    void getDiagnosesCallback(List<Diagnose> data);

    void getPresetsCallback(List<Preset> data);
}
