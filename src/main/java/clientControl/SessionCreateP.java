/*
 * Collects a therapy, a preset variant and a device for a new session and sends the session to the
 * data hub. SessionControlP sets itself as parent once at build time and calls loadData whenever
 * it enters the create state. loadData fills the therapy box from the parent's active client, and
 * selecting a therapy makes the item listener fill the preset box. It then asks the hub for
 * devices; the request names IDeviceListing, the interface this panel registers under, and
 * getDevicesCallback fills the device box. Save validates the three boxes, builds and sends the
 * session, updates the shared lists through MainP and returns the parent to its details view;
 * cancel only returns.
 */
package clientControl;

import data.Device;

import entities.Client;
import entities.PresetVariant;
import entities.Session;
import entities.Therapy;

import guiElements.ComboBoxItem;

import interfaces.IDataHub;
import interfaces.IDeviceListing;
import interfaces.IHub;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

import protocol.Message;
import protocol.MessageType;

/**
 * Panel that allows you to create a new therapy session.
 */
public class SessionCreateP extends JPanel implements IDeviceListing {
	
	/**
	 * Must be set before loadData or either button is used: loadData reads the active client from
	 * it and both buttons call its displayDetails, so a null here ends in a NullPointerException.
	 */
	private SessionControlP		parentControl;
	private JPanel				buttonsP;
	private JButton				cancelDetailsBT;
	private JPanel				detailsEditP;
	/**
	 * Starts with a plain String placeholder rather than a ComboBoxItem, which the save handler
	 * uses to tell that no real device has arrived yet.
	 */
	private JComboBox<ComboBoxItem<Device>>			deviceCB;
	private JLabel				deviceLB;
	private JComboBox<ComboBoxItem<PresetVariant>>	presetCB;
	private JLabel				presetLB;
	private JButton				saveDetailsBT;
	private JLabel				sessionCreateLB;
	private JComboBox<ComboBoxItem<Therapy>>		therapyCB;
	private JLabel				therapyLB;
	
	/**
	 * Only builds the components; the three boxes hold placeholder strings until loadData and the
	 * device reply replace them.
	 */
	public SessionCreateP() {
		initComponents();
	}	
	
	/* *************************************************************
	 * 
	 * 					SEND MESSAGES
	 * 
	 **************************************************************/
	
	
	private void createSession() {
		// create a new session object and fill it's data
		Session session = new Session();
		
		// The session starts at the moment of saving and has no end yet; its state and its score
		// both start at zero.
		session.setStart(new Date()); // start/ end
		session.setEnd(null);
		session.setState(0);
		
		session.setScore(0.0); // score
		
		// the device chosen in the combo box
		Device device = deviceCB.getItemAt(deviceCB.getSelectedIndex()).getValue();
		// The box holds data.Device values from the hub, but the session needs an entities.Device,
		// so a new one is built from the id and given the same name.
		session.setIdDevice(new entities.Device(device.getIdDevice()));
		session.getIdDevice().setName(device.getName());
		
		// The save button has checked that a therapy, a preset variant and a device are selected.
		session.setIdTherapy(therapyCB.getItemAt(therapyCB.getSelectedIndex()).getValue()); // therapy 
		
		// The preset box was filled from the selected therapy by the item listener, so this
		// variant belongs to that therapy.
		session.setIdPresetVariant(presetCB.getItemAt(presetCB.getSelectedIndex()).getValue()); // preset variant
		
		// send the message
		Message message = new Message(IDataHub.class.getName(), MessageType.CONTROL,
				IDataHub.Method.createSession.name(), new Object[] { session });
		// Sending does not wait for any answer; the local lists below are updated right away.
		ClientControlTopComponent.getCommunicator().send(message);
		
		// the lists are built from the therapies' session lists
		session.getIdTherapy().getSessionList().add(session);
		// Adding the session to its therapy's list first is what makes it appear once the lists
		// are reloaded; it is then made the active session.
		MainP.getInstance().reloadListData(); // reloads the lists
		MainP.getInstance().setActiveSession(session);
		
		
	}
	
	/* *************************************************************
	 * 
	 * 					PUBLIC GETTERS AND SETTERS
	 * 
	 **************************************************************/
	
