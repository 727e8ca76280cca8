/*
 * Shows one client in a Swing panel, with personal details beside a session list on top and
 * diagnoses beside therapies below, and lets the user edit the details, diagnosis and therapy
 * sections. Each of these three sections has a host panel (detailsP, diagnoseP, therapyP) whose
 * single child is swapped between a read-only view panel and an edit panel, all created in
 * initComponents. The view panels are refilled from the active Client entity each time a
 * display...View method shows them. Saving writes the form values into that entity in place and
 * sends a CONTROL Message naming an IDataHub method through ClientControlTopComponent's
 * communicator. Opening a diagnosis or therapy form first sends requests for lookup lists. The
 * public ...Callback methods store each list, refill the matching combo box in list order and
 * reapply the form state, because the saves later index those lists with the combo's selected
 * index.
 */
package clientControl;

import entities.Client;
import entities.Clienthasdiagnose;
import entities.Diagnose;
import entities.DiagnoseGroup;
import entities.Personnel;
import entities.Preset;
import entities.Session;
import entities.Therapy;

import guiElements.BoundsPopupMenuListener;
import guiElements.Constants;
import guiElements.DependableButton;
import guiElements.ImageButtonBorderChangeMouseListener;

import images.ResourceManager;

import interfaces.IClient;
import interfaces.IDataHub;
import interfaces.ITherapistListing;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

import protocol.Message;
import protocol.MessageType;

/**
 * The panel is split vertically. Its upper half is split again into the details area on the left
 * and the embedded SessionListP on the right. Its lower half holds diagnoses on the left and
 * therapies on the right. Swing components must be touched on the event dispatch thread, and the
 * public callbacks change combo boxes directly, so they must be invoked there.
 */
public class ClientDetailP extends javax.swing.JPanel {

    /**
     * Client currently displayed; it is null until the first setClient call. The display methods
     * and the create, delete and detail-save methods all dereference it, so none of them may run
     * before a client is set. The same entity object is changed in place by the detail, diagnosis
     * and therapy saves, which is how the views show new values without a reload.
     */
    private Client activeClient;

    /**
     * Latest new-diagnosis and new-therapy buttons. Each view rebuild creates a fresh button and
     * overwrites the field, and the old button goes away with the removed children.
     */
    private JButton newDiagnoseBT;
    private JButton newTherapyBT;
    
    /**
     * Diagnosis link being edited, or null when the form creates a new one. It is set by
     * displayDiagnosesEdit and cleared again by both the confirm handler and the cancel handler.
     */
    private Clienthasdiagnose editedDiagnose;
    /**
     * Mode flag of the diagnosis form: true edits editedDiagnose, false creates a new link. It
     * chooses the confirm button text in updateDiagnoseEditState and the save path in
     * confirmDiagnoseEditBTActionPerformed.
     */
    private boolean isDiagnoseEdit;
    /**
     * Lookup list stored by getDiagnoseGroupsCallback, null until the first list is handed in.
     * Entry i corresponds to item i of diagnoseGroupEditCB, and truncateDiagnosesCB relies on that
     * alignment when it maps the selected index back to a group.
     */
    private List<DiagnoseGroup> diagnoseGroups;
    /**
     * Full, unfiltered diagnosis catalogue stored by getDiagnosesCallback, null until then.
     * truncateDiagnosesCB derives the per-group subset from it. Inside displayDiagnosesView a
     * local variable of the same name hides this field.
     */
    private List<Diagnose> diagnoses;

    /**
     * Creates new form ClientDetailP
     */
    public ClientDetailP() {
        // Must come first: it creates the combo boxes used by the listener and prototype calls
        // below, and it builds all view and edit panels.
        initComponents();
        
        // diagnose CBs
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener( true, false );
        // Both diagnosis combo boxes get the same popup listener and a fixed prototype string. The
        // prototype makes JComboBox compute its preferred width from that sample instead of
        // measuring its items, so the edit form keeps its width when the callbacks load long
        // names.
        diagnoseGroupEditCB.addPopupMenuListener( listener );
        diagnoseGroupEditCB.setPrototypeDisplayValue("takova stredne dlouha diagnosticcka skupina");
        diagnoseEditCB.addPopupMenuListener( listener );
        diagnoseEditCB.setPrototypeDisplayValue("diagnoza rozumne delky delsi maj smulu");
    }

    /**
     * Shows the given client in all four areas. The argument must be non-null because equals is
     * called on it. Passing a client equal to the current one returns at once without redrawing
     * anything, so an open edit form stays open. reloadListData refreshes the session list without
     * this check.
     */
    public void setClient(Client client) {
        if (client.equals(activeClient)) {
            return;
        }
        // Assigned before any display call, because each display method reads activeClient rather
        // than the parameter.
        activeClient = client;
        // The list's new-session button opens the Sessions screen's create form.
        sessionListP1.setSessionControl(MainP.getInstance().getSessionControlP());
        
        // Each display...View call swaps its host panel back to the view panel, so switching
        // clients also discards any half-filled details, diagnosis or therapy form.
        displayDetailsView();
        
        sessionListP1.setData(client);
        
        displayTherapiesView();
        
        displayDiagnosesView();
    }

    /**
     * Forwards a session selection to the embedded list; the client shown in this panel is left
     * unchanged.
     */
    public void setSelectedSession(Session session) {
        sessionListP1.setSelectedSession(session, false);
    }

    /**
     * Replaces whatever detailsP holds with the read-only detailsViewP and refills its labels from
     * the entity. The values come from activeClient and not from the text fields. After cancel
     * this drops unsaved edits, and after save it shows what updateClientData wrote.
     */
    private void displayDetailsView() {
        detailsP.removeAll();
        detailsP.add(detailsViewP, Constants.INNER_PANEL_GBC);

        firstnameValueLB.setText(activeClient.getFirstname());
        lastnameValueLB.setText(activeClient.getLastname());
        birthNumberValueLB.setText(activeClient.getBirthNumber());
        // Date format in the default locale and DateFormat's default medium style.
        // displayDetailsEdit and updateClientData create the same kind of formatter, so a date
        // shown in the edit field parses back to the same calendar day.
        DateFormat dateFormat = DateFormat.getDateInstance();
        birthDateValueLB.setText(dateFormat.format(activeClient.getBirthDate()));
        // Sex is shown as its raw integer, e.g. 1; concatenating with the empty string turns the
        // int into text. The edit form maps the same integer to the index of sexCB.
        sexValueLB.setText("" + activeClient.getSex());
        phoneValueLB.setText(activeClient.getPhoneNumber());
        emailValueLB.setText(activeClient.getEmail());
        noteValueTA.setText(activeClient.getNote());

        // revalidate is needed because the child of detailsP was replaced. Without it the layout
        // keeps the old panel's size and position until another layout pass happens.
        this.revalidate();
        this.repaint();
    }

    /**
     * Rebuilds the diagnosis table from scratch. Row 0 holds the headers. Each client diagnosis
     * gets a row with code, name, note and an edit/delete button pair. A final row holds the
     * new-diagnosis button. The table is rebuilt after every confirm, cancel and delete, so the
     * method must be repeatable, which the removeAll below ensures.
     */
    private void displayDiagnosesView() {
        diagnoseP.removeAll();
        diagnoseP.add(diagnoseViewP, Constants.INNER_PANEL_GBC);
        
        // Copies the client's links into a local list named diagnoses, which hides the Diagnose
        // field of the same name for the rest of this method. Row i and both of its buttons are
        // built from element i of this copy.
        List<Clienthasdiagnose> diagnoses = new ArrayList<Clienthasdiagnose>();
        for( Clienthasdiagnose clientDiagnosis : activeClient.getClienthasdiagnoseList() ) {
            diagnoses.add(clientDiagnosis);
        }
        
        // Clears the earlier rows; without this, each rebuild would append a second table beneath
        // the first.
        diagnoseViewP.removeAll();
        
        // One constraints object is reused for every cell and changed between adds. GridBagLayout
        // stores a copy on each add, so later changes do not move components already placed.
        // Header cells use fill HORIZONTAL with zero weights.
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, Constants.DEFAULT_INSETS, 0, 0);
        JLabel codeLB = new JLabel("Kód");
        codeLB.setHorizontalTextPosition( SwingConstants.CENTER );
        codeLB.setOpaque(true);
        codeLB.setFont(Constants.HEADER_FONT);
        diagnoseViewP.add(codeLB, gbc );
        JLabel diagnoseLB = new JLabel("Popis diagnózy");
        diagnoseLB.setHorizontalTextPosition( SwingConstants.CENTER );
        diagnoseLB.setOpaque(true);
        diagnoseLB.setFont(Constants.HEADER_FONT);
        gbc.gridx = 1;
        diagnoseViewP.add(diagnoseLB, gbc);
        JLabel noteLB = new JLabel("   Poznámka   ");
        noteLB.setOpaque(true);
        noteLB.setHorizontalTextPosition( SwingConstants.CENTER );
        noteLB.setFont(Constants.HEADER_FONT);
        gbc.gridx = 2;
        diagnoseViewP.add(noteLB, gbc);
        // Switched to NONE before the loop so the code column of the first data row does not
        // stretch. Later rows inherit NONE from the button-column settings at the end of the
        // previous iteration.
        gbc.fill = GridBagConstraints.NONE;
        
