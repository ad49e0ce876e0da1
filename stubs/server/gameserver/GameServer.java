package gameserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.handler.ClientHead;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.transport.NamespaceClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game server, for tests and the start command. It is not the real server: it
 * keeps its players in memory and answers on loopback, on ports chosen when it starts.
 * - HTTP: GET /chooseServer (the socket address, ENCKEY and config, CustomBase-encoded) and
 *   POST /trackEvent (recorded, see tracked()); any other path is a 404, recorded (assets()).
 * - Socket.IO v2 (Engine.IO 3): the app's sealed "req" messages are answered on "res" by the
 *   handler registered for their "en"; every raw "hb" is answered with "hb". Handlers by
 *   feature: Lobby (login, texts), Tables (rummy tables, see Table), Callbreak, UpDown (7 up 7
 *   down), Friends and Features (store, profile, bonuses, mini-games, quests, artifact...).
 * The app finds it through the system properties rummy.chooseServerUrl and rummy.serviceUrl,
 * which startForApp() sets.
 * Games run on timers (round start, turns, bots): their lengths come from the chooseServer config
 * where the app reads them too (RST, STT, FNS, CB_STT) and from timing() for the rest, so a test
 * can make them short. Everything runs under this object's lock.
 */
public final class GameServer {
    public static final String CHOOSE_SERVER_URL = "rummy.chooseServerUrl";
    public static final String SERVICE_URL = "rummy.serviceUrl";

    /** Answers one request event; data is the request's "data" ({} when it has none). */
    interface Handler {
        void handle(Session session, JSONObject data) throws JSONException;
    }

