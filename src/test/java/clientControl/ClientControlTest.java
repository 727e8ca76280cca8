/*
 * Drives the client-control window through its Swing panels as a user would, while a HubPeer plays
 * the hub over loopback: the tests read the Message requests the window sends, check their method
 * and data, and answer them. Panels and widgets are reached by name through field, all Swing work
 * runs on the event thread through onEdt, and await waits for effects that arrive after a hub
 * answer. The hub, the window and MainP are made once per class and shared by every test. Each
 * test starts from the fresh login that logIn performs. The data comes from buildData, with ids
 * shifted by base.
 */
package clientControl;

import static clientControl.HubPeer.await;
import static clientControl.HubPeer.field;
import static clientControl.HubPeer.onEdt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import entities.Bandsetting;
import entities.Channelsetting;
import entities.Client;
import entities.Clienthasdiagnose;
import entities.Diagnose;
import entities.DiagnoseGroup;
import entities.Device;
import entities.Personnel;
import entities.Preset;
import entities.PresetVariant;
import entities.Round;
import entities.Session;
import entities.Therapy;

import guiElements.DependableButton;

import info.monitorenter.gui.chart.Chart2D;

import interfaces.IRoundChange;
import interfaces.IUserLoginNotif;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSplitPane;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import protocol.Message;
import protocol.MessageType;

/**
 * The window's jobs, run through its panels as a user runs them, against a hub peer on loopback.
 * Each test logs in afresh with data whose ids are new, so that no panel takes it for what an
 * earlier test showed.
 */
public class ClientControlTest {

    /**
     * Hub side of the connection: tests take the window's outgoing messages from it with expect
     * and push answers or control messages with answer and send.
     */
    private static HubPeer hub;
    /**
     * Made once on the event thread and kept for the whole class.
     */
    private static ClientControlTopComponent window;
    /**
     * The singleton that switches between the no-user, clients, sessions and rounds screens; the
     * tests read and drive its state.
     */
    private static MainP mainP;
    /**
     * Offset added to every entity id built in buildData. It grows by 100 before each test, so the
     * first test uses ids 101 to 103 and the second 201 to 203, and a test's ids never match a
     * list the window kept from before.
     */
    private static int base;

    /**
     * Id 1 is the logged-in therapist in every test, so the login request must carry 1; PETR is
     * only the second therapist offered in the therapy form.
     */
    private static final Personnel JANA = personnel(1, "Jana", "Nováková");
    private static final Personnel PETR = personnel(2, "Petr", "Svoboda");

    /**
     * Rebuilt by buildData before each test, so edits the window makes to them do not reach the
     * next test.
     */
    private Client jan;
    private Client eva;

    /**
     * The window is made before accept is called, and MainP.getInstance is read only after the
     * window exists.
     */
    @BeforeClass
    public static void openWindow() throws Exception {
        hub = new HubPeer();
        window = onEdt(ClientControlTopComponent::new);
        hub.accept();
        mainP = MainP.getInstance();
    }

    /**
     * Brings the window to the same state before each test: a new id range, no user, no active
     * client, then a login whose client list holds only jan.
     */
    @Before
    public void logIn() throws Exception {
        base += 100;
        buildData();
        // Logs off and drops the selection locally, whatever the last test left, so that the login
        // below starts from no user.
        onEdt(() -> {
            mainP.userLoggedOff(JANA);
            mainP.setActiveClient(null);
        });
        // Called before the login so that expect below meets the request the login makes and not
        // one left over from an earlier step.
        hub.clear();
        // The login comes as a CONTROL message to IUserLoginNotif, as the hub would send it.
        hub.send(new Message(IUserLoginNotif.class.getName(), MessageType.CONTROL, "userLoggedIn", new Object[]{JANA}));
        Message request = hub.expect("getClientsForTherapist");
        // The request for the therapist's clients carries the logged-in therapist's id, 1 for
        // JANA.
        assertArrayEquals(new Object[]{1}, request.getData());
        // The list fills only after the answer comes back. It is matched by jan's id, which is new
        // in every test, so the wait cannot succeed on the client list of an earlier test.
        hub.answer(request, list(jan));
        await(() -> clientList() != null && clientList().getModel().getSize() == 1
                && clientList().getModel().getElementAt(0).getIdClient().equals(jan.getIdClient()));
        // Shows the clients screen even if the last test left the sessions or rounds screen open.
        onEdt(mainP::forceShowClientsControl);
    }