        // Arrays sized to the number of links. With no diagnoses they are empty, the loop is
        // skipped, and only the header and the new-diagnosis button appear.
        JLabel[] codeLBs = new JLabel[diagnoses.size()];
        JLabel[] diagnoseLBs = new JLabel[diagnoses.size()];
        JLabel[] noteLBs = new JLabel[diagnoses.size()];
        JPanel[] buttonPs = new JPanel[diagnoses.size()];
        // Java cannot create arrays of a parameterized type, so raw DependableButton arrays are
        // created and assigned unchecked.
        DependableButton<Clienthasdiagnose>[] editDiagnoseBTs = new DependableButton[diagnoses.size()];
        DependableButton<Clienthasdiagnose>[] deleteDiagnoseBTs = new DependableButton[diagnoses.size()];
        for (int i = 0; i < diagnoseLBs.length; i++) {
            // gridy is advanced first so the first data row is row 1, directly under the header
            // row 0.
            gbc.gridy++;
            gbc.gridx = 0;
            codeLBs[i] = new JLabel(diagnoses.get(i).getIdDiagnose().getCode());
            diagnoseViewP.add(codeLBs[i], gbc );
            gbc.gridx = 1;
            // Weight 1 and horizontal fill let the name column absorb spare width. The note column
            // inherits both settings. Per row this gives: code (weight 0, no fill), name and note
            // (weight 1, horizontal), buttons (weight 0, no fill).
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            // The html and div wrapper makes the JLabel render the diagnosis name through Swing's
            // HTML support rather than as plain text.
            diagnoseLBs[i] = new JLabel("<html><div>" + diagnoses.get(i).getIdDiagnose().getName() + "</div></html>");
            diagnoseLBs[i].setOpaque(true);
            diagnoseViewP.add(diagnoseLBs[i], gbc);
            gbc.gridx = 2;
            // The note column shows the link's own note, not a field of the Diagnose catalogue
            // entry.
            noteLBs[i] = new JLabel(diagnoses.get(i).getNote());
            diagnoseViewP.add(noteLBs[i], gbc);
            
            // Edit and delete icons come from the shared ResourceManager at 22 by 22 pixels. They
            // sit on 25 by 25 buttons whose default border is removed.
            ResourceManager rm = ResourceManager.getInstance();
            gbc.gridx = 3;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.NONE;
            buttonPs[i] = new JPanel();
            // The button carries the link of its row. EditDiagnoseActionListener and
            // DeleteDiagnoseActionListener read it back with getDependentOn, so they need no row
            // index and stay correct however often the table is rebuilt.
            editDiagnoseBTs[i] = new DependableButton(rm.getEditICO(22, 22), diagnoses.get(i));
            editDiagnoseBTs[i].setPreferredSize(new Dimension(25, 25));
            // Tooltip text comes from the resource bundle key that the therapy edit buttons also
            // use.
            editDiagnoseBTs[i].setToolTipText(NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.editBT.tooltip"));
            editDiagnoseBTs[i].addActionListener( new EditDiagnoseActionListener() );
            editDiagnoseBTs[i].addMouseListener( new ImageButtonBorderChangeMouseListener() );
            editDiagnoseBTs[i].setBorder(null);
            deleteDiagnoseBTs[i] = new DependableButton(rm.getDeleteICO(22, 22), diagnoses.get(i));
            deleteDiagnoseBTs[i].setPreferredSize(new Dimension(25, 25));
            deleteDiagnoseBTs[i].setToolTipText(NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.deleteBT.tooltip"));
            deleteDiagnoseBTs[i].addActionListener( new DeleteDiagnoseActionListener() );
            deleteDiagnoseBTs[i].addMouseListener( new ImageButtonBorderChangeMouseListener() );
            deleteDiagnoseBTs[i].setBorder(null);
            // Both buttons go into one small JPanel so that together they occupy the single cell
            // in column 3.
            buttonPs[i].add( editDiagnoseBTs[i] );
            buttonPs[i].add( deleteDiagnoseBTs[i] );
            diagnoseViewP.add(buttonPs[i], gbc);
        }
        
        // Footer row below the last data row. With two diagnoses the header is row 0, the data
        // rows are 1 and 2, and the button lands on row 3. gridwidth 4 spans all four columns, and
        // the larger insets apply only to this cell.
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.gridwidth = 4;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(10, 10, 10,10);
        newDiagnoseBT = new JButton();
        // Mnemonics.setLocalizedText treats an ampersand in the bundle text as the mnemonic marker
        // and removes it from the visible label.
        org.openide.awt.Mnemonics.setLocalizedText(newDiagnoseBT, NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.newDiagnoseBT.text"));
        newDiagnoseBT.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // false and null open the diagnosis form in create mode.
                displayDiagnosesEdit( false, null );
            }
        });
        diagnoseViewP.add(newDiagnoseBT, gbc);
        
