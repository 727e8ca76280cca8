/*
 * Checks Communicator against a HubPeer on loopback: that an answer to a request reaches the doer
 * registered for its callback receiver, on the Swing event thread and only after the sending code
 * returns; that an object sent twice carries its changed fields the second time; and that with no
 * hub listening, neither construction nor send throws.
 */
package communicator;

import static clientControl.HubPeer.await;
import static clientControl.HubPeer.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import clientControl.HubPeer;

import entities.Personnel;

import interfaces.IDataHub;
import interfaces.ITherapistListing;
import interfaces.IUserLoginNotif;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.Test;

import protocol.Message;
import protocol.MessageType;

public class CommunicatorTest {

    @Test
    public void answerReachesTheDoerOnTheEventThreadAfterSendReturned() throws Exception {
        HubPeer hub = new HubPeer();
        Communicator communicator = new Communicator();
        // Accept blocks until a connection arrives, so it comes after the Communicator is made.
        hub.accept();
        TherapistDoer doer = new TherapistDoer();
        communicator.addDoer(ITherapistListing.class, doer);

        onEdt(() -> {
            communicator.send(new Message(IDataHub.class.getName(), IDataHub.Method.getTherapists.name(),
                    ITherapistListing.class.getName(), new Object[]{}));
            // HubPeer.answer names the answer getTherapistsCallback, the method TherapistDoer
            // declares.
            hub.answer(hub.expect("getTherapists"), new ArrayList<>(List.of(personnel("Jana"))));
            // This task holds the event thread through the sleep, so a delivery posted to that
            // thread cannot have run yet.
            Thread.sleep(200);
            assertTrue(doer.calls.isEmpty());
        });
        await(() -> !doer.calls.isEmpty());
        assertEquals(List.of("Jana on the event thread"), doer.calls);
    }

    @Test
    public void anObjectSentAgainCarriesItsNewValues() throws Exception {
        HubPeer hub = new HubPeer();
        Communicator communicator = new Communicator();
        hub.accept();
        Personnel user = personnel("Jana");
        communicator.send(new Message(IUserLoginNotif.class.getName(), MessageType.CONTROL, "userLoggedIn", new Object[]{user}));
        // ObjectOutputStream writes a back-reference to an object it already wrote unless the
        // stream is reset, so without a reset the hub would read Jana twice.
        user.setFirstname("Petra");
        communicator.send(new Message(IUserLoginNotif.class.getName(), MessageType.CONTROL, "userLoggedIn", new Object[]{user}));

        assertEquals("Jana", ((Personnel) hub.expect("userLoggedIn").getData()[0]).getFirstname());
        assertEquals("Petra", ((Personnel) hub.expect("userLoggedIn").getData()[0]).getFirstname());
    }

    @Test
    public void withoutAHubTheWindowStillOpensAndSendsNothing() throws Exception {
        // Binding and then closing a socket gives a port with nothing listening on it.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("hub.port", String.valueOf(closed.getLocalPort()));
        }
        Communicator communicator = new Communicator();
        communicator.send(new Message(IDataHub.class.getName(), IDataHub.Method.getAllClients.name(),
                ITherapistListing.class.getName(), new Object[]{}));
    }

    private static Personnel personnel(String firstname) {
        Personnel personnel = new Personnel();
        personnel.setIdPersonnel(1);
        personnel.setFirstname(firstname);
        return personnel;
    }

    public static class TherapistDoer {

        /**
         * Written by the callback and read by the test thread, hence a concurrent list.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();

        public void getTherapistsCallback(List<Personnel> data) {
            calls.add(data.get(0).getFirstname()
                    + (SwingUtilities.isEventDispatchThread() ? " on the event thread" : " elsewhere"));
        }
    }
}
