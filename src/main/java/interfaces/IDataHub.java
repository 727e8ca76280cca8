package interfaces;

/**
 * The hub's data store. Requests are answered to the callback receiver; create, update and delete
 * messages are CONTROL messages and get no answer.
 */
public interface IDataHub {

    enum Method {
        getClientsForTherapist,
        getAllClients,
        getDiagnoseGroups,
        getDiagnoses,
        getTherapists,
        getPresets,
        createClient,
        updateClient,
        createTherapy,
        updateTherapy,
        createClienthasdiagnose,
        updateClienthasdiagnose,
        deleteClienthasdiagnose,
        createSession,
        updateSession,
        createRound
    }
}
