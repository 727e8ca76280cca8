package clientControl;

import entities.Client;
import entities.Session;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Objects;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class SessionControlP extends JPanel {
	
	static public enum State {
		NO_CLIENT, DATA_NOT_LOADED, NO_SESSION, DISPLAY, CREATE;
	}
	
	private Client		activeClient;
	private Session		activeSession;
	private State		state;
	
	private ClientShortDetailP	clientShortDetailP1; 
	private JSplitPane			jSplitPane1;
	private NoSessionP			noSessionP1;
	private SessionCreateP		sessionCreateP1;
	private SessionDetailP		sessionDetailP1;
	private SessionListP		sessionListP1;
	private JPanel				sessionsListP;
	
	public SessionControlP() {
		initComponents();
	}
	
	/* *************************************************************
	 * 
	 * 					CONTROL ACTIONS
	 * 
	 **************************************************************/
	
	/**
	 * Sets the main client. His data is loaded later by {@link #checkClientData}. <br />
	 * Does not load the details of any session.
	 * 
	 * @param client
	 */
	public void setClient(Client client) {
		// check if there even is a client
		if (client == null) {
			setState(State.NO_CLIENT);
			activeClient = null;
			activeSession = null;
			return;
		}
		
		// The same client keeps its loaded data. A different one is only marked as not loaded and
		// is shown later by checkClientData.
		if (client.equals(activeClient)) {
			return; // we already have this client
		}
		
		activeClient = client;
		setState(State.DATA_NOT_LOADED);
	}
	
	/**
	 * Sets the active session. <br />
	 * Shows its details and selects it in the session list.
	 * 
	 * @param session
	 */
	public void setSession(Session session) {
		if (session == null) {
			// Only the detail view falls back to the empty view; an open create form stays shown.
			if (state == State.DISPLAY) { // if creating, stays on the create form
				setState(State.NO_SESSION);
			}
			activeSession = null;
			return;
		}
		if (session.equals(activeSession)) {
			return;
		}
		
		activeSession = session;
		
		// Client data is loaded first so that the session list holds the session selected below.
		if (state == State.DATA_NOT_LOADED) {
			loadClientData();
		}
		
		// load data to details panel
		sessionDetailP1.setSession(session);
		// select a session in the list
		boolean isFilterOn = !Objects.equals(sessionListP1.getSelectedTherapy().getIdTherapy(), -1);
		sessionListP1.setSelectedSession(session, isFilterOn);
		setState(State.DISPLAY);
	}
	
	/**
	 * Sets the state and shows the corresponding content in the right part of the split pane.
	 * 
	 * @param state state that will be set and applied
	 */
	private void setState(State state) {
		// Setting the current state again does nothing, so CREATE reloads the form only when
		// entered from another state. DATA_NOT_LOADED has no case below and keeps whatever the
		// right side shows.
		if (this.state == state) {
			return;
		}
		this.state = state;
		
		switch (state) {
			case NO_CLIENT:
			case NO_SESSION: {
				// JSplitPane puts an added component into whichever side is empty, so the child at
				// index 2 is removed first to free the right side. Index 2 relies on the child
				// order set up in initComponents.
				this.jSplitPane1.remove(2);
				this.jSplitPane1.add(this.noSessionP1, 2);
				break;
			}
			case DISPLAY: {
				this.jSplitPane1.remove(2);
				this.jSplitPane1.add(this.sessionDetailP1, 2);
				break;
			}
			case CREATE: {
				this.jSplitPane1.remove(2);
				this.jSplitPane1.add(this.sessionCreateP1, 2);
				// loadData reads the active client's therapies, so a client must be set before the
				// create form is shown.
				this.sessionCreateP1.loadData();
				break;
			}
		}
	}
	
	/**
	 * Checks whether a client other than the current active is set and loads his detail. <br />
	 * If a session with that client is open, it will be loaded as default.
	 */
	public void checkClientData() {
		if (state == State.DATA_NOT_LOADED) {
			loadClientData();
			Session session = MainP.getInstance().getActiveSession();
			if (session != null) {
				setSession(session);
				// setSession returns early when the session equals the active one, which leaves
				// the state at DATA_NOT_LOADED, so DISPLAY is set here explicitly.
				setState(State.DISPLAY);
			}
			else {
				setState(State.NO_SESSION);
			}
			return;
		}
	}
	
	/**
	 * Loads the data of the main client into the detail panel. <br />
	 */
	public void loadClientData() {
		
		// load the detail panel
		clientShortDetailP1.setClient(activeClient);
		// load client data into the session list
		sessionListP1.setData(activeClient);
		
		this.revalidate();
		this.repaint();
	}
	
	/**
	 * Displays the details of the active session.
	 */
	public void displayDetails() {
		if (this.activeSession != null) {
			this.setState(State.DISPLAY);
		}
		else {
			this.setState(State.NO_SESSION);
		}
	}
	
	/**
	 * Displays the form to create a session.
	 */
	public void displayCreateForm() {
		this.setState(State.CREATE);
	}
	
	/* *************************************************************
	 * 
	 * 					PUBLIC GETTERS AND SETTERS
	 * 
	 **************************************************************/
	
	/**
	 * Getter for the currently set active client.
	 * 
	 * @return active client
	 */
	public Client getActiveClient() {
		return activeClient;
	}
	
	/**
	 * Getter for the currently set active session.
	 * 
	 * @return active session
	 */
	public Session getActiveSession() {
		return activeSession;
	}
	
	/* *************************************************************
	 * 
	 * 					DATA MANIPULATION METHODS
	 * 
	 **************************************************************/
	
	/**
	 * Marks the client data as not loaded, without reloading it or changing the displayed content. <br />
	 * The data is reloaded by {@link #checkClientData}.
	 */
	public void forceDataRefresh() {
		// From DISPLAY this keeps the right side unchanged, since DATA_NOT_LOADED has no case in
		// setState. If the state is already DATA_NOT_LOADED, nothing changes.
		setState(State.DATA_NOT_LOADED);
	};
	
	/**
	 * Adds a new added session to the session list. To be started by the create form.
	 * 
	 * @param newSession the newly added session
	 */
	public void addCreatedSessionToList(Session newSession) {
		sessionListP1.addSession(newSession);
	}
	
	/**
	 * Reloads data of the session list and of the session detail lists.
	 */
	public void reloadListData() {
		if (this.activeClient != null) {
			sessionListP1.setData(this.activeClient);
		}
		if (this.activeSession != null) {
			sessionDetailP1.reloadListData();
		}
	};
	
	/* *************************************************************
	 * 
	 * 					AUTOGENERATED STUFF
	 * 
	 **************************************************************/
	
	/*
	 * 
	 * Creates the graphical components and lays them out.
	 * 
	 */
	
	private void initComponents() {// GEN-BEGIN:initComponents
		sessionDetailP1 = new SessionDetailP();
		sessionCreateP1 = new SessionCreateP();
		jSplitPane1 = new JSplitPane();
		sessionsListP = new JPanel();
		sessionListP1 = new SessionListP();
		clientShortDetailP1 = new ClientShortDetailP();
		noSessionP1 = new NoSessionP();
		
		// Set here so the create form can reach the active client through its parent before
		// loadData runs.
		sessionCreateP1.setParentControl(this);
		
		setLayout(new GridBagLayout());
		
		sessionsListP.setLayout(new GridBagLayout());
		
		sessionListP1.setSessionControl(this);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		sessionsListP.add(sessionListP1, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		sessionsListP.add(clientShortDetailP1, gridBagConstraints);
		
		jSplitPane1.setLeftComponent(sessionsListP);
		
		// The state starts as null, so the first setState call always replaces this panel.
		jSplitPane1.setRightComponent(noSessionP1);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(jSplitPane1, gridBagConstraints);
		
	}// GEN-END:initComponents
	
	
}
