/*
 * STAND-IN FOR THE HUB SERVER. Not part of Client Control: a small working replacement of the
 * hub that the window talks to, so that the window can be run and tried. It keeps the data in
 * memory, seeded from stubs/hub-data.txt, answers the window's IDataHub and IHub messages, passes
 * other messages on to the other windows, and takes "login <id>" and "logoff" at its console as
 * a stand-in for sign-in.
 *
 * Run from the project folder after the module is built:
 *     java -cp target/classes stubs/HubStub.java stubs/hub-data.txt
 * It listens on this machine at the system property hub.port (default Communicator.DEFAULT_PORT).
 */

import communicator.Communicator;

import entities.Bandsetting;
import entities.Channelsetting;
import entities.Client;
import entities.Clienthasdiagnose;
import entities.Diagnose;
import entities.DiagnoseGroup;
import entities.Personnel;
import entities.Preset;
import entities.PresetVariant;
import entities.Round;
import entities.Session;
import entities.Therapy;

import interfaces.IDataHub;
import interfaces.IHub;
import interfaces.IUserLoginNotif;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import protocol.Message;
import protocol.MessageType;

public class HubStub {

    private final List<Personnel> therapists = new ArrayList<>();
    private final List<DiagnoseGroup> groups = new ArrayList<>();
    private final List<Diagnose> diagnoses = new ArrayList<>();
    private final List<Preset> presets = new ArrayList<>();
    private final List<PresetVariant> variants = new ArrayList<>();
    private final List<entities.Device> devices = new ArrayList<>();
    private final List<Client> clients = new ArrayList<>();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private int nextId = 1000;
    private Personnel loggedIn;

