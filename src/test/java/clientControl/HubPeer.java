package clientControl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import protocol.Message;
import protocol.MessageType;

/**
 * The hub's end of a window's connection, on loopback, for tests; and helpers to act on the Swing
 * event thread.
 */
public class HubPeer {

    private final ServerSocket server;
    private final BlockingQueue<Message> received = new LinkedBlockingQueue<>();
    private ObjectOutputStream out;

    /** Listens at a free port and points hub.port at it, for the next Communicator. */
    public HubPeer() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        System.setProperty("hub.port", String.valueOf(server.getLocalPort()));
    }

    /** Takes the connection a Communicator made. */
    public void accept() throws IOException {
        Socket socket = server.accept();
        out = new ObjectOutputStream(socket.getOutputStream());
        out.flush();
        Thread reader = new Thread(() -> {
            try (ObjectInputStream in = new ObjectInputStream(socket.getInputStream())) {
                while (true) {
                    received.add((Message) in.readObject());
                }
            } catch (IOException | ClassNotFoundException ex) {
                // the window closed the connection
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /** The next message of that method the window sent, passing over others. */
    public Message expect(String method) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        Message message;
        while ((message = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (message.getMethod().equals(method)) {
                return message;
            }
        }
        throw new AssertionError("the window sent no " + method);
    }

    public void answer(Message request, Object result) throws IOException {
        send(new Message(request.getCallbackReceiver(), MessageType.CONTROL,
                request.getMethod() + "Callback", new Object[]{result}));
    }

    public synchronized void send(Message message) throws IOException {
        out.writeObject(message);
        out.reset();
        out.flush();
    }

    public void clear() {
        received.clear();
    }

    public static <T> T onEdt(Callable<T> task) throws Exception {
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = task.call();
            } catch (Exception ex) {
                failure[0] = ex;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    public static void onEdt(Action action) throws Exception {
        onEdt(() -> {
            action.run();
            return null;
        });
    }

    /** Something done on the event thread that may throw. */
    public interface Action {

        void run() throws Exception;
    }

    /** Waits, up to 5 s, until the condition holds on the event thread. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!onEdt(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the window did not get there");
            }
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException ex) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