    @Test
    public void windowOpensShowingNoUserAndIsRegistered() throws Exception {
        // With no user, MainP must hold a NoUserP among its direct children.
        onEdt(() -> mainP.userLoggedOff(JANA));
        assertTrue(onEdt(() -> shows(mainP, NoUserP.class)));
        assertEquals("Klienti", window.getName());

        // The window's registration is checked in the layer resource generated for the module,
        // read as UTF-8 text.
        String layer;
        try (InputStream in = getClass().getResourceAsStream("/META-INF/generated-layer.xml")) {
            layer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(layer.contains("<state opened=\"true\"/>"));
        assertTrue(layer.contains("Actions/Window/clientControl-ClientControlTopComponent.instance"));
        assertTrue(layer.contains("org.netbeans.api.settings.Factory.properties"));
        // The version the window writes into its saved settings must be "1.0".
        Properties properties = new Properties();
        window.writeProperties(properties);
        assertEquals("1.0", properties.getProperty("version"));
    }

    @Test
    public void loginShowsTheTherapistsClientsAndLogoffReturns() throws Exception {
        // After the login in logIn, the no-user panel is gone and the list's first item equals
        // this test's jan.
        assertFalse(onEdt(() -> shows(mainP, NoUserP.class)));
        assertEquals(jan, onEdt(() -> clientList().getModel().getElementAt(0)));

        // A logoff sent from the hub side arrives asynchronously, hence the wait until NoUserP
        // replaces the clients panel.
        hub.send(new Message(IUserLoginNotif.class.getName(), MessageType.CONTROL, "userLoggedOff", new Object[]{JANA}));
        await(() -> shows(mainP, NoUserP.class) && !shows(mainP, ClientControlP.class));
    }

    @Test
    public void filterSwitchesBetweenMineAndAllClients() throws Exception {
        // A toggle button: its text names the current filter, and each click sends a new request
        // for the list.
        AbstractButton filter = field(clients(), "clientFilterSwB");
        onEdt(() -> filter.doClick());
        assertEquals("Všichni", filter.getText());
        // Switching to all clients asks for getAllClients, and the list shows both clients once
        // the answer arrives.
        hub.answer(hub.expect("getAllClients"), list(jan, eva));
        await(() -> clientList().getModel().getSize() == 2);

        onEdt(() -> filter.doClick());
        assertEquals("Pouze moji", filter.getText());
        // Switching back asks again for the therapist's clients rather than reusing the earlier
        // list.
        hub.answer(hub.expect("getClientsForTherapist"), list(jan));
        await(() -> clientList().getModel().getSize() == 1);
    }

    @Test
    public void searchFiltersByNameOrBirthNumber() throws Exception {
        // Only jan is loaded, so the counts are 1 or 0. "dvořák" matches "Dvořák" in a different
        // case, "850101" matches the start of jan's birth number, and "malá" matches only Eva, who
        // is not in this list. An empty search shows jan again.
        JTextComponent search = field(clients(), "searchTF");
        assertEquals(1, (int) onEdt(() -> search(search, "dvořák")));
        assertEquals(1, (int) onEdt(() -> search(search, "850101")));
        assertEquals(0, (int) onEdt(() -> search(search, "malá")));
        assertEquals(1, (int) onEdt(() -> search(search, "")));
    }

    @Test
    public void selectingAClientShowsItsDetailsDiagnosesTherapiesAndSessions() throws Exception {
        // Selecting jan fills the detail panel from the objects built in buildData, without any
        // hub request.
        selectJan();
        ClientDetailP detail = detail();
        assertEquals("Jan", text(detail, "firstnameValueLB"));
        assertEquals("8501011234", text(detail, "birthNumberValueLB"));
        // The diagnosis and therapy tables are checked by their label texts with markup removed,
        // through labels.
        assertTrue(onEdt(() -> labels(field(detail, "diagnoseViewP")).contains("F90.0")));
        assertTrue(onEdt(() -> labels(field(detail, "therapyViewP")).contains("Relaxace")));
        // Jan's one session, built on his first therapy, appears in the session list inside the
        // client detail.
        assertEquals(1, (int) onEdt(() -> sessionList(field(detail, "sessionListP1")).getModel().getSize()));
        assertSame(detail, onEdt(() -> ((JSplitPane) field(clients(), "jSplitPane1")).getRightComponent()));
    }

    @Test
    public void creatingAClientSendsItAndShowsAllClients() throws Exception {
        // The new-client button puts the create form in the right half of the clients split pane.
        onEdt(() -> ((AbstractButton) field(clients(), "newClientBT")).doClick());
        ClientCreateP form = field(clients(), "clientCreateP");
        onEdt(() -> {
            setText(form, "firstnameTF", "Karel");
            setText(form, "lastnameTF", "Novák");
            setText(form, "birthNumberTF", "0003031111");
            // An empty birth date makes no client: the form stays open.
            ((AbstractButton) field(form, "saveDetailsBT")).doClick();
            return null;
        });
        // The first save had no birth date, so the form is still the right component.
        assertSame(form, rightOf(clients()));
        onEdt(() -> {
            // Epoch time written in the default date format. The assertions below expect the form
            // to read it back as exactly new Date(0).
            setText(form, "birthDateTF", java.text.DateFormat.getDateInstance().format(new Date(0)));
            ((AbstractButton) field(form, "saveDetailsBT")).doClick();
            return null;
        });
        // A new client is sent with no id, carrying the values typed into the form.
        Client created = (Client) hub.expect("createClient").getData()[0];
        assertEquals("Karel", created.getFirstname());
        assertEquals("0003031111", created.getBirthNumber());
        assertEquals(new Date(0), created.getBirthDate());
        assertNull(created.getIdClient());
        // After creating, the window asks for all clients. That request is left unanswered here,
        // because the new client is already active and shown.
        hub.expect("getAllClients");
        assertEquals("Karel", onEdt(() -> mainP.getActiveClient().getFirstname()));
        assertEquals("Karel", text(detail(), "firstnameValueLB"));
    }

    @Test
    public void editingAClientSendsTheChangedClient() throws Exception {
        // Editing starts from the selected client's detail panel; editDetailsBT1 turns its labels
        // into text fields.
        selectJan();
        ClientDetailP detail = detail();
        onEdt(() -> {
            ((AbstractButton) field(detail, "editDetailsBT1")).doClick();
            setText(detail, "firstnameTF", "Honza");
            ((AbstractButton) field(detail, "saveDetailsBT")).doClick();
            return null;
        });
        // The sent client keeps jan's id and his untouched last name, and only the first name
        // changes.
        Client sent = (Client) hub.expect("updateClient").getData()[0];
        assertEquals(jan.getIdClient(), sent.getIdClient());
        assertEquals("Honza", sent.getFirstname());
        assertEquals("Dvořák", sent.getLastname());
        // The value label shows the new name without waiting for any answer from the hub.
        assertEquals("Honza", text(detail, "firstnameValueLB"));
    }

    /** The only test that opens the diagnosis form, so its first opening happens here. */
    @Test
    public void diagnosisFormAddsEditsAndDeletesDiagnoses() throws Exception {
        // The detail panel's two combo boxes are filled only from the hub's answers to
        // getDiagnoseGroups and getDiagnoses.
        selectJan();
        ClientDetailP detail = detail();
        JComboBox<?> groupCB = field(detail, "diagnoseGroupEditCB");
        JComboBox<?> diagnoseCB = field(detail, "diagnoseEditCB");
        // The form opens before the groups and diagnoses have come.
        onEdt(() -> ((AbstractButton) field(detail, "newDiagnoseBT")).doClick());
        // Answers the two lists in the order the form asks for them: groups first, then diagnoses.
        answerDiagnosisLists();
        // Two groups, and for the first group F its two diagnoses, F90.0 and F81.0. A group is
        // shown as "(" + code + ")" + description.
        await(() -> groupCB.getItemCount() == 2 && diagnoseCB.getItemCount() == 2);
        assertEquals("(F)Duševní poruchy", onEdt(groupCB::getSelectedItem));
        assertEquals("Specifická porucha čtení", onEdt(() -> diagnoseCB.getItemAt(1)));

        // Choosing group G refills the diagnosis box with G's diagnoses, so item 1 becomes G43.0,
        // the diagnosis with id 4.
        onEdt(() -> groupCB.setSelectedIndex(1));
        assertEquals("Migréna bez aury", onEdt(() -> diagnoseCB.getItemAt(1)));
        // Picks diagnosis 4 with a note, so that create sends a row linking jan to that diagnosis.
        onEdt(() -> {
            diagnoseCB.setSelectedIndex(1);
            setText(detail, "diagnoseNoteEditTF", "nová");
            ((AbstractButton) field(detail, "confirmDiagnoseEditBT")).doClick();
            return null;
        });
        Clienthasdiagnose created = (Clienthasdiagnose) hub.expect("createClienthasdiagnose").getData()[0];
        assertEquals(Integer.valueOf(4), created.getIdDiagnose().getIdDiagnose());
        assertEquals(jan.getIdClient(), created.getIdClient().getIdClient());
        // The new row appears in the table at once, as row 2 after the original F90.0 row.
        assertTrue(onEdt(() -> labels(field(detail, "diagnoseViewP")).contains("G43.0")));

        // Editing the new row starts from its own group and diagnosis.
        onEdt(() -> rowButton(field(detail, "diagnoseViewP"), 2, 0).doClick());
        // The edit form asks for the lists again, then preselects the row's own group and
        // diagnosis.
        answerDiagnosisLists();
        await(() -> "(G)Nemoci nervové soustavy".equals(groupCB.getSelectedItem())
                && "Migréna bez aury".equals(diagnoseCB.getSelectedItem()));
        // Only the note changes; the diagnosis stays id 4 in the update.
        onEdt(() -> {
            setText(detail, "diagnoseNoteEditTF", "upraveno");
            ((AbstractButton) field(detail, "confirmDiagnoseEditBT")).doClick();
            return null;
        });
        Clienthasdiagnose updated = (Clienthasdiagnose) hub.expect("updateClienthasdiagnose").getData()[0];
        assertEquals("upraveno", updated.getNote());
        assertEquals(Integer.valueOf(4), updated.getIdDiagnose().getIdDiagnose());

        // Button 0 of a row edits it and button 1 deletes it. Row 1 is the F90.0 row built in
        // buildData with id base + 1, and deleting it removes F90.0 from the table.
        onEdt(() -> rowButton(field(detail, "diagnoseViewP"), 1, 1).doClick());
        Clienthasdiagnose deleted = (Clienthasdiagnose) hub.expect("deleteClienthasdiagnose").getData()[0];
        assertEquals(Integer.valueOf(base + 1), deleted.getIdClienthasdiagnose());
        assertFalse(onEdt(() -> labels(field(detail, "diagnoseViewP")).contains("F90.0")));
    }

    @Test
    public void therapyFormAddsAndEditsTherapies() throws Exception {
        // The therapy form asks for therapists and presets; answerTherapyLists answers both and
        // waits until the preset is in.
        selectJan();
        ClientDetailP detail = detail();
        onEdt(() -> ((AbstractButton) field(detail, "newTherapyBT")).doClick());
        answerTherapyLists();
        JComboBox<?> therapistCB = field(detail, "therapyEditTherapistCB");
        // Two therapists are offered, and the logged-in one, JANA, is preselected under the name
        // "Jana Nováková".
        await(() -> therapistCB.getItemCount() == 2 && "Jana Nováková".equals(therapistCB.getSelectedItem()));
        onEdt(() -> {
            setText(detail, "therapyEditNameTF", "Trénink");
            ((AbstractButton) field(detail, "confirmTherapyEditBT")).doClick();
            return null;
        });
        // The created therapy carries the typed name, the preselected therapist, the one preset
        // offered (id base + 1) and a count of 10.
        Therapy created = (Therapy) hub.expect("createTherapy").getData()[0];
        assertEquals("Trénink", created.getName());
        assertEquals(JANA, created.getIdPersonnel());
        assertEquals(Integer.valueOf(base + 1), created.getIdPreset().getIdPreset());
        assertEquals(10, created.getCount());
        assertTrue(onEdt(() -> labels(field(detail, "therapyViewP")).contains("Trénink")));

        // Button 0 of row 1 opens "Terapie pozornosti", jan's first therapy, for editing; the form
        // fills its name and asks for the lists again.
        onEdt(() -> rowButton(field(detail, "therapyViewP"), 1, 0).doClick());
        answerTherapyLists();
        JTextComponent name = field(detail, "therapyEditNameTF");
        await(() -> "Terapie pozornosti".equals(name.getText()) && therapistCB.getItemCount() == 2);
        onEdt(() -> {
            // Index 1 is PETR, so the update carries his Personnel object and the table shows his
            // full name.
            therapistCB.setSelectedIndex(1);
            ((AbstractButton) field(detail, "confirmTherapyEditBT")).doClick();
            return null;
        });
        Therapy updated = (Therapy) hub.expect("updateTherapy").getData()[0];
        assertEquals(Integer.valueOf(base + 1), updated.getIdTherapy());
        assertEquals(PETR, updated.getIdPersonnel());
        assertTrue(onEdt(() -> labels(field(detail, "therapyViewP")).contains("Petr Svoboda")));
    }

    @Test
    public void sessionsScreenFiltersByTherapyAndShowsASession() throws Exception {
        // The sessions screen lists the sessions of jan, the active client.
        openSessionsScreen();
        SessionListP sessionList = field(mainP.getSessionControlP(), "sessionListP1");
        JComboBox<?> filter = field(sessionList, "filterTherapiesCB");
        // Three entries: index 1 is jan's first therapy, which has one session, and index 2 is
        // "Relaxace", which has none.
        assertEquals(3, (int) onEdt(filter::getItemCount));
        onEdt(() -> filter.setSelectedIndex(2));
        assertEquals(0, (int) onEdt(() -> sessionList(sessionList).getModel().getSize()));
        onEdt(() -> filter.setSelectedIndex(1));
        assertEquals(1, (int) onEdt(() -> sessionList(sessionList).getModel().getSize()));

        // A single click on the first session shows its detail in the right half of the sessions
        // split pane.
        click(sessionList(sessionList), 0, 1);
        SessionDetailP detail = field(mainP.getSessionControlP(), "sessionDetailP1");
        assertSame(detail, rightOf(mainP.getSessionControlP()));
        assertEquals("Terapie pozornosti", text(detail, "therapyValueLB"));
        assertEquals("Základní varianta", text(detail, "presetLB"));
        // stateCB's index equals the session's state, 1 here.
        assertEquals(1, (int) onEdt(() -> ((JComboBox<?>) field(detail, "stateCB")).getSelectedIndex()));
        // Both rounds built in buildData are listed.
        assertEquals(2, (int) onEdt(() -> ((JList<?>) field(field(detail, "roundsSP1"), "list")).getModel().getSize()));
    }

    /** A therapy made in the window has no id: its filter entry lists its own sessions alone. */
    @Test
    public void sessionFilterTakesATherapyMadeInTheWindow() throws Exception {
        // The created therapy is never answered by the hub, so it keeps no id. After the two built
        // therapies, it is entry 3 in each filter box and entry 2 in the form's therapy box.
        selectJan();
        ClientDetailP detail = detail();
        onEdt(() -> ((AbstractButton) field(detail, "newTherapyBT")).doClick());
        answerTherapyLists();
        onEdt(() -> {
            setText(detail, "therapyEditNameTF", "Trénink");
            ((AbstractButton) field(detail, "confirmTherapyEditBT")).doClick();
            return null;
        });
        hub.expect("createTherapy");
        SessionControlP control = mainP.getSessionControlP();
        SessionListP sessionList = field(control, "sessionListP1");
        onEdt(() -> ((AbstractButton) field(sessionList, "newSessionBT")).doClick());
        SessionCreateP form = field(control, "sessionCreateP1");
        // Devices are answered as data.Device, the type IDeviceListing takes, not as the
        // entities.Device used in the built sessions.
        hub.answer(hub.expect("getDevices"), new data.Device[]{new data.Device(1, "EEG 1")});
        onEdt(() -> ((JComboBox<?>) field(form, "therapyCB")).setSelectedIndex(2));
        onEdt(() -> ((AbstractButton) field(form, "saveDetailsBT")).doClick());
        hub.expect("createSession");

        JComboBox<?> filter = field(sessionList, "filterTherapiesCB");
        // Entry 1 still finds the session of "Terapie pozornosti", so the id-less therapy does not
        // take over a filter entry that has an id.
        onEdt(() -> filter.setSelectedIndex(1));
        click(sessionList(sessionList), 0, 1);
        assertEquals("Terapie pozornosti", text(field(control, "sessionDetailP1"), "therapyValueLB"));
        onEdt(() -> filter.setSelectedIndex(3));
        assertEquals(1, (int) onEdt(() -> sessionList(sessionList).getModel().getSize()));
        click(sessionList(sessionList), 0, 1);
        assertEquals("Trénink", text(field(control, "sessionDetailP1"), "therapyValueLB"));
        // Entry 0 lists the sessions of every therapy, here the built one and the new one.
        onEdt(() -> filter.setSelectedIndex(0));
        assertEquals(2, (int) onEdt(() -> sessionList(sessionList).getModel().getSize()));

        // The session list inside the client detail has its own filter, and it also picks up the
        // new therapy at entry 3.
        JComboBox<?> clientFilter = field(field(detail, "sessionListP1"), "filterTherapiesCB");
        onEdt(() -> clientFilter.setSelectedIndex(3));
        JList<?> clientSessions = sessionList(field(detail, "sessionListP1"));
        assertEquals(1, (int) onEdt(() -> clientSessions.getModel().getSize()));
        assertEquals("Trénink", onEdt(() -> ((Session) clientSessions.getModel().getElementAt(0)).getIdTherapy().getName()));
    }

    @Test
    public void createdSessionIsListedSelectedAndStaysAfterARound() throws Exception {
        // The form's save is refused while the chosen therapy's preset has no variants.
        openSessionsScreen();
        // Jan's second therapy, which the form selects first, gets a preset with no variants.
        onEdt(() -> mainP.getActiveClient().getTherapyList().get(1).setIdPreset(new Preset()));
        SessionControlP control = mainP.getSessionControlP();
        SessionListP sessionList = field(control, "sessionListP1");
        onEdt(() -> ((AbstractButton) field(sessionList, "newSessionBT")).doClick());
        SessionCreateP form = field(control, "sessionCreateP1");
        assertSame(form, rightOf(control));
        // Two devices are offered; the first is selected when the list arrives, which the wait
        // below checks.
        hub.answer(hub.expect("getDevices"), new data.Device[]{new data.Device(1, "EEG 1"), new data.Device(2, "EEG 2")});
        await(() -> "EEG 1".equals(String.valueOf(((JComboBox<?>) field(form, "deviceCB")).getSelectedItem())));
        // With no preset variant to choose, saving makes no session and the form stays open.
        onEdt(() -> ((AbstractButton) field(form, "saveDetailsBT")).doClick());
        assertSame(form, rightOf(control));
        // Switches to jan's first therapy, whose preset has two variants, and to the second
        // device, id 2.
        onEdt(() -> ((JComboBox<?>) field(form, "therapyCB")).setSelectedIndex(0));
        onEdt(() -> ((JComboBox<?>) field(form, "deviceCB")).setSelectedIndex(1));
        onEdt(() -> ((AbstractButton) field(form, "saveDetailsBT")).doClick());

        // A new session takes its therapy's first preset variant (id base + 1), starts in state 0,
        // and uses the chosen device.
        Session created = (Session) hub.expect("createSession").getData()[0];
        assertEquals(Integer.valueOf(base + 1), created.getIdTherapy().getIdTherapy());
        assertEquals(Integer.valueOf(base + 1), created.getIdPresetVariant().getIdPresetVariant());
        assertEquals(0, created.getState());
        assertEquals(Integer.valueOf(2), created.getIdDevice().getIdDevice());
        // The new session becomes the active one, is selected in the sessions list, is added to
        // the client detail's list as well, and is shown in the detail panel.
        Session active = onEdt(mainP::getActiveSession);
        assertEquals(2, (int) onEdt(() -> sessionList(sessionList).getModel().getSize()));
        assertSame(active, onEdt(() -> sessionList(sessionList).getSelectedValue()));
        assertEquals(2, (int) onEdt(() -> sessionList(field(detail(), "sessionListP1")).getModel().getSize()));
        assertSame(field(control, "sessionDetailP1"), rightOf(control));

        // A round made on the new session must leave both session lists at two entries.
        onEdt(() -> mainP.getRoundControlP().createNewRound());
        hub.expect("createRound");
        assertEquals(2, (int) onEdt(() -> sessionList(sessionList).getModel().getSize()));
        assertEquals(2, (int) onEdt(() -> sessionList(field(detail(), "sessionListP1")).getModel().getSize()));
    }

    @Test
    public void changingASessionsStateSendsTheSession() throws Exception {
        // Opens the sessions screen and the detail of jan's built session, which has state 1 and
        // an end time.
        SessionDetailP detail = openJansSession();
        onEdt(() -> {
            ((JComboBox<?>) field(detail, "stateCB")).setSelectedIndex(0);
            ((AbstractButton) field(detail, "confirmStateBT")).doClick();
            return null;
        });
        // Going back to state 0 sends the session with no end, and the end label shows the
        // in-progress text.
        Session sent = (Session) hub.expect("updateSession").getData()[0];
        assertEquals(Integer.valueOf(base + 1), sent.getIdSession());
        assertEquals(0, sent.getState());
        assertNull(sent.getEnd());
        assertEquals("V průběhu...", text(detail, "endValueLB"));
    }

    @Test
    public void changingASessionsPresetVariantSendsTheSession() throws Exception {
        SessionDetailP detail = openJansSession();
        JComboBox<?> variants = field(detail, "presetCB");
        // The change button starts the variant box at index 0, the session's current variant base
        // + 1.
        onEdt(() -> ((AbstractButton) field(detail, "changePresetBT")).doClick());
        assertEquals(0, (int) onEdt(variants::getSelectedIndex));
        onEdt(() -> {
            // Index 1 is the second variant, base + 2, which the update carries and the preset
            // label then shows.
            variants.setSelectedIndex(1);
            ((AbstractButton) field(detail, "savePresetBT")).doClick();
            return null;
        });
        Session sent = (Session) hub.expect("updateSession").getData()[0];
        assertEquals(Integer.valueOf(base + 2), sent.getIdPresetVariant().getIdPresetVariant());
        assertEquals("Pokročilá varianta", text(detail, "presetLB"));
    }

    @Test
    public void creatingARoundShowsItAndTellsTheRoundChange() throws Exception {
        // The empty rounds panel, shown with no session, makes no round.
        RoundControlP rounds = mainP.getRoundControlP();
        // With no session open, the rounds screen shows its empty panel.
        assertSame(field(rounds, "noRoundP1"), rightOf(rounds));
        onEdt(() -> ((AbstractButton) field(field(rounds, "noRoundP1"), "createRoundBT")).doClick());

        SessionDetailP detail = openJansSession();
        // Called after the session is opened so that the two expects below meet only what
        // newRoundBT sends.
        hub.clear();
        onEdt(() -> ((AbstractButton) field(detail, "newRoundBT")).doClick());
        // The new round belongs to the open session, id base + 1.
        Round created = (Round) hub.expect("createRound").getData()[0];
        assertEquals(Integer.valueOf(base + 1), created.getIdSession().getIdSession());
        // The same round is also sent to IRoundChange as setRoundData, with the same start.
        Message change = hub.expect(IRoundChange.Method.setRoundData.name());
        assertEquals(IRoundChange.class.getName(), change.getReceiver());
        assertEquals(created.getStart(), ((Round) change.getData()[0]).getStart());

        RoundDetailP roundDetail = field(rounds, "roundDetailP2");
        assertSame(roundDetail, rightOf(rounds));
        // A round just created is shown as not recorded; the list holds the two built rounds plus
        // the new one, three in all.
        assertEquals(RoundDetailP.State.NOT_RECORDED, field(roundDetail, "state"));
        JList<?> roundList = field(field(rounds, "roundsSP1"), "list");
        assertEquals(3, (int) onEdt(() -> roundList.getModel().getSize()));

        // Index 0 is the round built with an end and a score of 42.5, so its detail is recorded,
        // shows the score and puts a chart first in the graph panel.
        click(roundList, 0, 1);
        assertEquals(RoundDetailP.State.RECORDED, field(roundDetail, "state"));
        assertEquals("42.5", text(roundDetail, "scoreValueLB"));
        assertTrue(onEdt(() -> ((Container) field(roundDetail, "roundGraphP")).getComponent(0) instanceof Chart2D));
    }

    @Test
    public void timelineAndShortDetailsMoveBetweenTheScreens() throws Exception {
        // A client has to be active before the sessions screen can be opened from its detail.
        selectJan();
        // The new-session button under the client's own session list.
        onEdt(() -> ((AbstractButton) field(field(detail(), "sessionListP1"), "newSessionBT")).doClick());
        SessionControlP control = mainP.getSessionControlP();
        assertTrue(onEdt(() -> shows(mainP, SessionControlP.class)));
        // The timeline follows the screen change: SESSION here, and CLIENT after the return below.
        assertEquals(TimeLineP.State.SESSION, field(field(mainP, "timeLineP"), "state"));
        SessionCreateP form = field(control, "sessionCreateP1");
        assertSame(form, rightOf(control));
        // The form offers only jan's two therapies, since this test creates none.
        assertEquals(2, (int) onEdt(() -> ((JComboBox<?>) field(form, "therapyCB")).getItemCount()));
        // Cancelling leaves the empty session panel on the right.
        onEdt(() -> ((AbstractButton) field(form, "cancelDetailsBT")).doClick());
        assertSame(field(control, "noSessionP1"), rightOf(control));

        // A double click on the first session, then the timeline's round button, moves to the
        // rounds screen.
        click(sessionList(field(control, "sessionListP1")), 0, 2);
        onEdt(() -> ((AbstractButton) field(field(mainP, "timeLineP"), "roundBT")).doClick());
        assertTrue(onEdt(() -> shows(mainP, RoundControlP.class)));
        ClientShortDetailP clientShort = field(mainP.getRoundControlP(), "clientShortDetailP1");
        // A double click on the short client detail, with clickCount 2 in the event, returns to
        // the clients screen.
        onEdt(() -> clientShort.mouseClicked(new MouseEvent(clientShort, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false)));
        assertTrue(onEdt(() -> shows(mainP, ClientControlP.class)));
        assertEquals(TimeLineP.State.CLIENT, field(field(mainP, "timeLineP"), "state"));
    }

    /* ---------- data ---------- */

    private void buildData() {
        // One preset with two variants serves all three therapies: variant base + 1 is the built
        // session's, and base + 2 is the one chosen in the variant test.
        Preset preset = new Preset();
        preset.setIdPreset(base + 1);
        preset.setName("SMR");
        preset.getPresetVariantList().add(variant(base + 1, "Základní varianta"));
        preset.getPresetVariantList().add(variant(base + 2, "Pokročilá varianta"));
        // Device id 1 backs the built session only; devices offered in the create form come as
        // data.Device from the hub.
        Device device = new Device(1);
        device.setName("EEG 1");

        // Jan's therapies get ids base + 1 and base + 3, Eva's gets base + 2. The order of the
        // calls fixes jan's therapy list as attention then "Relaxace", which the tests read by
        // index.
        jan = client(base + 1, "Jan", "Dvořák", "8501011234");
        Therapy attention = therapy(base + 1, jan, JANA, preset, "Terapie pozornosti");
        therapy(base + 3, jan, JANA, preset, "Relaxace");
        // The session has state 1, start and end at 1,000,000 and 2,000,000 ms, and score 42.5. It
        // is linked from its therapy, and its rounds link back to it.
        Session session = new Session();
        session.setIdSession(base + 1);
        session.setIdTherapy(attention);
        session.setIdDevice(device);
        session.setIdPresetVariant(preset.getPresetVariantList().get(0));
        session.setStart(new Date(1_000_000));
        session.setEnd(new Date(2_000_000));
        session.setState(1);
        session.setScore(42.5);
        attention.getSessionList().add(session);
        session.getRoundList().add(round(base + 1, session, 42.5, true));
        session.getRoundList().add(round(base + 2, session, 0d, false));
        // Jan's one diagnosis row, id base + 1, points to diagnosis 1, F90.0. It is the row the
        // diagnosis test deletes.
        Clienthasdiagnose row = new Clienthasdiagnose();
        row.setIdClienthasdiagnose(base + 1);
        row.setIdClient(jan);
        row.setIdDiagnose(diagnoses().get(0));
        row.setNote("potvrzeno");
        jan.getClienthasdiagnoseList().add(row);

        eva = client(base + 2, "Eva", "Malá", "9055125678");
        therapy(base + 2, eva, PETR, preset, "Relaxace");
    }

    /**
     * Builds a Personnel with only an id and a name, enough for the login and the therapist box.
     */
    private static Personnel personnel(int id, String firstname, String lastname) {
        Personnel personnel = new Personnel();
        personnel.setIdPersonnel(id);
        personnel.setFirstname(firstname);
        personnel.setLastname(lastname);
        return personnel;
    }

    /**
     * Every client gets the epoch as birth date; the birth number is the text the search test
     * matches.
     */
    private static Client client(int id, String firstname, String lastname, String birthNumber) {
        Client client = new Client();
        client.setIdClient(id);
        client.setFirstname(firstname);
        client.setLastname(lastname);
        client.setBirthNumber(birthNumber);
        client.setBirthDate(new Date(0));
        return client;
    }

    /**
     * Links both ways: the therapy points to its client, and it is appended to the client's
     * therapy list, so the list order is the call order.
     */
    private static Therapy therapy(int id, Client client, Personnel therapist, Preset preset, String name) {
        Therapy therapy = new Therapy(id, name, 10, "", 0);
        therapy.setIdClient(client);
        therapy.setIdPersonnel(therapist);
        therapy.setIdPreset(preset);
        client.getTherapyList().add(therapy);
        return therapy;
    }

    /**
     * Each variant gets empty band and channel settings rather than null ones.
     */
    private static PresetVariant variant(int id, String note) {
        PresetVariant variant = new PresetVariant();
        variant.setIdPresetVariant(id);
        variant.setNote(note);
        variant.setIdBandsetting(new Bandsetting());
        variant.setIdChannelsetting(new Channelsetting());
        return variant;
    }

    /**
     * Both rounds start at 1,100,000 ms, inside the session. Only an ended round gets an end, at
     * 1,200,000 ms.
     */
    private static Round round(int id, Session session, double score, boolean ended) {
        Round round = new Round();
        round.setIdRound(id);
        round.setIdSession(session);
        round.setStart(new Date(1_100_000));
        round.setEnd(ended ? new Date(1_200_000) : null);
        round.setScore(score);
        return round;
    }

    /**
     * Fixed ids 1 and 2, not shifted by base; each call builds new objects.
     */
    private static List<DiagnoseGroup> groups() {
        return list(group(1, "F", "Duševní poruchy"), group(2, "G", "Nemoci nervové soustavy"));
    }

    private static DiagnoseGroup group(int id, String code, String description) {
        DiagnoseGroup group = new DiagnoseGroup();
        group.setIdDiagnoseGroup(id);
        group.setCode(code);
        group.setDescription(description);
        return group;
    }

    /**
     * Ids 1 to 4 are fixed and not shifted by base, since the diagnosis test checks id 4. Two
     * diagnoses per group, in the order the combo boxes list them.
     */
    private static List<Diagnose> diagnoses() {
        List<DiagnoseGroup> groups = groups();
        return list(diagnose(1, groups.get(0), "F90.0", "Porucha aktivity a pozornosti"),
                diagnose(2, groups.get(0), "F81.0", "Specifická porucha čtení"),
                diagnose(3, groups.get(1), "G40.3", "Epilepsie"),
                diagnose(4, groups.get(1), "G43.0", "Migréna bez aury"));
    }

    private static Diagnose diagnose(int id, DiagnoseGroup group, String code, String name) {
        Diagnose diagnose = new Diagnose();
        diagnose.setIdDiagnose(id);
        diagnose.setIdDiagnoseGroup(group);
        diagnose.setCode(code);
        diagnose.setName(name);
        return diagnose;
    }

    /**
     * Copied into an ArrayList because the lists List.of returns cannot be changed, while these
     * lists are handed to entities and panels that may add to them.
     */
    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return new ArrayList<>(List.of(items));
    }