    public static void main(String[] args) throws Exception {
        HubStub hub = new HubStub();
        hub.load(Path.of(args.length > 0 ? args[0] : "stubs/hub-data.txt"));
        int port = Integer.getInteger("hub.port", Communicator.DEFAULT_PORT);
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            log("hub stand-in at port " + port + "; type 'login <therapist id>' or 'logoff'");
            Thread console = new Thread(hub::console, "console");
            console.setDaemon(true);
            console.start();
            while (true) {
                Connection connection = hub.new Connection(server.accept());
                hub.connections.add(connection);
                new Thread(connection, "window").start();
                log("a window connected");
            }
        }
    }

    private static void log(String text) {
        System.out.println(text);
    }

    /* ---------- the data file ---------- */

    private void load(Path file) throws IOException, ParseException {
        Map<String, Map<Integer, Object>> read = new HashMap<>();
        for (String line : Files.readAllLines(file)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(";", -1);
            Object item = record(f, read);
            read.computeIfAbsent(f[0], kind -> new HashMap<>()).put(Integer.valueOf(f[1]), item);
        }
        log("loaded " + clients.size() + " clients, " + therapists.size() + " therapists from " + file);
    }

    private Object record(String[] f, Map<String, Map<Integer, Object>> read) throws ParseException {
        Integer id = Integer.valueOf(f[1]);
        switch (f[0]) {
            case "therapist": {
                Personnel p = new Personnel();
                p.setIdPersonnel(id);
                p.setFirstname(f[2]);
                p.setLastname(f[3]);
                therapists.add(p);
                return p;
            }
            case "group": {
                DiagnoseGroup g = new DiagnoseGroup();
                g.setIdDiagnoseGroup(id);
                g.setCode(f[2]);
                g.setDescription(f[3]);
                groups.add(g);
                return g;
            }
            case "diagnose": {
                Diagnose d = new Diagnose();
                d.setIdDiagnose(id);
                d.setIdDiagnoseGroup((DiagnoseGroup) ref(read, "group", f[2]));
                d.setCode(f[3]);
                d.setName(f[4]);
                diagnoses.add(d);
                return d;
            }
            case "bandsetting": {
                Bandsetting b = new Bandsetting();
                b.setIdBandsetting(id);
                b.setFreq1from(Double.valueOf(f[2]));
                b.setFreq1to(Double.valueOf(f[3]));
                b.setFreq2from(Double.valueOf(f[4]));
                b.setFreq2to(Double.valueOf(f[5]));
                b.setFreq3from(Double.valueOf(f[6]));
                b.setFreq3to(Double.valueOf(f[7]));
                b.setFreq4from(Double.valueOf(f[8]));
                b.setFreq4to(Double.valueOf(f[9]));
                b.setChannel1(Integer.valueOf(f[10]));
                b.setChannel2(Integer.valueOf(f[11]));
                b.setChannel3(Integer.valueOf(f[12]));
                b.setChannel4(Integer.valueOf(f[13]));
                return b;
            }
            case "channelsetting": {
                Channelsetting c = new Channelsetting();
                c.setIdChannelsetting(id);
                c.setLimit1(Double.valueOf(f[2]));
                c.setLimit2(Double.valueOf(f[3]));
                c.setLimit3(Double.valueOf(f[4]));
                c.setLimit4(Double.valueOf(f[5]));
                c.setDifficulty1(Integer.valueOf(f[6]));
                c.setDifficulty2(Integer.valueOf(f[7]));
                c.setDifficulty3(Integer.valueOf(f[8]));
                c.setDifficulty4(Integer.valueOf(f[9]));
                c.setGain1(Double.valueOf(f[10]));
                c.setGain2(Double.valueOf(f[11]));
                c.setGain3(Double.valueOf(f[12]));
                c.setGain4(Double.valueOf(f[13]));
                return c;
            }
            case "preset": {
                Preset p = new Preset();
                p.setIdPreset(id);
                p.setName(f[2]);
                presets.add(p);
                return p;
            }
            case "variant": {
                PresetVariant v = new PresetVariant();
                v.setIdPresetVariant(id);
                v.setNote(f[3]);
                v.setIdBandsetting((Bandsetting) ref(read, "bandsetting", f[4]));
                v.setIdChannelsetting((Channelsetting) ref(read, "channelsetting", f[5]));
                ((Preset) ref(read, "preset", f[2])).getPresetVariantList().add(v);
                variants.add(v);
                return v;
            }
            case "device": {
                entities.Device d = new entities.Device(id);
                d.setName(f[2]);
                devices.add(d);
                return d;
            }
            case "client": {
                Client c = new Client();
                c.setIdClient(id);
                c.setFirstname(f[2]);
                c.setLastname(f[3]);
                c.setBirthNumber(f[4]);
                c.setBirthDate(new SimpleDateFormat("yyyy-MM-dd").parse(f[5]));
                c.setSex(Integer.parseInt(f[6]));
                c.setPhoneNumber(f[7]);
                c.setEmail(f[8]);
                c.setNote(f[9]);
                clients.add(c);
                return c;
            }
            case "therapy": {
                Therapy t = new Therapy(id, f[5], Integer.parseInt(f[6]), f[8], Integer.parseInt(f[7]));
                t.setIdClient((Client) ref(read, "client", f[2]));
                t.setIdPersonnel((Personnel) ref(read, "therapist", f[3]));
                t.setIdPreset((Preset) ref(read, "preset", f[4]));
                t.getIdClient().getTherapyList().add(t);
                return t;
            }
            case "clientdiagnose": {
                Clienthasdiagnose d = new Clienthasdiagnose();
                d.setIdClienthasdiagnose(id);
                d.setIdClient((Client) ref(read, "client", f[2]));
                d.setIdDiagnose((Diagnose) ref(read, "diagnose", f[3]));
                d.setNote(f[4]);
                d.getIdClient().getClienthasdiagnoseList().add(d);
                return d;
            }
            case "session": {
                Session s = new Session();
                s.setIdSession(id);
                s.setIdTherapy((Therapy) ref(read, "therapy", f[2]));
                s.setIdDevice((entities.Device) ref(read, "device", f[3]));
                s.setIdPresetVariant((PresetVariant) ref(read, "variant", f[4]));
                s.setStart(time(f[5]));
                s.setEnd(time(f[6]));
                s.setState(Integer.parseInt(f[7]));
                s.setScore(Double.valueOf(f[8]));
                s.getIdTherapy().getSessionList().add(s);
                return s;
            }
            case "round": {
                Round r = new Round();
                r.setIdRound(id);
                r.setIdSession((Session) ref(read, "session", f[2]));
                r.setStart(time(f[3]));
                r.setEnd(time(f[4]));
                r.setScore(Double.valueOf(f[5]));
                r.getIdSession().getRoundList().add(r);
                return r;
            }
            default:
                throw new IllegalArgumentException("unknown record " + f[0]);
        }
    }

    private static Object ref(Map<String, Map<Integer, Object>> read, String kind, String id) {
        return Objects.requireNonNull(read.getOrDefault(kind, Map.of()).get(Integer.valueOf(id)),
                "no " + kind + " " + id + " above its use");
    }

    private static Date time(String text) throws ParseException {
        return text.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
    }

    /* ---------- messages ---------- */

    private synchronized void handle(Message message, Connection from) {
        log("<- " + message.getReceiver() + "." + message.getMethod() + " " + shortForm(message.getData()));
        try {
            if (message.getReceiver().equals(IDataHub.class.getName())) {
                Object result = data(IDataHub.Method.valueOf(message.getMethod()), message.getData());
                if (message.getType() == MessageType.REQUEST) {
                    answer(message, result, from);
                }
            } else if (message.getReceiver().equals(IHub.class.getName())) {
                if (IHub.Method.valueOf(message.getMethod()) == IHub.Method.getDevices) {
                    answer(message, devices.stream().map(d -> new data.Device(d.getIdDevice(), d.getName()))
                            .toArray(data.Device[]::new), from);
                }
            } else {
                for (Connection connection : connections) {
                    if (connection != from) {
                        connection.send(message);
                    }
                }
            }
        } catch (IllegalArgumentException ex) {
            log("   not understood: " + ex.getMessage());
        }
    }

    private void answer(Message request, Object result, Connection to) {
        to.send(new Message(request.getCallbackReceiver(), MessageType.CONTROL,
                request.getMethod() + "Callback", new Object[]{result}));
    }

    private static String shortForm(Object[] data) {
        List<String> parts = new ArrayList<>();
        for (Object item : data == null ? new Object[0] : data) {
            if (item instanceof List) {
                parts.add(((List<?>) item).size() + " items");
            } else if (item == null || item instanceof Number || item instanceof String) {
                parts.add(String.valueOf(item));
            } else {
                String name = item.getClass().getSimpleName();
                try {
                    parts.add(name + "#" + item.getClass().getMethod("getId" + name).invoke(item));
                } catch (ReflectiveOperationException ex) {
                    parts.add(name);
                }
            }
        }
        return parts.toString();
    }

    private Object data(IDataHub.Method method, Object[] args) {
        switch (method) {
            case getClientsForTherapist:
                return clients.stream().filter(c -> c.getTherapyList().stream()
                        .anyMatch(t -> t.getIdPersonnel().getIdPersonnel().equals(args[0])))
                        .collect(Collectors.toList());
            case getAllClients:
                return new ArrayList<>(clients);
            case getDiagnoseGroups:
                return new ArrayList<>(groups);
            case getDiagnoses:
                return new ArrayList<>(diagnoses);
            case getTherapists:
                return new ArrayList<>(therapists);
            case getPresets:
                return new ArrayList<>(presets);
            case createClient:
                Client client = (Client) args[0];
                client.setIdClient(nextId++);
                clients.add(client);
                break;
            case updateClient:
                update((Client) args[0]);
                break;
            case createTherapy:
                create((Therapy) args[0]);
                break;
            case updateTherapy:
                update((Therapy) args[0]);
                break;
            case createClienthasdiagnose:
                create((Clienthasdiagnose) args[0]);
                break;
            case updateClienthasdiagnose:
            case deleteClienthasdiagnose:
                Clienthasdiagnose row = (Clienthasdiagnose) args[0];
                Clienthasdiagnose stored = find(row);
                if (stored == null) {
                    break;
                }
                if (method == IDataHub.Method.deleteClienthasdiagnose) {
                    stored.getIdClient().getClienthasdiagnoseList().remove(stored);
                } else {
                    stored.setNote(row.getNote());
                    stored.setIdDiagnose(stored(diagnoses, row.getIdDiagnose()));
                }
                break;
            case createSession:
                create((Session) args[0]);
                break;
            case updateSession:
                update((Session) args[0]);
                break;
            case createRound:
                Round round = (Round) args[0];
                Session session = find(round.getIdSession());
                if (session != null) {
                    round.setIdRound(nextId++);
                    round.setIdSession(session);
                    session.getRoundList().add(round);
                }
                break;
        }
        return null;
    }

    private void update(Client client) {
        Client stored = find(client);
        if (stored != null) {
            stored.setFirstname(client.getFirstname());
            stored.setLastname(client.getLastname());
            stored.setBirthNumber(client.getBirthNumber());
            stored.setBirthDate(client.getBirthDate());
            stored.setSex(client.getSex());
            stored.setPhoneNumber(client.getPhoneNumber());
            stored.setEmail(client.getEmail());
            stored.setNote(client.getNote());
        }
    }

    private void create(Therapy therapy) {
        Client client = find(therapy.getIdClient());
        if (client != null) {
            therapy.setIdTherapy(nextId++);
            therapy.setIdClient(client);
            therapy.setIdPersonnel(stored(therapists, therapy.getIdPersonnel()));
            therapy.setIdPreset(stored(presets, therapy.getIdPreset()));
            therapy.getSessionList().clear();
            client.getTherapyList().add(therapy);
        }
    }

    private void update(Therapy therapy) {
        Therapy stored = find(therapy);
        if (stored != null) {
            stored.setIdPersonnel(stored(therapists, therapy.getIdPersonnel()));
            stored.setIdPreset(stored(presets, therapy.getIdPreset()));
            stored.setName(therapy.getName());
            stored.setCount(therapy.getCount());
            stored.setNote(therapy.getNote());
            stored.setState(therapy.getState());
        }
    }

    private void create(Clienthasdiagnose row) {
        Client client = find(row.getIdClient());
        if (client != null) {
            row.setIdClienthasdiagnose(nextId++);
            row.setIdClient(client);
            row.setIdDiagnose(stored(diagnoses, row.getIdDiagnose()));
            client.getClienthasdiagnoseList().add(row);
        }
    }

    private void create(Session session) {
        Therapy therapy = find(session.getIdTherapy());
        if (therapy != null) {
            session.setIdSession(nextId++);
            session.setIdTherapy(therapy);
            session.setIdDevice(stored(devices, session.getIdDevice()));
            session.setIdPresetVariant(stored(variants, session.getIdPresetVariant()));
            session.getRoundList().clear();
            therapy.getSessionList().add(session);
        }
    }

    private void update(Session session) {
        Session stored = find(session);
        if (stored != null) {
            stored.setEnd(session.getEnd());
            stored.setState(session.getState());
            stored.setScore(session.getScore());
            stored.setIdPresetVariant(stored(variants, session.getIdPresetVariant()));
        }
    }

    /*
     * The window never learns the ids given here, so an object it made refers to its parents
     * without ids: those are found by what identifies them in the data.
     */

    private Client find(Client client) {
        return client.getIdClient() != null ? stored(clients, client)
                : first(clients, c -> Objects.equals(c.getBirthNumber(), client.getBirthNumber()), client);
    }

    private Therapy find(Therapy therapy) {
        Client client = find(therapy.getIdClient());
        return client == null ? null : therapy.getIdTherapy() != null ? stored(client.getTherapyList(), therapy)
                : first(client.getTherapyList(), t -> Objects.equals(t.getName(), therapy.getName()), therapy);
    }

    private Session find(Session session) {
        Therapy therapy = find(session.getIdTherapy());
        return therapy == null ? null : session.getIdSession() != null ? stored(therapy.getSessionList(), session)
                : first(therapy.getSessionList(), s -> Objects.equals(s.getStart(), session.getStart()), session);
    }

    private Clienthasdiagnose find(Clienthasdiagnose row) {
        Client client = find(row.getIdClient());
        return client == null ? null : row.getIdClienthasdiagnose() != null ? stored(client.getClienthasdiagnoseList(), row)
                : first(client.getClienthasdiagnoseList(), r -> r.getIdDiagnose().equals(row.getIdDiagnose()), row);
    }

    /** The stored object equal to the given one (entities are equal by id), or null, logged. */
    private static <T> T stored(List<T> items, T item) {
        return first(items, item::equals, item);
    }

    private static <T> T first(List<T> items, Predicate<T> fits, Object wanted) {
        for (T item : items) {
            if (fits.test(item)) {
                return item;
            }
        }
        log("   no stored object fits " + shortForm(new Object[]{wanted}));
        return null;
    }

    /* ---------- console and connections ---------- */

    private void console() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] words = line.trim().split("\\s+");
                synchronized (this) {
                    if (words[0].equals("login") && words.length == 2 && words[1].matches("\\d+")) {
                        Personnel user = stored(therapists, therapist(Integer.valueOf(words[1])));
                        if (user != null) {
                            loggedIn = user;
                            broadcast("userLoggedIn", user);
                        }
                    } else if (words[0].equals("logoff")) {
                        broadcast("userLoggedOff", loggedIn);
                        loggedIn = null;
                    } else if (!words[0].isEmpty()) {
                        log("type 'login <therapist id>' or 'logoff'");
                    }
                }
            }
        } catch (IOException ex) {
            log("console closed: " + ex.getMessage());
        }
    }

    private static Personnel therapist(Integer id) {
        Personnel probe = new Personnel();
        probe.setIdPersonnel(id);
        return probe;
    }

    private void broadcast(String method, Personnel user) {
        log("-> " + method + " " + shortForm(new Object[]{user}) + " to " + connections.size() + " windows");
        for (Connection connection : connections) {
            connection.send(new Message(IUserLoginNotif.class.getName(), MessageType.CONTROL, method,
                    new Object[]{user}));
        }
    }

    private final class Connection implements Runnable {

        private final Socket socket;
        private final ObjectOutputStream out;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
        }

        synchronized void send(Message message) {
            try {
                out.writeObject(message);
                out.reset();
                out.flush();
            } catch (IOException ex) {
                log("sending " + message.getMethod() + " failed: " + ex.getMessage());
            }
        }

        @Override
        public void run() {
            try (ObjectInputStream in = new ObjectInputStream(socket.getInputStream())) {
                while (true) {
                    handle((Message) in.readObject(), this);
                }
            } catch (IOException | ClassNotFoundException ex) {
                log("a window disconnected");
            } finally {
                connections.remove(this);
            }
        }
    }
}
