/*
 * Shows one session's rounds on the left of a split pane and, on the right, either the selected
 * round's detail or an empty panel, switching between them by a State value. setClient, setSession
 * and setRound take the selection from outside and ignore an entity equal to the current one. A
 * new session marks its data as not loaded, and checkSessionData later loads the list and picks
 * the round held by MainP. createNewRound sends a create request through the shared communicator,
 * appends the round to the session's list and asks MainP to refresh and show it. The right-hand
 * panel is swapped only through setState.
 */
package clientControl;

import entities.Client;
import entities.Round;
import entities.Session;

import interfaces.IDataHub;

import java.util.Date;

import protocol.Message;
import protocol.MessageType;

/**
 * control panel for round list and displayed round data
 *
 *
 */
public class RoundControlP extends javax.swing.JPanel {

    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="ENUM">
    public static enum State {

        /**
         * DATA_NOT_LOADED marks a session whose list still has to be loaded; setState swaps no
         * panel for it, and checkSessionData acts only while it holds.
         */
        NO_CLIENT, DATA_NOT_LOADED, NO_SESSION, NO_ROUND, DISPLAY
    }

    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="VARIABLES">
    private Client activeClient;
    private Session activeSession;
    private Round activeRound;
    /**
     * Null until the first setState call, since the constructor sets no state.
     */
    private State state;
    private ClientShortDetailP clientShortDetailP1;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JButton newRoundBT;
    /**
     * Built in initComponents but put into the split pane only by setState, for NO_CLIENT,
     * NO_SESSION and NO_ROUND.
     */
    private clientControl.NoRoundP noRoundP1;
    private clientControl.RoundDetailP roundDetailP2;
    private javax.swing.JPanel roundsListP;
    private clientControl.RoundsSP roundsSP1;
    private clientControl.SessionShortDetailP sessionShortDetailP1;
    // End of variables declaration//GEN-END:initComponents
    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="CONSTRUCTOR">
    public RoundControlP() {
        initComponents();

    }
    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="SETTERS">

    public void setClient(Client client) {
        // A null client also drops the session but keeps activeRound; an equal client changes
        // nothing, so its detail panel is not refreshed.
        if (client == null) {
            setState(State.NO_CLIENT);
            activeClient = null;
            activeSession = null;
        } else if (!client.equals(activeClient)) {
            activeClient = client;
            clientShortDetailP1.setClient(activeClient);
        }
    }

    /**
     * A new session only marks the data as not loaded and fills the list; the detail pane keeps
     * its panel until checkSessionData or displayDetails moves the state on. Passing the same
     * session again leaves the state as it is.
     */
    public void setSession(Session session) {

        if (session == null) {
            setState(State.NO_SESSION);
            activeSession = null;
        } else if (!session.equals(activeSession)) {
            activeSession = session;
            setState(State.DATA_NOT_LOADED);
            sessionShortDetailP1.setSession(session);
            roundsSP1.setRounds(activeSession.getRoundList());
        }
    }

    /**
     * Selecting the same round again does nothing, so the list selection and the detail panel
     * change only when the round actually changes. A null round shows the empty panel.
     */
    public void setRound(Round round) {
        if (round == null) {
            setState(State.NO_ROUND);
            activeRound = null;

        } else if (!round.equals(activeRound)) {
            activeRound = round;
            setState(State.DISPLAY);
            roundsSP1.setSelectedRound(round);
            roundDetailP2.setActiveRound(round);

        }
    }

    /**
     * The early return keeps repeated calls with the same state from rebuilding the split pane.
     */
    private void setState(State state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        switch (state) {
            case NO_CLIENT:
            case NO_SESSION:
            case NO_ROUND:
                // Swaps the split pane's child at index 2 for the state's panel; JSplitPane puts a
                // component added without a side constraint into the first empty side, left before
                // right.
                jSplitPane1.remove(2);
                jSplitPane1.add(noRoundP1, 2);
                break;
            case DISPLAY:
                jSplitPane1.remove(2);
                jSplitPane1.add(roundDetailP2, 2);
                break;
        }
    }

    /**
     * Chooses DISPLAY whenever a session is active, even when no round is selected.
     */
    public void displayDetails() {
        if (activeSession != null) {
            setState(State.DISPLAY);
        } else {
            setState(State.NO_SESSION);
        }
    }

