/*
 * Connects the window to the hub and routes messages in both directions. The constructor opens a
 * socket to the host and port from the system properties. It keeps an object output stream for
 * send and starts a daemon thread that reads Message objects. The thread passes each message to
 * the Swing event thread, where deliver finds the doer registered under the message's receiver
 * name. deliver then reflectively calls that doer's public method with the same name and argument
 * count. If the connection fails, out stays null and send only logs what it drops.
 */
package communicator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import protocol.Message;

/**
 * The window's connection to the hub at the system properties hub.host and hub.port. Incoming
 * messages go, on the Swing event thread, to the doer registered for their receiver: its public
 * method of the message's name is called with the message's data as arguments.
 */
public class Communicator {

    public static final int DEFAULT_PORT = 6789;

    private static final Logger LOG = Logger.getLogger(Communicator.class.getName());

    /**
     * Keyed by the receiver's fully qualified class name. A concurrent map lets addDoer write from
     * any thread while deliver reads on the event thread.
     */
    private final Map<String, Object> doers = new ConcurrentHashMap<>();
    /**
     * Stays null when the socket could not be opened; send checks this before writing.
     */
    private ObjectOutputStream out;

    public Communicator() {
        String host = System.getProperty("hub.host", "localhost");
        int port = Integer.getInteger("hub.port", DEFAULT_PORT);
        try {
            Socket socket = new Socket(host, port);
            out = new ObjectOutputStream(socket.getOutputStream());
            // ObjectOutputStream writes a stream header, and the peer's ObjectInputStream
            // constructor blocks until it reads one, so the header is pushed out at once.
            out.flush();
            Thread reader = new Thread(() -> read(socket), "Hub reader");
            // As a daemon, the blocked reader does not keep the JVM alive once the window closes.
            reader.setDaemon(true);
            reader.start();
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "The hub at {0}:{1} cannot be reached: {2}",
                    new Object[]{host, String.valueOf(port), ex.getMessage()});
        }
    }

    /**
     * Messages for the interface go to doer from now on.
     */
    public void addDoer(Class<?> receiver, Object doer) {
        // A second doer for the same class replaces the first; only one doer per receiver gets
        // messages.
        doers.put(receiver.getName(), doer);
    }

    /**
     * Synchronized so that writes from different threads do not interleave inside the one object
     * stream.
     */
    public synchronized void send(Message message) {
        if (out == null) {
            LOG.log(Level.WARNING, "Not connected to the hub, {0} is not sent", message.getMethod());
            return;
        }
        try {
            out.writeObject(message);
            // Without the reset an object sent before would go again with its old values.
            out.reset();
            out.flush();
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "Sending " + message.getMethod() + " to the hub failed", ex);
        }
    }

    private void read(Socket socket) {
        // Created on the reader thread because the constructor blocks until the hub's stream
        // header arrives.
        try (ObjectInputStream in = new ObjectInputStream(socket.getInputStream())) {
            while (true) {
                Message message = (Message) in.readObject();
                // Each iteration declares a fresh message, so every queued task delivers its own
                // message in arrival order.
                SwingUtilities.invokeLater(() -> deliver(message));
            }
        } catch (IOException | ClassNotFoundException ex) {
            // The loop leaves only through an exception, such as end of stream when the hub closes
            // the socket; no later messages are delivered.
            LOG.log(Level.WARNING, "The connection to the hub ended: {0}", ex.toString());
        }
    }

    private void deliver(Message message) {
        Object doer = doers.get(message.getReceiver());
        // Null data counts as no arguments, so it matches a method with zero parameters.
        Object[] data = message.getData() == null ? new Object[0] : message.getData();
        if (doer == null) {
            LOG.log(Level.INFO, "Nothing here takes {0}.{1}",
                    new Object[]{message.getReceiver(), message.getMethod()});
            return;
        }
        for (Method method : doer.getClass().getMethods()) {
            // getMethods includes inherited public methods. Matching is by name and parameter
            // count only; for example, method "show" with two data elements picks a two-parameter
            // show. Among overloads with equal counts, which one comes first is not fixed.
            if (method.getName().equals(message.getMethod()) && method.getParameterCount() == data.length) {
                try {
                    method.invoke(doer, data);
                } catch (InvocationTargetException ex) {
                    LOG.log(Level.WARNING, message.getMethod() + " failed", ex.getCause());
                } catch (IllegalAccessException | IllegalArgumentException ex) {
                    LOG.log(Level.WARNING, message.getMethod() + " cannot be called", ex);
                }
                // Returns after the first match even when the call failed, so no other overload is
                // tried.
                return;
            }
        }
        LOG.log(Level.WARNING, "{0} has no method {1}", new Object[]{doer.getClass().getName(), message.getMethod()});
    }
}
