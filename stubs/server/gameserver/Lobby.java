package gameserver;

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

    /** Guest login finds the player by DeviceId, Facebook login by fid; a new one is made if none. */
    static void login(Session session, JSONObject data) throws JSONException {
        boolean fb = data.optString("ult").equalsIgnoreCase("FB");
        User user = session.server.findUser(fb ? data.optString("fid") : "", data.optString("DeviceId"));
        if (user == null) {
            user = session.server.newUser(data.optString("DeviceId"));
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

    static void texts(Session session, JSONObject data) throws JSONException {
        String lc = session.user == null ? "en" : session.user.lc;
        String[] texts = TEXTS.containsKey(lc) ? TEXTS.get(lc) : TEXTS.get("en");
        JSONArray msg = new JSONArray();
        for (int i = 0; i < texts.length; i += 2) {
            msg.put(new JSONObject().put("mid", texts[i]).put("text", texts[i + 1]));
        }
        session.send("MLN", new JSONArray().put(new JSONObject().put("location", "dashboard").put("msg", msg)));
    }

    static void language(Session session, JSONObject data) throws JSONException {
        if (session.user != null) {
            session.user.lc = data.getString("lc");
        }
        session.send("CUL", new JSONObject().put("lc", data.getString("lc")));
    }

    /** Lobby texts by language (the app offers en, hi, te): mid, text pairs. */
    private static final Map<String, String[]> TEXTS = Map.of(
            "en", new String[]{"5", "Logged in elsewhere", "15", "Loading...", "16", "Reconnecting..."},
            "hi", new String[]{"5", "कहीं और लॉग इन किया गया", "15", "लोड हो रहा है...", "16", "फिर से जुड़ रहा है..."},
            "te", new String[]{"5", "వేరే చోట లాగిన్ అయ్యారు", "15", "లోడ్ అవుతోంది...", "16", "మళ్లీ కనెక్ట్ అవుతోంది..."});
}