    /**
     * loads session data if not loaded yet and displays the active round
     *
     */
    public void checkSessionData() {
        // Runs only after setSession has marked a new session; in any other state the call does
        // nothing, so repeated calls cost nothing.
        if (state == State.DATA_NOT_LOADED) {
            loadSessionData();
            if (MainP.getInstance().getActiveRound() != null) {
                setRound(MainP.getInstance().getActiveRound());
                // setRound skips a round equal to activeRound, so this call makes sure of DISPLAY
                // even when MainP's round is already the active one.
                setState(State.DISPLAY);
            } else {
                setState(State.NO_ROUND);
            }
        }
    }

    /**
     * Creates new round for active session. Sends a message to server to
     * create round and adds round to list.
     *
     */
    public void createNewRound() {
        // A new round has score 0, starts now and has no end. RoundDetailP therefore shows it as
        // not recorded. Without an active session (the empty panel's button) no round is made.
        if (activeSession == null) {
            return;
        }
        Round round = new Round();
        round.setScore(0d);
        round.setStart(new Date());
        round.setIdSession(activeSession);

        //send message to server
        Message message = new Message(IDataHub.class.getName(),
                MessageType.CONTROL, IDataHub.Method.createRound.name(),
                new Object[]{round});
        // The message names IDataHub's createRound method and carries the new round as its only
        // argument.
        ClientControlTopComponent.getCommunicator().send(message);

        //add to data
        // The session's own list is changed in place.
        activeSession.getRoundList().add(round);

        //reload data, set new active round, and switch to rounds control
        MainP.getInstance().reloadListData();
        // The list is rebuilt before the round becomes active, so the new round is already among
        // the list's entries when it is selected.
        MainP.getInstance().setActiveRound(round);
        MainP.getInstance().forceShowRoundsControl();

    }

    /**
     * Loads round list for currently active Session
     *
     */
    public void loadSessionData() {
        // Requires an active session; checkSessionData reaches this only in DATA_NOT_LOADED, which
        // setSession sets only with a non-null session.
        roundsSP1.setRounds(activeSession.getRoundList());

        revalidate();
        repaint();
    }

    public void reloadListData() {
        // Unlike loadSessionData, this tolerates having no session and then leaves the list
        // untouched.
        if (activeSession != null) {
            roundsSP1.setRounds(activeSession.getRoundList());
        }

    }
    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="INITIALIZATION">

    private void initComponents() {

        noRoundP1 = new clientControl.NoRoundP();
        jSplitPane1 = new javax.swing.JSplitPane();
        roundsListP = new javax.swing.JPanel();
        clientShortDetailP1 = new clientControl.ClientShortDetailP();
        sessionShortDetailP1 = new clientControl.SessionShortDetailP();
        roundsSP1 = new clientControl.RoundsSP();
        newRoundBT = new javax.swing.JButton();
        roundDetailP2 = new clientControl.RoundDetailP();

        setLayout(new java.awt.GridBagLayout());

        // The left pane, holding the client, session and round list, starts 450 pixels wide.
        jSplitPane1.setDividerLocation(450);

        roundsListP.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        roundsListP.add(clientShortDetailP1, gridBagConstraints);

        sessionShortDetailP1.setBorder(
            javax.swing.BorderFactory.createCompoundBorder(
                javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED),
                javax.swing.BorderFactory.createTitledBorder(
                    org.openide.util.NbBundle.getMessage(RoundControlP.class, "RoundControlP.sessionShortDetailP1.border.insideBorder.title"))));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        roundsListP.add(sessionShortDetailP1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Only the round list has vertical weight, so it takes all extra height in the left
        // column.
        roundsListP.add(roundsSP1, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(newRoundBT, org.openide.util.NbBundle.getMessage(RoundControlP.class, "RoundControlP.newRoundBT.text")); // NOI18N
        newRoundBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newRoundBTActionPerformed(evt);
            }
        });
        // With no gridy set, the button goes into the next row of column 0, below the round list.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        roundsListP.add(newRoundBT, gridBagConstraints);

        jSplitPane1.setLeftComponent(roundsListP);

        // RoundDetailP's own new-round button calls back into createNewRound through this link, so
        // it must be set before that button is used.
        roundDetailP2.setParentControl(this);
        // The detail panel is shown first; noRoundP1 enters only when setState switches to one of
        // the empty states.
        jSplitPane1.setRightComponent(roundDetailP2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jSplitPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

     // <editor-fold defaultstate="collapsed" desc="Component actions">
    private void newRoundBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newRoundBTActionPerformed
        createNewRound();
    }
    // </editor-fold>

}