    /**
     * Static because it uses only the fixed groups and diagnoses; both replies go to the requests
     * the form sent.
     */
    private static void answerDiagnosisLists() throws Exception {
        hub.answer(hub.expect("getDiagnoseGroups"), groups());
        hub.answer(hub.expect("getDiagnoses"), diagnoses());
    }

    private void answerTherapyLists() throws Exception {
        // The only preset offered is the one jan's therapies already use, so the form's choice is
        // id base + 1.
        Preset preset = jan.getTherapyList().get(0).getIdPreset();
        hub.answer(hub.expect("getTherapists"), list(JANA, PETR));
        hub.answer(hub.expect("getPresets"), list(preset));
        // The presets come last; the form is ready once this test's preset is in.
        await(() -> list(preset).equals(field(detail(), "presets")));
    }

    /* ---------- acting on the window ---------- */

    private static ClientControlP clients() throws ReflectiveOperationException {
        // The clients screen, reached through MainP's clientsP field; the other helpers start from
        // it.
        return field(mainP, "clientsP");
    }

    private static ClientDetailP detail() throws ReflectiveOperationException {
        return field(clients(), "clientDetailP1");
    }

    /**
     * The scroll panel wraps the JList in its field list.
     */
    private static JList<Client> clientList() throws ReflectiveOperationException {
        return field(field(clients(), "clientsSP"), "list");
    }