        // revalidate marks diagnoseViewP and its ancestors invalid up to the validate root, so
        // diagnoseP is laid out again after its child was swapped.
        diagnoseViewP.revalidate();
        diagnoseViewP.repaint();
    }
    
    /**
     * Opens the details form prefilled from the entity. sexCB.setSelectedIndex needs the stored
     * sex to be 0, 1 or 2, the three entries of that combo; any other value makes it throw
     * IllegalArgumentException.
     */
    private void displayDetailsEdit() {
        detailsP.removeAll();
        detailsP.add(detailsEditP, Constants.INNER_PANEL_GBC);

        firstnameTF.setText(activeClient.getFirstname());
        lastnameTF.setText(activeClient.getLastname());
        birthNumberTF.setText(activeClient.getBirthNumber());
        // Same default-locale medium format as the view, so updateClientData can parse unchanged
        // text back.
        DateFormat dateFormat = DateFormat.getDateInstance();
        birthDateTF.setText(dateFormat.format(activeClient.getBirthDate()));
        sexCB.setSelectedIndex(activeClient.getSex());
        phoneTF.setText(activeClient.getPhoneNumber());
        emailTF.setText(activeClient.getEmail());
        noteTA.setText(activeClient.getNote());

        this.revalidate();
        this.repaint();
    }
    
    /**
     * Opens the diagnosis form. The two lookup requests are sent first, and
     * getDiagnoseGroupsCallback and getDiagnosesCallback each rerun updateDiagnoseEditState once
     * their list is handed in. The form state is therefore applied now and again after each list
     * arrives. Until the first lists arrive, the combos still hold the four literal items set in
     * initComponents.
     */
    private void displayDiagnosesEdit( boolean isEdit, Clienthasdiagnose editedObject ) {
        getDiagnoseGroups();
        getDiagnoses();
        diagnoseP.removeAll();
        diagnoseP.add(diagnoseEditP, Constants.INNER_PANEL_GBC);
        
        // Mode and target are stored after the requests are sent. A callback that ran before this
        // point applied the previous mode, which the call below overwrites.
        isDiagnoseEdit = isEdit;
        editedDiagnose = editedObject;
        updateDiagnoseEditState();
    }

    /**
     * Applies the stored mode to the form. In edit mode the group is chosen by rebuilding the
     * exact text getDiagnoseGroupsCallback put in the combo, so both formats must stay identical;
     * code A1 with description Xyz gives (A1)Xyz. The diagnosis is then chosen by name, and with
     * duplicate names inside a group the first match is selected.
     */
    private void updateDiagnoseEditState() {
        if ( isDiagnoseEdit ) {
            org.openide.awt.Mnemonics.setLocalizedText( confirmDiagnoseEditBT, NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.confirmDiagnoseEditBT.text") );
            diagnoseNoteEditTF.setText(editedDiagnose.getNote());
            DiagnoseGroup editedGroup = editedDiagnose.getIdDiagnose().getIdDiagnoseGroup();
            diagnoseGroupEditCB.setSelectedItem("(" + editedGroup.getCode() + ")" + editedGroup.getDescription());
            // Filtering is called explicitly because setSelectedItem fires no item event when that
            // group is already selected. Without the call, the diagnosis combo could keep a stale
            // or unfiltered list.
            truncateDiagnosesCB();
            // Selecting by name only works after truncation, because the combo must hold the
            // group's diagnoses. A name that is not in the list leaves the selection of this
            // non-editable combo unchanged.
            diagnoseEditCB.setSelectedItem(editedDiagnose.getIdDiagnose().getName());
        } else {
            org.openide.awt.Mnemonics.setLocalizedText( confirmDiagnoseEditBT, NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.confirmDiagnoseEditBT.textCreate") );
            // Create mode starts at the first group and its first diagnosis. setSelectedIndex(0)
            // needs at least one item; on an empty combo, such as a first group without diagnoses,
            // it throws IllegalArgumentException.
            diagnoseGroupEditCB.setSelectedIndex(0);
            truncateDiagnosesCB();
            diagnoseEditCB.setSelectedIndex(0);
            diagnoseNoteEditTF.setText("");
        }

        this.revalidate();
        this.repaint();
    }
    
    
    /**
     * Sends an argument-less request naming IDataHub, its getDiagnoseGroups method and IClient.
     * Nothing is returned here; getDiagnoseGroupsCallback is the method that takes the resulting
     * list.
     */
    private void getDiagnoseGroups() {
        Message message = new Message( IDataHub.class.getName(), IDataHub.Method.getDiagnoseGroups.name(), IClient.class.getName(), new Object[] {} );
        ClientControlTopComponent.getCommunicator().send( message );
    }
    
    /**
     * Stores the group list and rebuilds the group combo in list order, so index i of the combo
     * matches element i of the list. The field is assigned before the loop for a reason. Adding
     * the first item to the emptied combo selects it and fires a SELECTED item event, which runs
     * truncateDiagnosesCB, and that method must already see the new list.
     */
    public void getDiagnoseGroupsCallback( List<DiagnoseGroup> data ) {
        diagnoseGroups = data;
        
        diagnoseGroupEditCB.removeAllItems();
        for( int i = 0; i < diagnoseGroups.size(); i++ ) {
            diagnoseGroupEditCB.addItem( "(" + diagnoseGroups.get(i).getCode() + ")" + diagnoseGroups.get(i).getDescription() );
        }    
        
        // Reapplies mode, selection and filtering now that real group entries exist.
        updateDiagnoseEditState();
    }
    
    /**
     * Same request pattern as getDiagnoseGroups, here for the whole diagnosis catalogue.
     */
    private void getDiagnoses() {
        Message message = new Message( IDataHub.class.getName(), IDataHub.Method.getDiagnoses.name(), IClient.class.getName(), new Object[] {}  );
        ClientControlTopComponent.getCommunicator().send( message );
    }
    
    /**
     * Diagnoses currently listed in diagnoseEditCB, in the same order. updateDiagnose and
     * createDiagnose use it to turn the combo's selected index into a Diagnose.
     * getDiagnosesCallback refills the combo without touching this list, so the two match again
     * only after truncateDiagnosesCB has run with both lookup lists loaded.
     */
    private List<Diagnose> diagnosesInCB = new ArrayList<Diagnose>();
    
    /**
     * Stores the catalogue and fills the diagnosis combo with every name. The
     * updateDiagnoseEditState call that follows narrows the combo to the selected group once the
     * groups are known.
     */
    public void getDiagnosesCallback( List<Diagnose> data ) {
        diagnoses = data;
        
        diagnoseEditCB.removeAllItems();
        for( int i = 0; i < diagnoses.size(); i++) {
            diagnoseEditCB.addItem(diagnoses.get(i).getName());
        }
        
        updateDiagnoseEditState();
    }
    
    /**
     * Narrows the diagnosis combo to the selected group. Each diagnosis whose group id matches the
     * selected group's id is added to both the combo and diagnosesInCB, in catalogue order.
     * Example: with groups [id 3, id 7] and index 1 selected, only diagnoses of group 7 remain. If
     * either lookup list is still null, nothing changes.
     */
    private void truncateDiagnosesCB() {
        // Until getDiagnoseGroupsCallback has run there is no group to filter by either.
        if ( diagnoseGroups == null ) {
            return;
        }
        // The selected combo index maps straight into diagnoseGroups. This relies on
        // getDiagnoseGroupsCallback having filled the combo in list order.
        DiagnoseGroup selectedGroup = diagnoseGroups.get(diagnoseGroupEditCB.getSelectedIndex());
        
        if ( diagnoses == null ) {
            return;
        }
        
        // Both containers are cleared together so their indexes stay aligned through the loop.
        diagnoseEditCB.removeAllItems();
        diagnosesInCB.clear();
        for( int i = 0; i < diagnoses.size(); i++) {
            if ( diagnoses.get(i).getIdDiagnoseGroup().getIdDiagnoseGroup() == selectedGroup.getIdDiagnoseGroup() ) {
                diagnoseEditCB.addItem(diagnoses.get(i).getName());
                diagnosesInCB.add(diagnoses.get(i));
            }
        }
    }
    
    
    /**
     * Therapy counterparts of the diagnosis form state: the therapy being edited (null in create
     * mode) and the mode flag. The two lookup lists below keep the same order as
     * therapyEditTherapistCB and therapyEditPresetCB.
     */
    private Therapy editedTherapy;
    private boolean isTherapyEdit;
    private List<Personnel> therapists;
    private List<Preset> presets;
    
    /**
     * Opens the therapy form like displayDiagnosesEdit: it requests therapists and presets, swaps
     * therapyEditP in, stores mode and target, and applies the state. getTherapistsCallback and
     * getPresetsCallback reapply the state when their lists arrive.
     */
    private void displayTherapiesEdit( boolean isEdit, Therapy editedObject ) {
        getTherapists();
        getPresets();
        therapyP.removeAll();
        therapyP.add(therapyEditP, Constants.INNER_PANEL_GBC);
        
        isTherapyEdit = isEdit;
        editedTherapy = editedObject;
        updateTherapiesEditState();
    }
    
    /**
     * Applies the stored mode to the therapy form. Edit mode selects the therapist by the "first
     * last" text that getTherapistsCallback builds and the preset by name, so those formats must
     * match. The stored state must be 0 to 2, one of the three entries of therapyEditStateCB.
     */
    private void updateTherapiesEditState() {
        if ( isTherapyEdit ) {
            org.openide.awt.Mnemonics.setLocalizedText( confirmTherapyEditBT, NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.confirmTherapyEditBT.text") );
            therapyEditTherapistCB.setSelectedItem(editedTherapy.getIdPersonnel().getFirstname() + " " + editedTherapy.getIdPersonnel().getLastname());
            therapyEditPresetCB.setSelectedItem(editedTherapy.getIdPreset().getName());
            therapyEditNameTF.setText(editedTherapy.getName());
            therapyEditNumberOfSessionsSPi.setValue(editedTherapy.getCount());
            therapyEditStateCB.setSelectedIndex(editedTherapy.getState());
            therapyEditNoteTF.setText(editedTherapy.getNote());
        } else {
            org.openide.awt.Mnemonics.setLocalizedText( confirmTherapyEditBT, NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.confirmTherapyEditBT.textCreate") );
            // Create mode preselects MainP's active user when there is one. If that name text is
            // not among the therapist items, the non-editable combo keeps its current selection.
            Personnel activeUser = MainP.getInstance().getActiveUser();
            if ( activeUser != null ) {
                therapyEditTherapistCB.setSelectedItem(activeUser.getFirstname() + " " + activeUser.getLastname());
            } else {
                // Without an active user the first therapist is chosen, which needs a non-empty
                // combo.
                therapyEditTherapistCB.setSelectedIndex(0);
            }
            therapyEditNameTF.setText("");
            therapyEditStateCB.setSelectedIndex(0);
            // New therapies default to 10 planned sessions.
            therapyEditNumberOfSessionsSPi.setValue(10);
            therapyEditNoteTF.setText("");
        }

        this.revalidate();
        this.repaint();
    }
        
    /**
     * Unlike the other lookup requests, this one names ITherapistListing instead of IClient as its
     * third argument. getTherapistsCallback is the method that takes the resulting list.
     */
    private void getTherapists() {
        Message message = new Message( IDataHub.class.getName(), IDataHub.Method.getTherapists.name(), ITherapistListing.class.getName(), new Object[] {} );
        ClientControlTopComponent.getCommunicator().send( message );
    }
    
    /**
     * Stores the therapist list and refills the combo in list order, so index i shows
     * therapists.get(i). It then reapplies the form state.
     */
    public void getTherapistsCallback( List<Personnel> data ) {
        therapists = data;
        
        therapyEditTherapistCB.removeAllItems();
        for( int i = 0; i < therapists.size(); i++ ) {
            therapyEditTherapistCB.addItem(therapists.get(i).getFirstname() + " " + therapists.get(i).getLastname());
        }    
        
        updateTherapiesEditState();
    }
    
    private void getPresets() {
        Message message = new Message( IDataHub.class.getName(), IDataHub.Method.getPresets.name(), IClient.class.getName(), new Object[] {}  );
        ClientControlTopComponent.getCommunicator().send( message );
    }
    
    /**
     * Stores the presets and lists them by name in the same order. updateTherapy and createTherapy
     * index presets with this combo's selected index.
     */
    public void getPresetsCallback( List<Preset> data ) {
        presets = data;
        
        therapyEditPresetCB.removeAllItems();
        for( int i = 0; i < presets.size(); i++) {
            therapyEditPresetCB.addItem(presets.get(i).getName());
        }
        
        updateTherapiesEditState();
    }
    
    
    /**
     * Writes the form into the edited therapy in place. Therapist and preset are looked up by
     * selected index, so both lookup lists must be loaded and in combo order. The spinner value
     * goes through toString and parseInt: Integer 12 becomes "12" and then 12. The caller redraws
     * the table afterwards.
     */
    private void updateTherapy() {
        editedTherapy.setIdPersonnel(therapists.get(therapyEditTherapistCB.getSelectedIndex()));
        editedTherapy.setIdPreset(presets.get(therapyEditPresetCB.getSelectedIndex()));
        editedTherapy.setName(therapyEditNameTF.getText());
        editedTherapy.setCount(Integer.parseInt(therapyEditNumberOfSessionsSPi.getValue().toString()));
        editedTherapy.setNote(therapyEditNoteTF.getText());
        editedTherapy.setState(therapyEditStateCB.getSelectedIndex());
        // Sent with MessageType.CONTROL and the changed entity as the only argument.
        Message message = new Message( IDataHub.class.getName(), MessageType.CONTROL, IDataHub.Method.updateTherapy.name(), new Object[] { editedTherapy } );
        ClientControlTopComponent.getCommunicator().send(message);
    }
    
    /**
     * Builds a new therapy for the active client from the form. It adds the therapy to the
     * client's list so the next displayTherapiesView shows it, then sends it in a createTherapy
     * CONTROL message.
     */
    private void createTherapy() {
        Therapy therapy = new Therapy();

        therapy.setIdClient(activeClient);
        therapy.setIdPersonnel(therapists.get(therapyEditTherapistCB.getSelectedIndex()));
        therapy.setIdPreset(presets.get(therapyEditPresetCB.getSelectedIndex()));
        therapy.setName(therapyEditNameTF.getText());
        therapy.setCount(Integer.parseInt(therapyEditNumberOfSessionsSPi.getValue().toString()));
        therapy.setNote(therapyEditNoteTF.getText());
        therapy.setState(therapyEditStateCB.getSelectedIndex());
        activeClient.getTherapyList().add(therapy);
        
        Message message = new Message( IDataHub.class.getName(), MessageType.CONTROL, IDataHub.Method.createTherapy.name(), new Object[] { therapy } );
        ClientControlTopComponent.getCommunicator().send(message);
    }
    
    
    /**
     * Copies the details form into the active client and sends it as an updateClient message. A
     * birth date that DateFormat cannot parse is reported through Exceptions.printStackTrace and
     * leaves the old date in place, while the other fields are still saved. Afterwards MainP
     * receives the same client object.
     */
    private void updateClientData() {
        activeClient.setFirstname(firstnameTF.getText());
        activeClient.setLastname(lastnameTF.getText());
        activeClient.setBirthNumber(birthNumberTF.getText());
        DateFormat dateFormat = DateFormat.getDateInstance();
        try {
            activeClient.setBirthDate(dateFormat.parse(birthDateTF.getText()));
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        activeClient.setSex(sexCB.getSelectedIndex());
        activeClient.setPhoneNumber(phoneTF.getText());
        activeClient.setEmail(emailTF.getText());
        activeClient.setNote(noteTA.getText());

        Message message = new Message( IDataHub.class.getName(), MessageType.CONTROL, IDataHub.Method.updateClient.name(), new Object[] { activeClient } );
        ClientControlTopComponent.getCommunicator().send( message );
        MainP.getInstance().setActiveClient(activeClient);
    }
    
    /**
     * Changes the edited link's note and diagnosis in place and sends an updateClienthasdiagnose
     * message. The diagnosis is taken from diagnosesInCB at the combo's selected index. The caller
     * rebuilds the table.
     */
    private void updateDiagnose() {
        editedDiagnose.setNote(diagnoseNoteEditTF.getText());
        editedDiagnose.setIdDiagnose(diagnosesInCB.get(diagnoseEditCB.getSelectedIndex()));
        Message message = new Message( IDataHub.class.getName(), MessageType.CONTROL, IDataHub.Method.updateClienthasdiagnose.name(), new Object[] { editedDiagnose } );
        ClientControlTopComponent.getCommunicator().send(message);
    }
    
    /**
     * Creates a link between the active client and the selected diagnosis. It appends the link to
     * the client's list first, so the table rebuilt by the confirm handler contains it, then sends
     * createClienthasdiagnose.
     */
    private void createDiagnose() {
        Clienthasdiagnose clienthasdiagnose = new Clienthasdiagnose();
        
        clienthasdiagnose.setIdClient(activeClient);
        clienthasdiagnose.setIdDiagnose(diagnosesInCB.get(diagnoseEditCB.getSelectedIndex()));
        clienthasdiagnose.setNote(diagnoseNoteEditTF.getText());
        
        activeClient.getClienthasdiagnoseList().add(clienthasdiagnose);
        
        Message message = new Message( IDataHub.class.getName(), MessageType.CONTROL, IDataHub.Method.createClienthasdiagnose.name(), new Object[] { clienthasdiagnose } );
        ClientControlTopComponent.getCommunicator().send(message);
    }

    /**
     * Removes the link from the client's list. List.remove(Object) drops the first element equal
     * to it. The same object is then sent in a deleteClienthasdiagnose message.
     */
    private void deleteDiagnose( Clienthasdiagnose data ) {
        activeClient.getClienthasdiagnoseList().remove(data);
        
        Message message = new Message( IDataHub.class.getName(), MessageType.CONTROL, IDataHub.Method.deleteClienthasdiagnose.name(), new Object[] { data } );
        ClientControlTopComponent.getCommunicator().send(message);
    }

    
    /**
     * Rebuilds the therapy table: a header row of seven columns, one row per therapy with an edit
     * button in column 7, and a footer with the new-therapy button. It reads the client's list
     * directly, so a therapy added by createTherapy appears at once.
     */
    private void displayTherapiesView() {
        therapyP.removeAll();
        therapyP.add(therapyViewP, Constants.INNER_PANEL_GBC);
        
        List<Therapy> therapies = activeClient.getTherapyList();
        
        therapyViewP.removeAll();
        
        // Every cell here uses fill NONE and zero weights, so columns take their preferred widths
        // and GridBagLayout centres the grid within therapyViewP.
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, Constants.DEFAULT_INSETS, 0, 0);
        JLabel therapeutLB = new JLabel("Terapeut");
        therapeutLB.setFont(Constants.HEADER_FONT);
        therapyViewP.add(therapeutLB, gbc );
        JLabel therapyNameLB = new JLabel("Jméno terapie");
        therapyNameLB.setFont(Constants.HEADER_FONT);
        gbc.gridx = 1;
        therapyViewP.add(therapyNameLB, gbc);
        // The br tag inside the HTML text splits this header over two lines.
        JLabel numberOfSessionsLB = new JLabel("<html>Počet<br>sezení</html>");
        numberOfSessionsLB.setFont(Constants.HEADER_FONT);
        gbc.gridx = 2;
        therapyViewP.add(numberOfSessionsLB, gbc);
        JLabel targetNumberOfSessionsLB = new JLabel("<html>Sezení<br>v terapii</html>");
        targetNumberOfSessionsLB.setFont(Constants.HEADER_FONT);
        gbc.gridx = 3;
        therapyViewP.add(targetNumberOfSessionsLB, gbc);
        JLabel therapyNoteLB = new JLabel("Popis terapie");
        therapyNoteLB.setFont(Constants.HEADER_FONT);
        gbc.gridx = 4;
        therapyViewP.add(therapyNoteLB, gbc);
        JLabel therapyStateLB = new JLabel("Stav");
        therapyStateLB.setFont(Constants.HEADER_FONT);
        gbc.gridx = 5;
        therapyViewP.add(therapyStateLB, gbc);
        JLabel therapyPresetLB = new JLabel("Preset");
        therapyPresetLB.setFont(Constants.HEADER_FONT);
        gbc.gridx = 6;
        therapyViewP.add(therapyPresetLB, gbc);
        
        // Arrays sized by the number of therapies. An empty list gives only the header and the
        // new-therapy button.
        JLabel[] therapeutLBs = new JLabel[therapies.size()];
        JLabel[] therapyNameLBs = new JLabel[therapies.size()];
        JLabel[] numberOfSessionsLBs = new JLabel[therapies.size()];
        JLabel[] targetNumberOfSessionsLBs = new JLabel[therapies.size()];
        JLabel[] therapyNoteLBs = new JLabel[therapies.size()];
        JLabel[] therapyStateLBs = new JLabel[therapies.size()];
        JLabel[] therapyPresetLBs = new JLabel[therapies.size()];
        DependableButton<Therapy>[] editTherapyBTs = new DependableButton[therapies.size()];
        for (int i = 0; i < therapyNameLBs.length; i++) {
            gbc.gridy++;
            gbc.gridx = 0;
            // The therapist is shown as first and last name joined by a space, the same text
            // updateTherapiesEditState uses to preselect the combo.
            therapeutLBs[i] = new JLabel(therapies.get(i).getIdPersonnel().getFirstname() + " " + therapies.get(i).getIdPersonnel().getLastname());
            therapyViewP.add(therapeutLBs[i], gbc);
            gbc.gridx = 1;
            therapyNameLBs[i] = new JLabel(therapies.get(i).getName());
            therapyViewP.add(therapyNameLBs[i], gbc);
            gbc.gridx = 2;
            // Sessions recorded so far come from the size of the therapy's session list, shown
            // next to the planned count from getCount. A therapy with 3 sessions out of 10 shows 3
            // and 10.
            numberOfSessionsLBs[i] = new JLabel("" + therapies.get(i).getSessionList().size());
            therapyViewP.add(numberOfSessionsLBs[i], gbc);
            gbc.gridx = 3;
            targetNumberOfSessionsLBs[i] = new JLabel("" + therapies.get(i).getCount());
            therapyViewP.add(targetNumberOfSessionsLBs[i], gbc);
            gbc.gridx = 4;
            // Concatenating with the empty string turns a null note into the text "null".
            therapyNoteLBs[i] = new JLabel("" + therapies.get(i).getNote());
            therapyViewP.add(therapyNoteLBs[i], gbc);
            gbc.gridx = 5;
            // The state is shown as its stored integer, e.g. 1, not as the text of
            // therapyEditStateCB.
            therapyStateLBs[i] = new JLabel("" + therapies.get(i).getState());
            therapyViewP.add(therapyStateLBs[i], gbc);
            gbc.gridx = 6;
            therapyPresetLBs[i] = new JLabel("" + therapies.get(i).getIdPreset().getName());
            therapyViewP.add(therapyPresetLBs[i], gbc);
            // Column 7 holds the edit button and has no header cell above it.
            gbc.gridx = 7;
            
            // The button carries its therapy so EditTherapyActionListener can open the form for
            // that row.
            editTherapyBTs[i] = new DependableButton(ResourceManager.getInstance().getEditICO(22, 22), therapies.get(i));
            editTherapyBTs[i].setPreferredSize(new Dimension(25, 25));
            editTherapyBTs[i].setToolTipText(NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.editBT.tooltip"));
            editTherapyBTs[i].addMouseListener( new ImageButtonBorderChangeMouseListener() );
            editTherapyBTs[i].setBorder(null);
            editTherapyBTs[i].addActionListener( new EditTherapyActionListener() );
            therapyViewP.add(editTherapyBTs[i], gbc);
        }
        
        // Footer row: gridwidth 7 spans data columns 0 to 6, and the larger insets apply only to
        // this cell.
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.gridwidth = 7;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(10, 10, 10,10);
        newTherapyBT = new JButton();
        org.openide.awt.Mnemonics.setLocalizedText(newTherapyBT, NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.newTherapyBT.text"));
        newTherapyBT.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Create mode: no therapy is passed.
                displayTherapiesEdit( false, null );
            }
        });
        therapyViewP.add(newTherapyBT, gbc);
        
        // Revalidating therapyViewP also marks its ancestors, so therapyP is laid out again after
        // its child was swapped.
        therapyViewP.revalidate();
        therapyViewP.repaint();
    }
    
    /**
     * Refreshes only the session list from the current client, skipping the equality check in
     * setClient. Details, diagnoses and therapies are not redrawn.
     */
    public void reloadListData() {
        sessionListP1.setData(activeClient);
    }
    
    
    // Variables declaration - do not modify                     
    private javax.swing.JLabel birthDateLB;
    private javax.swing.JLabel birthDateLB1;
    private javax.swing.JTextField birthDateTF;
    private javax.swing.JLabel birthDateValueLB;
    private javax.swing.JLabel birthNumberLB;
    private javax.swing.JLabel birthNumberLB1;
    private javax.swing.JTextField birthNumberTF;
    private javax.swing.JLabel birthNumberValueLB;
    private javax.swing.JButton cancelDetailsBT;
    private javax.swing.JButton cancelDiagnoseEditBT;
    private javax.swing.JButton cancelTherapyEditBT;
    private javax.swing.JButton confirmDiagnoseEditBT;
    private javax.swing.JButton confirmTherapyEditBT;
    private javax.swing.JPanel detailsEditP;
    private javax.swing.JPanel detailsP;
    private javax.swing.JPanel detailsViewP;
    private javax.swing.JPanel diagnoseEditButtonsP;
    /**
     * Diagnosis names of the selected group, aligned with diagnosesInCB.
     */
    private javax.swing.JComboBox<String> diagnoseEditCB;
    private javax.swing.JLabel diagnoseEditLB;
    private javax.swing.JPanel diagnoseEditP;
    /**
     * Group texts in the form (code)description, aligned with diagnoseGroups.
     */
    private javax.swing.JComboBox<String> diagnoseGroupEditCB;
    private javax.swing.JLabel diagnoseGroupEditLB;
    private javax.swing.JTextField diagnoseNoteEditTF;
    private javax.swing.JPanel diagnoseP;
    private javax.swing.JPanel diagnoseViewP;
    private javax.swing.JButton editDetailsBT1;
    private javax.swing.JLabel emailLB;
    private javax.swing.JLabel emailLB1;
    private javax.swing.JTextField emailTF;
    private javax.swing.JLabel emailValueLB;
    private javax.swing.JLabel firstnameLB;
    private javax.swing.JLabel firstnameLB1;
    private javax.swing.JTextField firstnameTF;
    private javax.swing.JLabel firstnameValueLB;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lastnameLB;
    private javax.swing.JLabel lastnameLB1;
    private javax.swing.JTextField lastnameTF;
    private javax.swing.JLabel lastnameValueLB;
    private javax.swing.JSplitPane mainVerticalSpP;
    private javax.swing.JLabel noteEditLB;
    private javax.swing.JLabel noteLB;
    private javax.swing.JLabel noteLB1;
    private javax.swing.JTextArea noteTA;
    private javax.swing.JTextArea noteValueTA;
    private javax.swing.JLabel phoneLB;
    private javax.swing.JLabel phoneLB1;
    private javax.swing.JTextField phoneTF;
    private javax.swing.JLabel phoneValueLB;
    private javax.swing.JButton saveDetailsBT;
    private javax.swing.JSplitPane sessionListClientDetailsSpP;
    private SessionListP sessionListP1;
    /**
     * Its selected index, 0 to 2, is stored as the client's sex.
     */
    private javax.swing.JComboBox sexCB;
    private javax.swing.JLabel sexLB;
    private javax.swing.JLabel sexLB1;
    private javax.swing.JLabel sexValueLB;
    private javax.swing.JSplitPane therapiesDiagnosesSpP;
    private javax.swing.JPanel therapyEditButtonsP;
    private javax.swing.JLabel therapyEditNameLB;
    private javax.swing.JTextField therapyEditNameTF;
    private javax.swing.JLabel therapyEditNoteLB;
    private javax.swing.JTextField therapyEditNoteTF;
    private javax.swing.JLabel therapyEditNumberOfSessionsLB;
    /**
     * Planned session count; its value is read back through toString and parseInt.
     */
    private javax.swing.JSpinner therapyEditNumberOfSessionsSPi;
    private javax.swing.JPanel therapyEditP;
    /**
     * Preset names, aligned with presets.
     */
    private javax.swing.JComboBox therapyEditPresetCB;
    private javax.swing.JLabel therapyEditPresetLB;
    /**
     * Its selected index, 0 to 2, is stored as the therapy state.
     */
    private javax.swing.JComboBox<String> therapyEditStateCB;
    private javax.swing.JLabel therapyEditStateLB;
    /**
     * First and last name of each therapist, aligned with therapists.
     */
    private javax.swing.JComboBox<String> therapyEditTherapistCB;
    private javax.swing.JLabel therapyEditTherapistLB;
    private javax.swing.JPanel therapyP;
    private javax.swing.JPanel therapyViewP;
    private javax.swing.JPanel topDiagnoseEditP;
    // End of variables declaration                   


    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every component up front, including the three edit panels therapyEditP,
        // diagnoseEditP and detailsEditP. None of these three is added to the hierarchy here; the
        // display methods swap them into their host panels when needed.
        therapyEditP = new javax.swing.JPanel();
        therapyEditTherapistLB = new javax.swing.JLabel();
        therapyEditNameLB = new javax.swing.JLabel();
        therapyEditNumberOfSessionsLB = new javax.swing.JLabel();
        therapyEditNoteLB = new javax.swing.JLabel();
        therapyEditStateLB = new javax.swing.JLabel();
        therapyEditTherapistCB = new javax.swing.JComboBox<>();
        therapyEditNameTF = new javax.swing.JTextField();
        therapyEditNumberOfSessionsSPi = new javax.swing.JSpinner();
        therapyEditNoteTF = new javax.swing.JTextField();
        therapyEditStateCB = new javax.swing.JComboBox<>();
        therapyEditButtonsP = new javax.swing.JPanel();
        confirmTherapyEditBT = new javax.swing.JButton();
        cancelTherapyEditBT = new javax.swing.JButton();
        therapyEditPresetLB = new javax.swing.JLabel();
        therapyEditPresetCB = new javax.swing.JComboBox();
        diagnoseEditP = new javax.swing.JPanel();
        noteEditLB = new javax.swing.JLabel();
        diagnoseNoteEditTF = new javax.swing.JTextField();
        diagnoseEditButtonsP = new javax.swing.JPanel();
        confirmDiagnoseEditBT = new javax.swing.JButton();
        cancelDiagnoseEditBT = new javax.swing.JButton();
        topDiagnoseEditP = new javax.swing.JPanel();
        diagnoseGroupEditLB = new javax.swing.JLabel();
        diagnoseEditLB = new javax.swing.JLabel();
        diagnoseGroupEditCB = new javax.swing.JComboBox<>();
        diagnoseEditCB = new javax.swing.JComboBox<>();
        detailsEditP = new javax.swing.JPanel();
        firstnameLB = new javax.swing.JLabel();
        lastnameLB = new javax.swing.JLabel();
        birthNumberLB = new javax.swing.JLabel();
        birthDateLB = new javax.swing.JLabel();
        sexLB = new javax.swing.JLabel();
        phoneLB = new javax.swing.JLabel();
        emailLB = new javax.swing.JLabel();
        noteLB = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        noteTA = new javax.swing.JTextArea();
        saveDetailsBT = new javax.swing.JButton();
        firstnameTF = new javax.swing.JTextField();
        lastnameTF = new javax.swing.JTextField();
        birthNumberTF = new javax.swing.JTextField();
        birthDateTF = new javax.swing.JTextField();
        phoneTF = new javax.swing.JTextField();
        emailTF = new javax.swing.JTextField();
        sexCB = new javax.swing.JComboBox();
        cancelDetailsBT = new javax.swing.JButton();
        mainVerticalSpP = new javax.swing.JSplitPane();
        sessionListClientDetailsSpP = new javax.swing.JSplitPane();
        sessionListP1 = new SessionListP();
        detailsP = new javax.swing.JPanel();
        detailsViewP = new javax.swing.JPanel();
        firstnameLB1 = new javax.swing.JLabel();
        firstnameValueLB = new javax.swing.JLabel();
        lastnameLB1 = new javax.swing.JLabel();
        lastnameValueLB = new javax.swing.JLabel();
        birthNumberLB1 = new javax.swing.JLabel();
        birthNumberValueLB = new javax.swing.JLabel();
        birthDateLB1 = new javax.swing.JLabel();
        birthDateValueLB = new javax.swing.JLabel();
        sexLB1 = new javax.swing.JLabel();
        sexValueLB = new javax.swing.JLabel();
        phoneLB1 = new javax.swing.JLabel();
        phoneValueLB = new javax.swing.JLabel();
        emailLB1 = new javax.swing.JLabel();
        emailValueLB = new javax.swing.JLabel();
        noteLB1 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        noteValueTA = new javax.swing.JTextArea();
        editDetailsBT1 = new javax.swing.JButton();
        therapiesDiagnosesSpP = new javax.swing.JSplitPane();
        diagnoseP = new javax.swing.JPanel();
        diagnoseViewP = new javax.swing.JPanel();
        therapyP = new javax.swing.JPanel();
        therapyViewP = new javax.swing.JPanel();

        // Therapy form on a GridBagLayout: therapist and preset combos, name field, session
        // spinner and state combo, then a note field spanning four columns. The confirm and cancel
        // buttons sit in their own FlowLayout panel.
        therapyEditP.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.therapyEditP.border.title"))); // NOI18N
        therapyEditP.setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(therapyEditTherapistLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.therapyEditTherapistLB.text")); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        therapyEditP.add(therapyEditTherapistLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(therapyEditNameLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.therapyEditNameLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        therapyEditP.add(therapyEditNameLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(therapyEditNumberOfSessionsLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.therapyEditNumberOfSessionsLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        therapyEditP.add(therapyEditNumberOfSessionsLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(therapyEditNoteLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.therapyEditNoteLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        therapyEditP.add(therapyEditNoteLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(therapyEditStateLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.therapyEditStateLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        therapyEditP.add(therapyEditStateLB, gridBagConstraints);

        // These four literal items stay only until getTherapistsCallback clears the combo and
        // fills it with therapist names.
        therapyEditTherapistCB.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        therapyEditP.add(therapyEditTherapistCB, gridBagConstraints);

        therapyEditNameTF.setColumns(15);
        therapyEditNameTF.setText(org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.therapyEditNameTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        therapyEditP.add(therapyEditNameTF, gridBagConstraints);

        // The #### pattern formats the spinner value without grouping separators, so 1000 is shown
        // as 1000.
        therapyEditNumberOfSessionsSPi.setEditor(new javax.swing.JSpinner.NumberEditor(therapyEditNumberOfSessionsSPi, "####"));
        therapyEditNumberOfSessionsSPi.setMinimumSize(new java.awt.Dimension(50, 24));
        therapyEditNumberOfSessionsSPi.setPreferredSize(new java.awt.Dimension(50, 24));
        // updateTherapiesEditState overwrites this value before the form is shown, with the edited
        // therapy's count or 10 in create mode.
        therapyEditNumberOfSessionsSPi.setValue(9999);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        therapyEditP.add(therapyEditNumberOfSessionsSPi, gridBagConstraints);

        therapyEditNoteTF.setColumns(30);
        therapyEditNoteTF.setText(org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.therapyEditNoteTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        therapyEditP.add(therapyEditNoteTF, gridBagConstraints);

        // The order of these three entries defines the stored state values 0, 1 and 2.
        therapyEditStateCB.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Probíhající", "Ukončená", "Zrušená" }));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        therapyEditP.add(therapyEditStateCB, gridBagConstraints);

        // updateTherapiesEditState replaces this label according to the mode.
        org.openide.awt.Mnemonics.setLocalizedText(confirmTherapyEditBT, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.confirmTherapyEditBT.text")); // NOI18N
        confirmTherapyEditBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confirmTherapyEditBTActionPerformed(evt);
            }
        });
        therapyEditButtonsP.add(confirmTherapyEditBT);

        org.openide.awt.Mnemonics.setLocalizedText(cancelTherapyEditBT, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.cancelTherapyEditBT.text")); // NOI18N
        cancelTherapyEditBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelTherapyEditBTActionPerformed(evt);
            }
        });
        therapyEditButtonsP.add(cancelTherapyEditBT);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        therapyEditP.add(therapyEditButtonsP, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(therapyEditPresetLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.therapyEditPresetLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        therapyEditP.add(therapyEditPresetLB, gridBagConstraints);

        // Replaced by getPresetsCallback with the preset names.
        therapyEditPresetCB.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        therapyEditP.add(therapyEditPresetCB, gridBagConstraints);

        // Diagnosis form: the group and diagnosis combos are stacked in topDiagnoseEditP on row 0,
        // followed by the note label, the note field and the confirm/cancel panel on rows 1 to 3.
        diagnoseEditP.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.diagnoseEditP.border.title"))); // NOI18N
        diagnoseEditP.setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(noteEditLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.noteEditLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        diagnoseEditP.add(noteEditLB, gridBagConstraints);

        diagnoseNoteEditTF.setColumns(22);
        diagnoseNoteEditTF.setText(org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.diagnoseNoteEditTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        diagnoseEditP.add(diagnoseNoteEditTF, gridBagConstraints);

        // updateDiagnoseEditState replaces this label according to the mode.
        org.openide.awt.Mnemonics.setLocalizedText(confirmDiagnoseEditBT, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.confirmDiagnoseEditBT.text")); // NOI18N
        confirmDiagnoseEditBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confirmDiagnoseEditBTActionPerformed(evt);
            }
        });
        diagnoseEditButtonsP.add(confirmDiagnoseEditBT);

        org.openide.awt.Mnemonics.setLocalizedText(cancelDiagnoseEditBT, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.cancelDiagnoseEditBT.text")); // NOI18N
        cancelDiagnoseEditBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelDiagnoseEditBTActionPerformed(evt);
            }
        });
        diagnoseEditButtonsP.add(cancelDiagnoseEditBT);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        diagnoseEditP.add(diagnoseEditButtonsP, gridBagConstraints);

        topDiagnoseEditP.setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(diagnoseGroupEditLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.diagnoseGroupEditLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 2, 2);
        topDiagnoseEditP.add(diagnoseGroupEditLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(diagnoseEditLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.diagnoseEditLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 2, 2);
        topDiagnoseEditP.add(diagnoseEditLB, gridBagConstraints);

        // The literal items stay until getDiagnoseGroupsCallback refills the combo. The item
        // listener drives the per-group filtering of diagnoseEditCB.
        diagnoseGroupEditCB.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        diagnoseGroupEditCB.setMaximumSize(new java.awt.Dimension(400, 200));
        diagnoseGroupEditCB.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                diagnoseGroupEditCBItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        topDiagnoseEditP.add(diagnoseGroupEditCB, gridBagConstraints);

        diagnoseEditCB.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        topDiagnoseEditP.add(diagnoseEditCB, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        diagnoseEditP.add(topDiagnoseEditP, gridBagConstraints);

        // Details form: labels in column 0 on rows 1 to 8 and inputs in column 1. Save and cancel
        // sit in column 2 at rows 1 and 3, each spanning two rows. The note area takes all spare
        // space.
        detailsEditP.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.detailsEditP.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP)); // NOI18N
        detailsEditP.setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(firstnameLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.firstnameLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsEditP.add(firstnameLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(lastnameLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.lastnameLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsEditP.add(lastnameLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(birthNumberLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.birthNumberLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsEditP.add(birthNumberLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(birthDateLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.birthDateLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsEditP.add(birthDateLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(sexLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.sexLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsEditP.add(sexLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(phoneLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.phoneLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsEditP.add(phoneLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(emailLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.emailLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsEditP.add(emailLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(noteLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.noteLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsEditP.add(noteLB, gridBagConstraints);

        jScrollPane1.setBorder(null);

        noteTA.setColumns(20);
        noteTA.setLineWrap(true);
        noteTA.setRows(5);
        noteTA.setWrapStyleWord(true);
        jScrollPane1.setViewportView(noteTA);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsEditP.add(jScrollPane1, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(saveDetailsBT, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.saveDetailsBT.text")); // NOI18N
        saveDetailsBT.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        saveDetailsBT.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        saveDetailsBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveDetailsBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 15);
        detailsEditP.add(saveDetailsBT, gridBagConstraints);

        firstnameTF.setColumns(14);
        firstnameTF.setText(org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.firstnameTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        detailsEditP.add(firstnameTF, gridBagConstraints);

        lastnameTF.setColumns(14);
        lastnameTF.setText(org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.lastnameTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        detailsEditP.add(lastnameTF, gridBagConstraints);

        birthNumberTF.setColumns(14);
        birthNumberTF.setText(org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.birthNumberTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        detailsEditP.add(birthNumberTF, gridBagConstraints);

        birthDateTF.setColumns(14);
        birthDateTF.setText(org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.birthDateTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        detailsEditP.add(birthDateTF, gridBagConstraints);

        phoneTF.setColumns(14);
        phoneTF.setText(org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.phoneTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        detailsEditP.add(phoneTF, gridBagConstraints);

        emailTF.setColumns(14);
        emailTF.setText(org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.emailTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        detailsEditP.add(emailTF, gridBagConstraints);

        // The order of these entries maps to the stored sex values 0, 1 and 2.
        sexCB.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Muž", "Žena", "Jiné" }));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        detailsEditP.add(sexCB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(cancelDetailsBT, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.cancelDetailsBT.text")); // NOI18N
        cancelDetailsBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelDetailsBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 15);
        detailsEditP.add(cancelDetailsBT, gridBagConstraints);

        setLayout(new java.awt.GridBagLayout());

        mainVerticalSpP.setBorder(null);
        // Divider positions in pixels: 350 from the top for the vertical split, 700 from the left
        // between details and session list, and 550 between diagnoses and therapies.
        mainVerticalSpP.setDividerLocation(350);
        mainVerticalSpP.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        sessionListClientDetailsSpP.setBorder(null);
        sessionListClientDetailsSpP.setDividerLocation(700);
        sessionListClientDetailsSpP.setRightComponent(sessionListP1);

        detailsP.setLayout(new java.awt.GridBagLayout());

        detailsViewP.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.detailsViewP.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP)); // NOI18N
        detailsViewP.setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(firstnameLB1, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.firstnameLB1.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(firstnameLB1, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(firstnameValueLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.firstnameValueLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(firstnameValueLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(lastnameLB1, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.lastnameLB1.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(lastnameLB1, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(lastnameValueLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.lastnameValueLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(lastnameValueLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(birthNumberLB1, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.birthNumberLB1.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(birthNumberLB1, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(birthNumberValueLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.birthNumberValueLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(birthNumberValueLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(birthDateLB1, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.birthDateLB1.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(birthDateLB1, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(birthDateValueLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.birthDateValueLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(birthDateValueLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(sexLB1, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.sexLB1.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(sexLB1, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(sexValueLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.sexValueLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(sexValueLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(phoneLB1, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.phoneLB1.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(phoneLB1, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(phoneValueLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.phoneValueLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(phoneValueLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(emailLB1, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.emailLB1.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(emailLB1, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(emailValueLB, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.emailValueLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(emailValueLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(noteLB1, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.noteLB1.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(noteLB1, gridBagConstraints);

        jScrollPane2.setBorder(null);

        // The note display is not editable and wraps at word boundaries, with its own background
        // and rounded line border.
        noteValueTA.setEditable(false);
        noteValueTA.setBackground(new java.awt.Color(212, 208, 200));
        noteValueTA.setColumns(20);
        noteValueTA.setLineWrap(true);
        noteValueTA.setRows(5);
        noteValueTA.setWrapStyleWord(true);
        noteValueTA.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(153, 153, 153), 1, true));
        jScrollPane2.setViewportView(noteValueTA);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(jScrollPane2, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(editDetailsBT1, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.editDetailsBT1.text")); // NOI18N
        editDetailsBT1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        editDetailsBT1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        editDetailsBT1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editDetailsBT1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 15);
        detailsViewP.add(editDetailsBT1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Initial content of detailsP. The display methods later replace it using
        // Constants.INNER_PANEL_GBC.
        detailsP.add(detailsViewP, gridBagConstraints);

        sessionListClientDetailsSpP.setLeftComponent(detailsP);

        mainVerticalSpP.setLeftComponent(sessionListClientDetailsSpP);

        therapiesDiagnosesSpP.setBorder(null);
        therapiesDiagnosesSpP.setDividerLocation(550);

        diagnoseP.setLayout(new java.awt.GridBagLayout());

        // diagnoseViewP starts empty; its rows exist only after displayDiagnosesView has run, and
        // therapyViewP likewise only after displayTherapiesView.
        diagnoseViewP.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.diagnoseViewP.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP)); // NOI18N
        diagnoseViewP.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        diagnoseP.add(diagnoseViewP, gridBagConstraints);

        therapiesDiagnosesSpP.setLeftComponent(diagnoseP);

        therapyP.setLayout(new java.awt.GridBagLayout());

        therapyViewP.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(ClientDetailP.class, "ClientDetailP.therapyViewP.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP)); // NOI18N
        therapyViewP.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        therapyP.add(therapyViewP, gridBagConstraints);

        therapiesDiagnosesSpP.setRightComponent(therapyP);

        mainVerticalSpP.setRightComponent(therapiesDiagnosesSpP);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(mainVerticalSpP, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Switches the details area to its form; nothing is saved until the save button is pressed.
     */
    private void editDetailsBT1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editDetailsBT1ActionPerformed

        displayDetailsEdit();

    }//GEN-LAST:event_editDetailsBT1ActionPerformed

    /**
     * Cancelling only redisplays the view, which rereads the entity, so the typed values are
     * dropped.
     */
    private void cancelDetailsBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelDetailsBTActionPerformed

        displayDetailsView();

    }//GEN-LAST:event_cancelDetailsBTActionPerformed

    /**
     * The entity is updated first, so the view that follows shows the new values.
     */
    private void saveDetailsBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveDetailsBTActionPerformed

        updateClientData();

        displayDetailsView();

    }//GEN-LAST:event_saveDetailsBTActionPerformed

    /**
     * Chooses update or create from the mode flag, then clears the form state and rebuilds the
     * diagnosis table. The rebuild also puts the view back in place of the form.
     */
    private void confirmDiagnoseEditBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_confirmDiagnoseEditBTActionPerformed
        
        if ( isDiagnoseEdit ) {
            updateDiagnose();
        } else {
            createDiagnose();
        }
        
        editedDiagnose = null;
        isDiagnoseEdit = false;

        displayDiagnosesView();
        
    }//GEN-LAST:event_confirmDiagnoseEditBTActionPerformed

    /**
     * Nothing is written; the entity is unchanged and the table is rebuilt from it.
     */
    private void cancelDiagnoseEditBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelDiagnoseEditBTActionPerformed

        editedDiagnose = null;
        isDiagnoseEdit = false;
        displayDiagnosesView();
        
    }//GEN-LAST:event_cancelDiagnoseEditBTActionPerformed

    /**
     * Same flow as the diagnosis confirm: update or create by mode, clear the form state, then
     * rebuild the therapy table in place of the form.
     */
    private void confirmTherapyEditBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_confirmTherapyEditBTActionPerformed
        
        if ( isTherapyEdit ) {
            updateTherapy();
        } else {
            createTherapy();
        }
        
        editedTherapy = null;
        isTherapyEdit = false;

        displayTherapiesView();
        
    }//GEN-LAST:event_confirmTherapyEditBTActionPerformed

    /**
     * Discards the form without touching the therapy entity and shows the table again.
     */
    private void cancelTherapyEditBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelTherapyEditBTActionPerformed

        editedTherapy = null;
        isTherapyEdit = false;
        displayTherapiesView();
        
    }//GEN-LAST:event_cancelTherapyEditBTActionPerformed

    /**
     * Changing the group fires DESELECTED for the old item and SELECTED for the new one. Reacting
     * only to SELECTED filters once per change.
     */
    private void diagnoseGroupEditCBItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_diagnoseGroupEditCBItemStateChanged
        
        if ( evt.getStateChange() == ItemEvent.SELECTED ) {
            truncateDiagnosesCB();
        }
        
    }//GEN-LAST:event_diagnoseGroupEditCBItemStateChanged

    
    /**
     * Inner class, so it can call the panel's private methods. The cast requires the event source
     * to be a DependableButton built in displayDiagnosesView. That button's link becomes the
     * form's target in edit mode.
     */
    class EditDiagnoseActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            DependableButton<Clienthasdiagnose> sourceBT = ( DependableButton<Clienthasdiagnose> ) e.getSource();
            displayDiagnosesEdit( true, sourceBT.getDependentOn() );
        }
        
    }
    
    /**
     * Deletes the row's link at once and rebuilds the table, which discards this very button
     * together with the old rows.
     */
    class DeleteDiagnoseActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            DependableButton<Clienthasdiagnose> sourceBT = ( DependableButton<Clienthasdiagnose> ) e.getSource();
            deleteDiagnose( sourceBT.getDependentOn() );
            
            displayDiagnosesView();
        }
        
    }
    
    /**
     * Opens the therapy form in edit mode for the therapy carried by the clicked button. The cast
     * requires a DependableButton built in displayTherapiesView.
     */
    class EditTherapyActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            DependableButton<Therapy> sourceBT = ( DependableButton<Therapy> ) e.getSource();
            displayTherapiesEdit( true, sourceBT.getDependentOn() );
        }
        
    }

}