	public void setParentControl(SessionControlP parent) {
		// Called by SessionControlP while it builds its components.
		this.parentControl = parent;
	}
	
	public SessionControlP getParentControl() {
		return parentControl;
	}
	
	/**
	 * Loads the data into the combo boxes, according to the current setup of the parent control.
	 */
	public void loadData() {
		// register as listener
		ClientControlTopComponent.getCommunicator().addDoer(IDeviceListing.class, this);
		// load comboboxes data
		Client client = parentControl.getActiveClient();
		
		// load therapy
		therapyCB.removeAllItems();
		// Requires an active client on the parent; any previous therapies were removed just above,
		// so the box lists only this client's therapies.
		for (Therapy therapy : client.getTherapyList()) {
			therapyCB.addItem(new ComboBoxItem<>(therapy.getName(), therapy));
		}
		// Selects the last therapy, for example index 2 of three, which fires a SELECTED event and
		// loads its presets; with no therapies the index is -1, nothing is selected and the preset
		// box keeps its old items.
		therapyCB.setSelectedIndex(therapyCB.getItemCount() - 1);
		
		// Sent after the therapies are loaded; until the reply arrives the device box keeps
		// whatever it held before.
		getDevices();
	}
	
		
	/**
	 * Requests a list of devices from the hub.
	 * The answer comes to {@link #getDevicesCallback}.
	 */
	public void getDevices() {
		// build message
		Message message = new Message(IHub.class.getName(), IHub.Method.getDevices.name(), IDeviceListing.class.getName(),
				new Object[] {});
		// send message
		ClientControlTopComponent.getCommunicator().send(message);
	}
	
	/**
	 * Callback for {@link #getDevices}
	 * @param devices array of devices
	 */
	public void getDevicesCallback(Device[] devices) {
		// Replaces all devices; an empty array leaves the box empty, so save does nothing until a
		// device is listed.
		deviceCB.removeAllItems();
		for (Device device : devices) {
			deviceCB.addItem(new ComboBoxItem<>(device.getName(), device));
		}
	}
	
	
	private void displayPresetsForTherapy(Therapy therapy){
		presetCB.removeAllItems();
		// Each variant is shown by its note; a therapy whose preset has no variants leaves the box
		// empty and blocks saving.
		for (PresetVariant presetVariant : therapy.getIdPreset().getPresetVariantList()) {
			presetCB.addItem(new ComboBoxItem<>(presetVariant.getNote(), presetVariant));
		}
	}
	
	/* *************************************************************
	 * 
	 * 					AUTOGENERATED STUFF
	 * 
	 **************************************************************/
	
	/*
	 * 
	 * Creates the graphical components, lays them out and
	 * registers their event listeners.
	 * 
	 */
	
	private void initComponents() {// GEN-BEGIN:initComponents
		sessionCreateLB = new JLabel();
		detailsEditP = new JPanel();
		therapyLB = new JLabel();
		deviceLB = new JLabel();
		deviceCB = new JComboBox<>();
		therapyCB = new JComboBox<>();
		presetLB = new JLabel();
		presetCB = new JComboBox<>();
		buttonsP = new JPanel();
		cancelDetailsBT = new JButton();
		saveDetailsBT = new JButton();

		setLayout(new GridBagLayout());

		// The title uses the label's own font, made bold and nine points larger.
		sessionCreateLB.setFont(sessionCreateLB.getFont().deriveFont(sessionCreateLB.getFont().getStyle() | java.awt.Font.BOLD, sessionCreateLB.getFont().getSize()+9));
		Mnemonics.setLocalizedText(sessionCreateLB, NbBundle.getMessage(SessionCreateP.class, "SessionCreateP.sessionCreateLB.text")); // NOI18N
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		add(sessionCreateLB, gridBagConstraints);

		detailsEditP.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(SessionCreateP.class, "SessionCreateP.detailsEditP.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP)); // NOI18N
		detailsEditP.setLayout(new GridBagLayout());

		Mnemonics.setLocalizedText(therapyLB, NbBundle.getMessage(SessionCreateP.class, "SessionCreateP.therapyLB.text")); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 10, 5, 10);
		detailsEditP.add(therapyLB, gridBagConstraints);

		Mnemonics.setLocalizedText(deviceLB, NbBundle.getMessage(SessionCreateP.class, "SessionCreateP.deviceLB.text")); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 10, 5, 10);
		detailsEditP.add(deviceLB, gridBagConstraints);

