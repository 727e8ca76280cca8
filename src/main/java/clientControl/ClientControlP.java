/*
 * Client management screen: a split pane with a searchable, filterable client list on the left
 * and, on the right, one of three panels chosen by State. Those panels are a placeholder when no
 * client is active, the detail panel for the active client, or a fresh creation form. setClient
 * and the display methods drive setState, which swaps the right pane and lays it out again. Text
 * typed in the search field narrows the list through SearchListener. The filter switch clears the
 * active client before asking MainP to reload either the therapist's clients or all clients, and
 * data callbacks are passed straight on to the detail panel.
 */
package clientControl;

import entities.Client;
import entities.Diagnose;
import entities.DiagnoseGroup;
import entities.Personnel;
import entities.Preset;
import entities.Session;

import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ClientControlP extends javax.swing.JPanel {
	// Instance variables
	private Client activeClient;
	
	/**
	 * Placeholder shown in the right pane while no client is active, created once in the
	 * constructor.
	 */
	private NoClientP noClientP;
	/**
	 * Null until the constructor's first setState call, so that call always performs its swap.
	 */
	private State state; // state of the right pane
	// PANEL
	private ClientDetailP clientDetailP1;
	/**
	 * Replaced with a new instance each time CREATE is entered, so a form is never reused.
	 */
	private ClientCreateP clientCreateP;
    /**
     * Creates new form ClientControlPanel
     */
    public ClientControlP() {
        initComponents();
        
       // noClientP must exist before setState(NO_CLIENT) runs, because that call inserts it into
       // the split pane.
       noClientP = new NoClientP();
       noClientP.setParent(this);
       setState(State.NO_CLIENT);
       
       // The listener is added after initComponents has set the field's initial bundle text, so
       // that text does not start a search.
       searchTF.getDocument().addDocumentListener(new SearchListener());
    }
    
    /**
     * The detail panel and the list selection are updated before setState. When the state is
     * already DISPLAY, setState does nothing, and these two calls alone refresh what is shown.
     */
    public void setClient (Client client) {
    	activeClient = client;
    	if (client != null) {
    		clientDetailP1.setClient(client);
    		clientsSP.setSelectedClient(client);
            setState(State.DISPLAY);
    	} else {
    		setState(State.NO_CLIENT);
    	}
    }
    
    public void repaintClientList() {
    	clientsSP.repaint();
    }
    
    
    public void setClients (List<Client> clients) {
    	clientsSP.setClients(clients);
    }
   
    
    
 
    /* Instance methods */
    private void setState(State state) {
    	// Re-entering the current state does nothing, so pressing the new-client button while
    	// already in CREATE keeps the open form instead of building a new one.
    	if (this.state == state) return; // do nothing
    	this.state = state;
    	if (state == State.NO_CLIENT) {
    		// The child at index 2 is removed and the new panel is added back. With no constraint,
    		// JSplitPane puts an added component into whichever of its left or right slots is
    		// empty, so while the list stays on the left the panel becomes the right component.
    		jSplitPane1.remove(2);
    		jSplitPane1.add(noClientP, 2);
    	} else if (state == State.DISPLAY) {
    		jSplitPane1.remove(2);
    		jSplitPane1.add(clientDetailP1, 2);
    	} else if (state == State.CREATE) {
    		clientCreateP = new ClientCreateP();
    		clientCreateP.setParent(this);
    		jSplitPane1.remove(2);
    		jSplitPane1.add(clientCreateP, 2);
    	} 
    	// revalidate makes the split pane lay out the newly inserted child, and repaint then
    	// clears the old one from the screen.
    	revalidate();
    	repaint();
    }
    
    /* Custom methods calling an equivalent in ClientDetailP */
  
    public void setSelectedSession (Session session) {
    	// These delegates always go to clientDetailP1, even while it is not the visible right
    	// pane.
    	clientDetailP1.setSelectedSession(session);
    }
    
    public void getDiagnosesCallback (List<Diagnose> data) {
    	clientDetailP1.getDiagnosesCallback(data);
    }
    
    public void getDiagnoseGroupsCallback (List<DiagnoseGroup> data) {
    	clientDetailP1.getDiagnoseGroupsCallback(data);
    }
    
    public void getTherapistsCallback (List<Personnel> data) {
    	clientDetailP1.getTherapistsCallback(data);
    }
    
    public void getPresetsCallback (List<Preset> data) {
    	clientDetailP1.getPresetsCallback(data);
    }
    
   
    
    /**
     * Picks the pane from activeClient: the detail panel when one is set, otherwise the
     * placeholder.
     */
    public void displayDetails () {
    	if (activeClient != null) {
    		setState(State.DISPLAY);
    	} else {
    		setState(State.NO_CLIENT);
    	}
    }
    public void displayCreateForm () {
    	setState(State.CREATE);
    }
    
    /**
     * Skipped when there is no active client, so the detail panel is only asked to reload while it
     * has a client.
     */
    public void reloadListData () {
    	if (activeClient != null) {
    		clientDetailP1.reloadListData();
    	}
    }
    
    public void setClientFilter (boolean selected) {
    	clientFilterSwB.setSelected(selected);
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jSplitPane1 = new javax.swing.JSplitPane();
        clientListP = new javax.swing.JPanel();
        clientsSP = new clientControl.ClientsSP();
        newClientBT = new javax.swing.JButton();
        searchClientP = new javax.swing.JPanel();
        searchTF = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        // The selected side of this switch limits the list to the current therapist's clients and
        // the other side shows all clients, as clientFilterSwBItemStateChanged acts on isSelected.
        clientFilterSwB = new guiElements.SwitchBox ("Pouze moji", "Všichni", 16);
        clientDetailP1 = new clientControl.ClientDetailP();

        setMinimumSize(new java.awt.Dimension(1260, 698));
        setPreferredSize(new java.awt.Dimension(1260, 698));
        setLayout(new java.awt.GridBagLayout());

        jSplitPane1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // The divider starts 400 pixels from the left, just over the list panel's 390-pixel
        // minimum width.
        jSplitPane1.setDividerLocation(400);

        clientListP.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ClientControlP.class, "ClientControlP.clientListP.border.title"))); // NOI18N
        clientListP.setMinimumSize(new java.awt.Dimension(390, 153));
        clientListP.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        // Only the client list row has a vertical weight, so it takes all extra height while the
        // search box, switch and button keep their preferred heights.
        clientListP.add(clientsSP, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(newClientBT, org.openide.util.NbBundle.getMessage(ClientControlP.class, "ClientControlP.newClientBT.text")); // NOI18N
        newClientBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newClientBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        clientListP.add(newClientBT, gridBagConstraints);

        searchClientP.setLayout(new java.awt.GridBagLayout());

        searchTF.setColumns(12);
        searchTF.setText(org.openide.util.NbBundle.getMessage(ClientControlP.class, "ClientControlP.searchTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        searchClientP.add(searchTF, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(ClientControlP.class, "ClientControlP.jLabel1.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        searchClientP.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        clientListP.add(searchClientP, gridBagConstraints);

        // The switch is selected before its listener is attached, so this initial state starts no
        // client reload.
        clientFilterSwB.setSelected(true);
        clientFilterSwB.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                clientFilterSwBItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        clientListP.add(clientFilterSwB, gridBagConstraints);

        jSplitPane1.setLeftComponent(clientListP);
        // clientDetailP1 is the initial right component, and the constructor's setState(NO_CLIENT)
        // replaces it with the placeholder straight away.
        jSplitPane1.setRightComponent(clientDetailP1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jSplitPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void newClientBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newClientBTActionPerformed
       setState(State.CREATE);
    }//GEN-LAST:event_newClientBTActionPerformed

	private void clientFilterSwBItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_clientFilterSwBItemStateChanged
		// Reset the active client because it may not fulfil the new filter
		MainP.getInstance().setActiveClient(null);
		if (clientFilterSwB.isSelected()) {
			 // The list to load follows the switch after the change: selected loads the
			 // therapist's clients, otherwise all clients.
			 MainP.getInstance().getClientsForTherapist();
		} else
		 MainP.getInstance().getAllClients();
	}//GEN-LAST:event_clientFilterSwBItemStateChanged

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private guiElements.SwitchBox clientFilterSwB;
    private javax.swing.JPanel clientListP;
    private clientControl.ClientsSP clientsSP;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JButton newClientBT;
    private javax.swing.JPanel searchClientP;
    private javax.swing.JTextField searchTF;
    // End of variables declaration//GEN-END:variables

    class SearchListener implements DocumentListener {

		@Override
		public void changedUpdate(DocumentEvent event) {
			// Every document change passes the full current text to truncateClients, so the list
			// is filtered by the whole search string rather than by the single edit.
			clientsSP.truncateClients(searchTF.getText());
		}

		@Override
		public void removeUpdate(DocumentEvent event) {
			clientsSP.truncateClients(searchTF.getText());
		}

		@Override
		public void insertUpdate(DocumentEvent event) {
			clientsSP.truncateClients(searchTF.getText());	
		}
  	
    }
    
    /**
     * Which panel fills the right side of the split pane.
     */
    public 	enum State {
		NO_CLIENT,
		CREATE,
		DISPLAY
	}

}