    private static JList<?> sessionList(SessionListP sessionList) throws ReflectiveOperationException {
        return field(field(sessionList, "sessionsSP1"), "list");
    }

    /**
     * After login jan is the list's only item, so index 0 selects him and makes him the active
     * client.
     */
    private void selectJan() throws Exception {
        click(clientList(), 0, 1);
        assertEquals(jan, onEdt(mainP::getActiveClient));
    }

    /**
     * The timeline's session button switches MainP to the sessions screen for the active client.
     */
    private void openSessionsScreen() throws Exception {
        selectJan();
        onEdt(() -> ((AbstractButton) field(field(mainP, "timeLineP"), "sessionBT")).doClick());
        assertTrue(onEdt(() -> shows(mainP, SessionControlP.class)));
    }

    private SessionDetailP openJansSession() throws Exception {
        openSessionsScreen();
        // The first row is jan's built session; a single click opens its detail.
        click(sessionList(field(mainP.getSessionControlP(), "sessionListP1")), 0, 1);
        return field(mainP.getSessionControlP(), "sessionDetailP1");
    }

    /** A click of the list item as the mouse makes it: the press selects, then the click. */
    private static void click(JList<?> list, int index, int count) throws Exception {
        onEdt(() -> {
            // Laid out as on screen; here nothing shows the list.
            list.setSize(list.getPreferredSize());
            // Selecting the row directly plays the part of the press, which the dispatched click
            // alone does not carry.
            list.setSelectedIndex(index);
            // The cell's bounds are known only once the list has the size set above.
            Rectangle cell = list.getCellBounds(index, index);
            // The click lands one pixel inside the cell, with count as the click count, so
            // listeners that test for double clicks see 2.
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0,
                    cell.x + 1, cell.y + 1, count, false));
        });
    }

    /**
     * Any panel with a jSplitPane1 field: the clients, sessions and rounds screens.
     */
    private static Component rightOf(Object control) throws Exception {
        return onEdt(() -> ((JSplitPane) field(control, "jSplitPane1")).getRightComponent());
    }

    /**
     * Looks only at direct children, as MainP holds one screen panel at a time.
     */
    private static boolean shows(Container container, Class<?> panel) {
        for (Component child : container.getComponents()) {
            if (panel.isInstance(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The count is read right after setText, so the list must already be filtered when the text
     * changes.
     */
    private static int search(JTextComponent search, String text) throws ReflectiveOperationException {
        search.setText(text);
        return clientList().getModel().getSize();
    }

    /**
     * Reads a JLabel field's text on the event thread.
     */
    private static String text(Object owner, String label) throws Exception {
        return onEdt(() -> ((JLabel) field(owner, label)).getText());
    }

    /**
     * Not wrapped in onEdt: the tests call it from inside their own onEdt blocks.
     */
    private static void setText(Object owner, String field, String text) throws ReflectiveOperationException {
        ((JTextComponent) field(owner, field)).setText(text);
    }

    /**
     * Markup is removed, so a label such as "<html><b>F90.0</b></html>" yields "F90.0".
     */
    private static List<String> labels(Container table) {
        List<String> texts = new ArrayList<>();
        for (Component child : table.getComponents()) {
            if (child instanceof JLabel) {
                texts.add(((JLabel) child).getText().replaceAll("<[^>]*>", ""));
            }
        }
        return texts;
    }

    /** The button'th icon button of the row'th data row of a table of ClientDetailP. */
    private static DependableButton<?> rowButton(Container table, int row, int button) {
        List<DependableButton<?>> buttons = new ArrayList<>();
        collectButtons(table, buttons);
        int perRow = buttons.size() / (int) buttons.stream().map(DependableButton::getDependentOn).distinct().count();
        return buttons.get((row - 1) * perRow + button);
    }

    /**
     * Depth first in component order; a DependableButton is collected but not searched inside.
     */
    private static void collectButtons(Container container, List<DependableButton<?>> buttons) {
        for (Component child : container.getComponents()) {
            if (child instanceof DependableButton) {
                buttons.add((DependableButton<?>) child);
            } else if (child instanceof Container) {
                collectButtons((Container) child, buttons);
            }
        }
    }
}