    final String encKey = UUID.randomUUID().toString().replace("-", "");
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<UUID, Session> sessions = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<JSONObject> tracked = new ArrayList<>();
    private final List<JSONObject> received = new ArrayList<>();
    private final List<String> assets = new ArrayList<>();
    final Random random = new Random();
    final Timing timing = new Timing();
    final Map<String, Table> tables = new LinkedHashMap<>();
    final Map<String, Callbreak.Game> callbreakGames = new LinkedHashMap<>();
    final Map<String, User> bots = new LinkedHashMap<>();
    /** 7 up 7 down games, one per player (the app plays it alone). */
    final Map<String, UpDown.Game> upDownGames = new HashMap<>();
    /** Store offers (CS offer[]), the offer page link (GPP Glink), purchase orders used. */
    final JSONArray offers = new JSONArray();
    String offerLink = "";
    final java.util.Set<String> orders = new java.util.HashSet<>();
    /** The store's public key for purchase signatures; none unless a test sets one. */
    java.security.PublicKey purchaseKey;
    /** Uploaded profile photos (UUA image), by player id. */
    final Map<String, byte[]> photos = new HashMap<>();
    /**
     * The artifact event: when its collection ends (epoch ms; 0: no event) and its winners' draw
     * starts; the winners in the order the wheel declares them, how many it has declared, and the
     * prizes claimed (WINSBT form) by player id. Players whose quest day is done and not yet told
     * (CHKART msData).
     */
    long artifactEnds;
    long artifactDrawAt;
    final List<User> artifactWinners = new ArrayList<>();
    int artifactDeclared;
    final Map<String, JSONObject> prizeClaims = new HashMap<>();
    final java.util.Set<String> questNews = new java.util.HashSet<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "game-server-timer");
        thread.setDaemon(true);
        return thread;
    });
    private JSONObject config;
    private JSONObject updatePopup;
    private long removeAfter;
    /** A maintenance announced by warnMaintenance: when it starts (epoch ms, 0: none) and its seconds. */
    long maintenanceAt;
    long maintenanceLength;
    private HttpServer http;
    private SocketIOServer io;
    private int socketPort;

    private GameServer() {
        Lobby.addTo(handlers);
        Tables.addTo(handlers);
        Callbreak.addTo(handlers);
        UpDown.addTo(handlers);
        Friends.addTo(handlers);
        Features.addTo(handlers);
    }

    public static GameServer start() throws IOException {
        GameServer server = new GameServer();
        server.open();
        return server;
    }

    /** Starts a server and points the app at it (the two system properties). */
    public static GameServer startForApp() throws IOException {
        GameServer server = start();
        System.setProperty(CHOOSE_SERVER_URL, server.chooseServerUrl());
        System.setProperty(SERVICE_URL, server.serviceUrl());
        return server;
    }

    public static void main(String[] args) throws IOException {
        GameServer server = start();
        System.out.println("-D" + CHOOSE_SERVER_URL + "=" + server.chooseServerUrl());
        System.out.println("-D" + SERVICE_URL + "=" + server.serviceUrl());
    }

    private void open() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/chooseServer", this::chooseServer);
        http.createContext("/trackEvent", this::trackEvent);
        http.createContext("/", this::asset);
        http.start();
        config = defaultConfig();

        try (ServerSocket probe = new ServerSocket(0, 1, loopback)) {
            socketPort = probe.getLocalPort();
        }
        Configuration socketConfig = new Configuration();
        socketConfig.setHostname(loopback.getHostAddress());
        socketConfig.setPort(socketPort);
        socketConfig.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(socketConfig);
        io.addConnectListener(client -> connected(client));
        io.addDisconnectListener(client -> disconnected(client));
        io.addEventListener("req", Object.class, (client, data, ack) -> request(client, data));
        io.addEventListener("hb", Object.class, (client, data, ack) -> heartbeat(client));
        // netty-socketio (1.7.19, and 1.7.25 and 2.0.14 alike) at times leaves unanswered the long
        // poll that is open when the client probes the websocket: the noop queued for it is not
        // written, and the client, which waits for that poll to end before it switches, holds
        // every event it sends from then on. The noop goes again 200 ms after each ping (the probe
        // is one) while the client still polls (in a loop of 1000 connects: 22 to 37 lost without,
        // 0 or 1 with).
        io.addPingListener(client -> timer.schedule(() -> {
            ClientHead head = ((NamespaceClient) client).getBaseClient();
            if (head.getCurrentTransport() == Transport.POLLING) {
                head.send(new Packet(PacketType.NOOP), Transport.POLLING);
            }
        }, 200, TimeUnit.MILLISECONDS));
        io.start();
    }

    public void stop() {
        timer.shutdownNow();
        io.stop();
        http.stop(0);
    }

    public String serviceUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public String chooseServerUrl() {
        return serviceUrl() + "/chooseServer";
    }

    // ── settings for tests ─────────────────────────────────────────────

    /** The live "config" of chooseServer; a test may change any key before the app asks. */
    public synchronized JSONObject config() {
        return config;
    }

    /** Maintenance (config.MM) on or off; removeAfter is the seconds until it ends. */
    public synchronized void setMaintenance(boolean on, long removeAfter) throws JSONException {
        config.put("MM", on);
        this.removeAfter = removeAfter;
    }

    /**
     * Announces maintenance to the connected players (MMN): it starts in startAfter seconds
     * (config.MM on from then, and players who log in meanwhile get it in SP) and lasts
     * removeAfter seconds.
     */
    public synchronized void warnMaintenance(long startAfter, long removeAfter) throws JSONException {
        maintenanceAt = System.currentTimeMillis() + startAfter * 1000;
        maintenanceLength = removeAfter;
        JSONObject data = new JSONObject().put("StartAfter", startAfter).put("RemoveAfter", removeAfter);
        for (User user : users.values()) {
            if (user.session != null) {
                user.session.send("MMN", data);
            }
        }
        later(startAfter * 1000, () -> maintenance(true));
        later((startAfter + removeAfter) * 1000, () -> maintenance(false));
        this.removeAfter = removeAfter;
    }

    private void maintenance(boolean on) {
        try {
            config.put("MM", on);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An update prompt in chooseServer: popType "skip", "timer" or "mandatory"; null for none. */
    public synchronized void setUpdatePopup(String popType, String message, int updatTime) throws JSONException {
        updatePopup = popType == null ? null
                : new JSONObject().put("popType", popType).put("message", message).put("updatTime", updatTime);
    }

    /** The bodies POSTed to /trackEvent, in order. */
    public synchronized List<JSONObject> tracked() {
        return new ArrayList<>(tracked);
    }

    /** The other paths the app asked the HTTP server for (images), in order. */
    public synchronized List<String> assets() {
        return new ArrayList<>(assets);
    }

    /** The decoded socket requests ({en, data}), in order of arrival. */
    public synchronized List<JSONObject> received() {
        return new ArrayList<>(received);
    }

    public synchronized User user(String id) {
        return users.get(id);
    }

    /** Timer lengths that the config does not hold; a test may shorten them. */
    public Timing timing() {
        return timing;
    }

    /** The rummy tables, by id (a private table's id is its join code). */
    public synchronized List<Table> tables() {
        return new ArrayList<>(tables.values());
    }

    public synchronized Table table(String id) {
        return tables.get(id);
    }

    /** The callbreak tables. */
    public synchronized List<Callbreak.Game> callbreakGames() {
        return new ArrayList<>(callbreakGames.values());
    }

    /**
     * The key the store signs purchases with. Only a test sets it (with a key pair of its own):
     * the stand-in has no real key, so without this every purchase (HP) is refused.
     */
    public synchronized void setPurchaseKey(java.security.PublicKey key) {
        purchaseKey = key;
    }

    /**
     * Adds a store offer (keys of CS offer[]: _id, InAppId, Price, Chips, PlanType, per, Timer,
     * StoreDisplayPoints, StoreImage, Spinner, SpinnerImage...); connected players get UOSC.
     */
    public synchronized void addOffer(JSONObject offer) throws JSONException {
        offers.put(offer);
        offerChanged(offer);
        if (offer.optLong("Timer", 0) > 0) {
            later(offer.getLong("Timer") * 1000, () -> offerEnded(offer));
        }
    }

    /** The offer's time is up: it leaves the store, and players get UOT with Timer 0. */
    private void offerEnded(JSONObject offer) {
        try {
            for (int i = 0; i < offers.length(); i++) {
                if (offers.get(i) == offer) {
                    offers.remove(i);
                }
            }
            JSONObject data = new JSONObject().put("_id", offer.optString("_id")).put("per", offer.optInt("per")).put("Timer", 0);
            for (User user : users.values()) {
                if (user.session != null) {
                    user.session.send("UOT", data);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The offer page the lobby loads after GPP (Glink); "" for none. */
    public synchronized void setOfferLink(String link) {
        offerLink = link;
    }

    /**
     * Starts the artifact event for seconds (0 ends it, with its draw). Then its draw is due for
     * timing().artifactDraw and the wheel declares a winner every timing().artifactSpin.
     */
    public synchronized void setArtifact(long seconds) {
        long now = System.currentTimeMillis();
        long ends = seconds > 0 ? now + seconds * 1000 : 0;
        artifactEnds = ends;
        artifactDrawAt = ends + timing.artifactDraw;
        artifactWinners.clear();
        artifactDeclared = 0;
        if (ends > 0) {
            later(ends - now, () -> Features.artifactEnded(this, ends));
            later(artifactDrawAt - now, () -> Features.drawStarts(this, ends));
        }
    }

    /** UOSC {_id, per, Timer} to every connected player. */
    void offerChanged(JSONObject offer) throws JSONException {
        JSONObject data = new JSONObject().put("_id", offer.optString("_id")).put("per", offer.optInt("per")).put("Timer", offer.optLong("Timer", 0));
        for (User user : users.values()) {
            if (user.session != null) {
                user.session.send("UOSC", data);
            }
        }
    }

    /** The player's 7 up 7 down game, null when he is not playing it. */
    public synchronized UpDown.Game upDown(String userId) {
        return upDownGames.get(userId);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Sends an event to the player's socket; false when the player is not connected. */
    public synchronized boolean send(String userId, String en, JSONObject data) {
        User user = users.get(userId);
        if (user == null || user.session == null) {
            return false;
        }
        user.session.send(en, data);
        return true;
    }

    /** Tells the player they logged in on another device (NCC). */
    public boolean loggedInElsewhere(String userId) {
        return send(userId, "NCC", new JSONObject());
    }

    /** Drops the player's socket, as a lost connection does; false when he is not connected. */
    public synchronized boolean disconnect(String userId) {
        User user = users.get(userId);
        if (user == null || user.session == null) {
            return false;
        }
        user.session.client.disconnect();
        return true;
    }

    /** Asks the player's app to choose the server again (FSC). */
    public boolean switchServer(String userId) {
        return send(userId, "FSC", new JSONObject());
    }

    // ── players ────────────────────────────────────────────────────────

    /** A player or a bot. */
    synchronized User person(String id) {
        User user = users.get(id);
        return user != null ? user : bots.get(id);
    }

    /** A computer player: it takes a seat where the app waits for others to join. */
    synchronized User newBot() {
        int number = bots.size() + 1;
        User bot = new User(String.format("b%015x%08x", random.nextLong() >>> 4, number), String.valueOf(900000 + number),
                BOT_NAMES[(number - 1) % BOT_NAMES.length] + (number > BOT_NAMES.length ? String.valueOf(number) : ""));
        bot.bot = true;
        bot.chips = 1000000;
        bots.put(bot.id, bot);
        return bot;
    }

    private static final String[] BOT_NAMES = {"Aarav", "Diya", "Kabir", "Meera", "Rohan", "Sana", "Vikram", "Anaya"};

    /** Runs task after ms, under the server's lock; a failing task is only printed. */
    void later(long ms, Runnable task) {
        timer.schedule(() -> {
            synchronized (GameServer.this) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, Math.max(0, ms), TimeUnit.MILLISECONDS);
    }

    /** A config value in seconds (RST, STT, FNS, CB_STT), as milliseconds. */
    synchronized long seconds(String key) {
        return config.optLong(key, 10) * 1000;
    }

    /** By Facebook id first (when given), then by device id. */
    synchronized User findUser(String fbId, String deviceId) {
        for (User user : users.values()) {
            if (!fbId.isEmpty() && fbId.equals(user.fbId)) {
                return user;
            }
        }
        for (User user : users.values()) {
            if (deviceId.equals(user.deviceId)) {
                return user;
            }
        }
        return null;
    }

    synchronized User newUser(String deviceId) {
        int number = users.size() + 1;
        User user = new User(String.format("%016x%08x", random.nextLong(), number), String.valueOf(100000 + number), "Guest" + number);
        user.deviceId = deviceId;
        users.put(user.id, user);
        return user;
    }

    /** A player who logs in on a second socket is told so (NCC) on the first. */
    synchronized void bind(Session session, User user) {
        if (user.session != null && user.session != session) {
            user.session.send("NCC", new JSONObject());
            user.session.user = null;
        }
        user.session = session;
        session.user = user;
    }

    // ── socket ─────────────────────────────────────────────────────────

    private synchronized void connected(SocketIOClient client) {
        sessions.put(client.getSessionId(), new Session(this, client));
    }

    private synchronized void disconnected(SocketIOClient client) {
        Session session = sessions.remove(client.getSessionId());
        if (session != null && session.user != null && session.user.session == session) {
            session.user.session = null;
            UpDown.left(this, session.user);
        }
    }

    private synchronized void request(SocketIOClient client, Object sealed) {
        Session session = sessions.get(client.getSessionId());
        try {
            JSONObject message = Envelope.open(encKey, String.valueOf(sealed));
            received.add(message);
            JSONObject data = message.optJSONObject("data");
            Handler handler = handlers.get(message.getString("en"));
            if (handler != null && session != null) {
                handler.handle(session, data == null ? new JSONObject() : data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void heartbeat(SocketIOClient client) {
        Session session = sessions.get(client.getSessionId());
        if (session != null) {
            session.send("hb", new JSONObject());
        }
    }

    // ── HTTP ───────────────────────────────────────────────────────────

    /** The player is known by the uid or PhoneId of the query; uid is "" for a new device. */
    private synchronized void chooseServer(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            User user = users.get(query.getOrDefault("uid", ""));
            if (user == null) {
                user = findUser("", query.getOrDefault("PhoneId", ""));
            }
            JSONObject reply = new JSONObject()
                    .put("uid", user == null ? "" : user.id)
                    .put("proto", "http")
                    .put("host", InetAddress.getLoopbackAddress().getHostAddress())
                    .put("port", String.valueOf(socketPort))
                    .put("ENCKEY", encKey)
                    .put("config", config);
            if (config.getBoolean("MM")) {
                reply.put("RemoveAfter", removeAfter);
            }
            if (updatePopup != null) {
                for (int i = 0; i < updatePopup.names().length(); i++) {
                    String key = updatePopup.names().getString(i);
                    reply.put(key, updatePopup.get(key));
                }
            }
            answer(exchange, 200, Envelope.customBase(reply.toString()));
        } catch (JSONException e) {
            answer(exchange, 500, e.toString());
        }
    }

    /** Any other path (an image of BU, RABU...): the stand-in has none (404), it keeps the path. */
    private synchronized void asset(HttpExchange exchange) throws IOException {
        assets.add(exchange.getRequestURI().getPath());
        answer(exchange, 404, "");
    }

    private synchronized void trackEvent(HttpExchange exchange) throws IOException {
        try {
            tracked.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            answer(exchange, 200, "{}");
        } catch (JSONException e) {
            answer(exchange, 400, e.toString());
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Every key ServerManager.applyConfig reads. PLAYING_CATEGORIES is the text of the classic
     * boot values the lobby's stepper offers: chips per point (cpp) by the player's balance.
     */
    private JSONObject defaultConfig() throws IOException {
        String base = serviceUrl() + "/";
        try {
            JSONArray boots = new JSONArray()
                    .put(new JSONObject().put("cpp", 1).put("lBound", 0).put("uBound", 1999))
                    .put(new JSONObject().put("cpp", 5).put("lBound", 2000).put("uBound", 9999))
                    .put(new JSONObject().put("cpp", 10).put("lBound", 10000).put("uBound", 49999))
                    .put(new JSONObject().put("cpp", 50).put("lBound", 50000).put("uBound", 199999))
                    .put(new JSONObject().put("cpp", 100).put("lBound", 200000).put("uBound", Integer.MAX_VALUE));
            return new JSONObject()
                    .put("MM", false)
                    .put("PLAYING_CATEGORIES", boots.toString())
                    .put("BU", base).put("RABU", base)
                    .put("MAX_DEADWOOD_PTS", 80).put("RST", 10).put("STT", 30).put("FNS", 30)
                    .put("MIN_SEAT_TO_FILL", 2).put("MIN_SEAT_TO_FILL_BET", 2)
                    .put("FIRST_DROP", "20").put("MIDDLE_DROP", "40")
                    .put("DEAL_PLAYER_SELECTOR", false).put("SHOW_INTRO_VIDEO", 0)
                    .put("INTRO_VIDEO_LINK", "").put("TUTORIAL_VIDEO_LINK", "")
                    .put("FB_CHIPS", 5000)
                    .put("PRIVACY_LINK", base + "privacy").put("TERMS_LINK", base + "terms")
                    .put("ARTRULES_LINK", base + "artrules")
                    .put("AUTO_GUEST_LOGIN", 5)
                    .put("ONE_SEQUENCE_POINTS", false).put("FPS_BTN", false).put("FPS_TIME", 15)
                    .put("LINKS", new JSONObject().put("PHT", base + "pht"))
                    .put("ASSIST_TUT", true).put("CONTACT_NO", "")
                    .put("PAYMENT_FAIL_PUP", true).put("ADD_HERE_BTN", true).put("BWIDTH_TIME", 5)
                    .put("CB_STT", 15).put("REPICK_TIME", 10).put("REPICK", false);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
