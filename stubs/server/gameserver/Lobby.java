package gameserver;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the game-server stand-in: the requests of the splash and the lobby. Login (SP), the
 * lobby texts (MLN), language change (CUL) and tracking (TEA, GAE, only recorded). Other parts
 * (tables, store, friends...) add their handlers the same way, in a class of their own.
 */
final class Lobby {
    private Lobby() {
    }

    static void addTo(Map<String, GameServer.Handler> handlers) {
        handlers.put("SP", Lobby::login);
        handlers.put("MLN", Lobby::texts);
        handlers.put("CUL", Lobby::language);
        handlers.put("TEA", (session, data) -> { });
        handlers.put("GAE", (session, data) -> { });
    }

    /**
     * Guest login finds the player by PhoneId (the app's device id; its DeviceId is always empty),
     * Facebook login by fid; a new one is made if none.
     */
    static void login(Session session, JSONObject data) throws JSONException {
        boolean fb = data.optString("ult").equalsIgnoreCase("FB");
        User user = session.server.findUser(fb ? data.optString("fid") : "", data.optString("PhoneId"));
        if (user == null) {
            user = session.server.newUser(data.optString("PhoneId"));
            Friends.referred(session.server, user, data.optString("rfc"));
        }
        long today = System.currentTimeMillis() / Features.DAY;
        user.daysInRow = user.lastLoginDay == today - 1 ? user.daysInRow + 1 : user.lastLoginDay == today ? user.daysInRow : 1;
        user.lastLoginDay = today;
        if (fb) {
            user.fbId = data.getString("fid");
            user.name = data.optString("un", user.name);
        }
        session.server.bind(session, user);
        session.send("SP", user.lobbyData(session.server));
    }

    /** MLN: every location's texts in the player's language (English where it has none). */
    static void texts(Session session, JSONObject data) throws JSONException {
        String lc = session.user == null ? "en" : session.user.lc;
        Map<String, JSONObject> byLocation = new LinkedHashMap<>();
        for (String language : new String[]{"en", lc}) {
            String[] texts = TEXTS.getOrDefault(language, new String[0]);
            for (int i = 0; i < texts.length; i += 3) {
                byLocation.computeIfAbsent(texts[i], location -> new JSONObject()).put(texts[i + 1], texts[i + 2]);
            }
        }
        JSONArray all = new JSONArray();
        for (Map.Entry<String, JSONObject> location : byLocation.entrySet()) {
            JSONArray msg = new JSONArray();
            for (int i = 0; i < location.getValue().names().length(); i++) {
                String mid = location.getValue().names().getString(i);
                msg.put(new JSONObject().put("mid", mid).put("text", location.getValue().getString(mid)));
            }
            all.put(new JSONObject().put("location", location.getKey()).put("msg", msg));
        }
        session.send("MLN", all);
    }

    static void language(Session session, JSONObject data) throws JSONException {
        if (session.user != null) {
            session.user.lc = data.getString("lc");
        }
        session.send("CUL", new JSONObject().put("lc", data.getString("lc")));
    }

    /**
     * Lobby texts by language (the app offers en, hi, te): location, mid, text, each where the app
     * shows it (dashboard 5 the Buy Chips button, popup 14-16 the idle dialog, alertpopup 5-7 the
     * logged-in-elsewhere dialog...). "<br>" is a line break, "<n>" a number the app fills in.
     */
    private static final Map<String, String[]> TEXTS = Map.of(
            "en", new String[]{
                    "dashboard", "1", "How to play", "dashboard", "2", "Play Now", "dashboard", "4", "Free Chips",
                    "dashboard", "5", "Buy Chips", "dashboard", "6", "Play", "dashboard", "7", "Chips", "dashboard", "8", "Coins",
                    "dashboard", "9", "Table left", "dashboard", "10", "You were away too long and lost your seat.",
                    "dashboard", "11", "Do you want to join the table again?", "dashboard", "12", "Do you want to start playing on another table?",
                    "dashboard", "13", "Rejoin", "dashboard", "15", "Loading...", "dashboard", "16", "Reconnecting...",
                    "dashboard", "20", "Your hourly bonus is ready!", "dashboard", "21", "Your daily spin is ready!",
                    "dashboard", "23", "Privacy Policy", "dashboard", "24", "Terms of Use", "dashboard", "25", "Exit Game",
                    "dashboard", "26", "Rate us", "dashboard", "27", "Close",
                    "popup", "7", "No Internet", "popup", "8", "Please check your internet connection<br>and try again.", "popup", "9", "OK",
                    "popup", "14", "Connection Lost", "popup", "15", "You were idle for a long time.<br>Tap to reconnect.", "popup", "16", "Retry",
                    "popup", "17", "Maintenance soon", "popup", "18", "Please finish your game before it starts.",
                    "popup", "19", "The game goes into maintenance in", "popup", "20", "Maintenance in", "popup", "21", "Under Maintenance",
                    "popup", "22", "We will be back in", "popup", "23", "We are making the game better for you.",
                    "alertpopup", "5", "Logged in elsewhere", "alertpopup", "6", "Your account was opened on another device.", "alertpopup", "7", "OK",
                    "setting", "1", "Language", "setting", "3", "ગુજરાતી", "setting", "5", "ಕನ್ನಡ", "setting", "6", "मराठी",
                    "setting", "8", "Notifications", "setting", "9", "Settings", "setting", "10", "Feedback", "help", "38", "Help"},
            "hi", new String[]{"dashboard", "2", "अभी खेलें", "dashboard", "4", "मुफ़्त चिप्स", "dashboard", "5", "चिप्स खरीदें",
                    "dashboard", "15", "लोड हो रहा है...", "dashboard", "16", "फिर से जुड़ रहा है...", "setting", "1", "भाषा"},
            "te", new String[]{"dashboard", "2", "ఇప్పుడు ఆడండి", "dashboard", "4", "ఉచిత చిప్స్", "dashboard", "5", "చిప్స్ కొనండి",
                    "dashboard", "15", "లోడ్ అవుతోంది...", "dashboard", "16", "మళ్లీ కనెక్ట్ అవుతోంది...", "setting", "1", "భాష"});
}
