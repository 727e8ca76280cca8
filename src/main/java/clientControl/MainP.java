/*
 * Holds the single main panel, which stacks a timeline in row 0 over one of three control panels
 * (clients, sessions, rounds) in row 1, or shows the no-user panel alone while nobody is logged
 * in. Login and logoff notifications switch between those two layouts through setState. A login
 * first sends the data hub a request for the user's clients, and the reply fills the clients panel
 * through the callbacks. The active client, session and round cascade: choosing a client clears
 * session and round, choosing a session clears the round, and every round change is sent out as a
 * control message.
 */
package clientControl;

import entities.Client;
import entities.Diagnose;
import entities.DiagnoseGroup;
import entities.Personnel;
import entities.Preset;
import entities.Round;
import entities.Session;

import guiElements.Constants;

import interfaces.IClient;
import interfaces.IDataHub;
import interfaces.IRoundChange;
import interfaces.ITherapistListing;
import interfaces.IUserLoginNotif;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JPanel;

import protocol.Message;
import protocol.MessageType;

/**
 * Hlavní panel s časovou osou a ovládáním klientů, sezení a kol.
 */
public class MainP extends javax.swing.JPanel implements IUserLoginNotif, IClient, ITherapistListing {

    /**
     * Logged-in user, null while logged off; the client request reads its id.
     */
    private Personnel activeUser;
    private Client activeClient;
    private Session activeSession;
    private Round activeRound;
    /**
     * Panel that belongs in row 1; it is only ever clientsP, sessionsP or roundsP, and keeps that
     * value while removed in the NO_USER layout.
     */
    private JPanel activePanel;
    private ClientControlP clientsP;
    private SessionControlP sessionsP;
    private RoundControlP roundsP;
    /**
     * Row 1 constraints, shared by every panel that takes that row, noUserP included.
     */
    private GridBagConstraints activeGBC;
    private GridBagConstraints timelineGBC;
    private GridBagLayout gbl;
    private NoUserP noUserP;
    private TimeLineP timeLineP;
    /**
     * Null until the constructor's first setState, so that call never hits the unchanged-state
     * shortcut.
     */
    private State state;
    private static MainP instance;

    /**
     * Vypočet stavu.
     * <ul>
     * <li>NO_USER - Není přihlášen žádný uživatel</li>
     * <li>READY - Připraven k použití</li>
     * </ul>
     */
    public static enum State {

        NO_USER,
        READY,}

    /**
     * Creates the panel lazily on the first call and returns that same instance afterwards; the
     * placeholder panels reach the session and round panels through it.
     */
    public static MainP getInstance() {

        if (instance == null) {
            instance = new MainP();

        }

        return instance;
    }

    private MainP() {
        initComponents();
        // initComponents has already added the timeline and clients panel; switching to NO_USER
        // removes both and puts noUserP in row 1.
        setState(State.NO_USER);
    }

    private void initComponents() {

        gbl = new GridBagLayout();
        timelineGBC = new GridBagConstraints();
        clientsP = new ClientControlP();
        sessionsP = new SessionControlP();
        roundsP = new RoundControlP();
        noUserP = new NoUserP();


        setLayout(gbl);

        timelineGBC.anchor = GridBagConstraints.CENTER;
        timelineGBC.insets = Constants.DEFAULT_INSETS;

        // Cloned after anchor and insets are set but before the timeline's weights, so both rows
        // share centring and insets while stretching differently.
        activeGBC = (GridBagConstraints) timelineGBC.clone();

        // The timeline takes width but no extra height; row 1 below takes all spare height.
        timelineGBC.weightx = 1;
        timelineGBC.weighty = 0;
        timelineGBC.fill = GridBagConstraints.HORIZONTAL;

        timelineGBC.gridx = 0;
        timelineGBC.gridy = 0;
        timeLineP = new TimeLineP();
        gbl.setConstraints(timeLineP, timelineGBC);
        add(timeLineP);

        activeGBC.weightx = 1;
        activeGBC.weighty = 1;
        activeGBC.fill = GridBagConstraints.BOTH;
        activePanel = clientsP;
        activeGBC.gridx = 0;
        activeGBC.gridy = 1;
        gbl.setConstraints(activePanel, activeGBC);
        add(activePanel);
    }

    /**
     * Returning early on an unchanged state keeps a repeated login from adding the timeline and
     * panel a second time.
     */
    private void setState(State state) {

        if (this.state == state) {
            return;
        }

        this.state = state;

        if (state == State.READY) {
            remove(noUserP);

            activeGBC.gridx = 0;
            activeGBC.gridy = 1;
            // Re-registers row 1 for whichever panel was active before logoff, so that panel comes
            // back.
            gbl.setConstraints(activePanel, activeGBC);

            timeLineP.setClientAvailable(true);

            timeLineP.setState(TimeLineP.State.CLIENT);
            add(timeLineP, timelineGBC);

            add(activePanel);

        } else if (state == State.NO_USER) {

            // The timeline is removed too, so the logged-off view is noUserP alone.
            remove(activePanel);
            remove(timeLineP);

            activeGBC.gridx = 0;
            activeGBC.gridy = 1;
            gbl.setConstraints(noUserP, activeGBC);
            add(noUserP);
        }

        revalidate();
        repaint();
    }

    @Override
    public void userLoggedIn(Personnel user) {
        activeUser = user;
        // activeUser must be set first because the request reads its id; the answer arrives later
        // through getClientsForTherapistCallback.
        getClientsForTherapist();
        setState(State.READY);
    }