		// Placeholder text for the empty state; since it is not a ComboBoxItem it never counts as
		// a chosen device.
		deviceCB.setModel(new DefaultComboBoxModel(new String[] {"[žádné dostupné]"}));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 10, 5, 10);
		detailsEditP.add(deviceCB, gridBagConstraints);

		// These placeholder entries are set before the listener is added, so they fire no event;
		// loadData replaces them with real therapies.
		therapyCB.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		therapyCB.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				therapyCBItemStateChanged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 10, 5, 10);
		detailsEditP.add(therapyCB, gridBagConstraints);

		Mnemonics.setLocalizedText(presetLB, NbBundle.getMessage(SessionCreateP.class, "SessionCreateP.presetLB.text")); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 10, 5, 10);
		detailsEditP.add(presetLB, gridBagConstraints);

		presetCB.setModel(new DefaultComboBoxModel(new String[] {"[žádné dostupné]"}));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 10, 5, 10);
		detailsEditP.add(presetCB, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		add(detailsEditP, gridBagConstraints);

		buttonsP.setLayout(new GridBagLayout());

		Mnemonics.setLocalizedText(cancelDetailsBT, NbBundle.getMessage(SessionCreateP.class, "SessionCreateP.cancelDetailsBT.text")); // NOI18N
		cancelDetailsBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelDetailsBTActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 15, 5, 15);
		buttonsP.add(cancelDetailsBT, gridBagConstraints);

		Mnemonics.setLocalizedText(saveDetailsBT, NbBundle.getMessage(SessionCreateP.class, "SessionCreateP.saveDetailsBT.text")); // NOI18N
		saveDetailsBT.setHorizontalAlignment(SwingConstants.RIGHT);
		saveDetailsBT.setVerticalAlignment(SwingConstants.TOP);
		saveDetailsBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveDetailsBTActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 15, 5, 15);
		buttonsP.add(saveDetailsBT, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		add(buttonsP, gridBagConstraints);
	}// GEN-END:initComponents
	
	/**
	 * Runs on the save button; the instanceof checks reject both empty boxes (null) and the String
	 * placeholders.
	 */
	private void saveDetailsBTActionPerformed(
			ActionEvent evt) {// GEN-FIRST:event_saveDetailsBTActionPerformed
		// With no therapy, preset variant or device to choose (an empty box or the placeholder)
		// the form stays open and nothing is sent.
		if (!(therapyCB.getSelectedItem() instanceof ComboBoxItem && presetCB.getSelectedItem() instanceof ComboBoxItem
				&& deviceCB.getSelectedItem() instanceof ComboBoxItem)) {
			return;
		}
		this.createSession();
		// Returns the parent to its details view; createSession has already made the new session
		// active through MainP.
		parentControl.displayDetails();
	}// GEN-LAST:event_saveDetailsBTActionPerformed
	
	private void cancelDetailsBTActionPerformed(
			ActionEvent evt) {// GEN-FIRST:event_cancelDetailsBTActionPerformed
		// Leaves the form without sending; the parent shows the active session's details, or its
		// no-session panel if none is set.
		parentControl.displayDetails();
	}// GEN-LAST:event_cancelDetailsBTActionPerformed
	
	private void therapyCBItemStateChanged(
			ItemEvent evt) {// GEN-FIRST:event_therapyCBItemStateChanged
		
		// Each change also fires DESELECTED for the old item, and removing all items fires only
		// that, so reacting to SELECTED alone keeps the cast below from meeting an empty box.
		if(evt.getStateChange() == ItemEvent.SELECTED){
			Therapy therapy = (Therapy) ((ComboBoxItem) therapyCB.getSelectedItem()).getValue();
			displayPresetsForTherapy(therapy);
		}
	}// GEN-LAST:event_therapyCBItemStateChanged
	
	
}