    @Override
    public void userLoggedOff(Personnel user) {
        activeUser = null;
        setState(State.NO_USER);
    }

    /**
     * Login errors leave the panel and its state unchanged.
     */
    @Override
    public void userLoginError(Personnel user) {
    }

    @Override
    public void getClientsForTherapist() {

        Message msg = new Message(IDataHub.class.getName(),
                IDataHub.Method.getClientsForTherapist.name(),
                IClient.class.getName(),
                new Object[]{activeUser.getIdPersonnel()});

        ClientControlTopComponent.getCommunicator().send(msg);

    }

    @Override
    public void getAllClients() {

        Message msg = new Message(IDataHub.class.getName(),
                IDataHub.Method.getAllClients.name(),
                IClient.class.getName(),
                new Object[]{});

        ClientControlTopComponent.getCommunicator().send(msg);

    }

    @Override
    public void getClientsForTherapistCallback(List<Client> data) {
        clientsP.setClients(data);
    }

    @Override
    public void getAllClientsCallback(List<Client> data) {
        clientsP.setClients(data);
    }

    /**
     * The remaining callbacks pass their lists straight to the clients panel.
     */
    @Override
    public void getDiagnoseGroupsCallback(List<DiagnoseGroup> data) {
        clientsP.getDiagnoseGroupsCallback(data);
    }

    @Override
    public void getDiagnosesCallback(List<Diagnose> data) {
        clientsP.getDiagnosesCallback(data);
    }

    @Override
    public void getTherapistsCallback(List<Personnel> data) {
        clientsP.getTherapistsCallback(data);
    }

    @Override
    public void getPresetsCallback(List<Preset> data) {
        clientsP.getPresetsCallback(data);
    }

    public Personnel getActiveUser() {
        return activeUser;
    }

    public Client getActiveClient() {
        return activeClient;
    }

    /**
     * Timeline availability and the list repaint run before the equality check, so they happen
     * even when the same client is picked again.
     */
    public void setActiveClient(Client client) {

        if (client == null) {
            timeLineP.setSessionAvailable(false);
        } else {
            timeLineP.setSessionAvailable(true);
            clientsP.repaintClientList();
        }

        // Reselecting an equal client stops here and keeps the current session and round; a null
        // client always passes and resets everything.
        if (client != null && client.equals(activeClient)) {
            return;
        }

        this.activeClient = client;

        timeLineP.setState(TimeLineP.State.CLIENT);

        clientsP.setClient(client);
        sessionsP.setClient(client);
        roundsP.setClient(client);
        // Clears the round, then the session; setActiveSession clears the round again, so this
        // path sends two null round messages.
        setActiveRound(null);
        setActiveSession(null);

    }

    public Session getActiveSession() {
        return activeSession;
    }

    /**
     * No equality check: every call, even with the same session, resets the round and sends a
     * round message.
     */
    public void setActiveSession(Session activeSession) {

        this.activeSession = activeSession;

        if (activeSession == null) {
            timeLineP.setRoundAvailable(false);
        } else {
            timeLineP.setRoundAvailable(true);
            clientsP.setSelectedSession(activeSession);
        }

        sessionsP.setSession(activeSession);
        roundsP.setSession(activeSession);

        setActiveRound(null);

    }

    public Round getActiveRound() {
        return activeRound;
    }

    /**
     * Every call sends a CONTROL message carrying the round, so clearing the round sends null as
     * well.
     */
    public void setActiveRound(Round activeRound) {
        this.activeRound = activeRound;
        roundsP.setRound(activeRound);

        Message msg = new Message(IRoundChange.class.getName(),
                MessageType.CONTROL,
                IRoundChange.Method.setRoundData.name(),
                new Object[]{activeRound});

        ClientControlTopComponent.getCommunicator().send(msg);
    }

    public void reloadListData() {

        clientsP.reloadListData();
        sessionsP.reloadListData();
        roundsP.reloadListData();

    }

    /**
     * The force variants first move the timeline to the matching state; the plain show methods
     * leave the timeline as it is.
     */
    public void forceShowClientsControl() {
        timeLineP.setState(TimeLineP.State.CLIENT);
        showClientsControl();
    }

    public void forceShowSessionsControl() {
        timeLineP.setState(TimeLineP.State.SESSION);
        showSessionsControl();
    }

    public void forceShowRoundsControl() {
        timeLineP.setState(TimeLineP.State.ROUND);
        showRoundsControl();
    }

    /**
     * Each show method removes the current panel and adds the new one with activeGBC, which still
     * holds row 1 and fill in both directions.
     */
    public void showClientsControl() {
        remove(activePanel);
        activePanel = clientsP;
        add(activePanel, activeGBC);
        revalidate();
        repaint();
    }

    public void showSessionsControl() {
        remove(activePanel);
        activePanel = sessionsP;
        // The session panel checks its client data before it is shown; the rounds panel does the
        // same with its session data.
        sessionsP.checkClientData();
        add(activePanel, activeGBC);
        revalidate();
        repaint();
    }

    public void showRoundsControl() {
        remove(activePanel);
        activePanel = roundsP;
        roundsP.checkSessionData();
        add(activePanel, activeGBC);
        revalidate();
        repaint();
    }

    public SessionControlP getSessionControlP() {
        return sessionsP;
    }

    public RoundControlP getRoundControlP() {
        return roundsP;
    }
}
