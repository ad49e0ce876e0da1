package gameserver;

import com.corundumstudio.socketio.SocketIOClient;

import org.json.JSONObject;

/**
 * Part of the game-server stand-in: one connected socket, and the player logged in on it (null
 * until SP). Everything the server says to the app goes out through send, sealed, on "res".
 */
final class Session {
    final GameServer server;
    final SocketIOClient client;
    User user;

    Session(GameServer server, SocketIOClient client) {
        this.server = server;
        this.client = client;
    }

    /** Sends {"en":en,"data":data}; data is a JSONObject or, for MLN and lists, a JSONArray. */
    void send(String en, Object data) {
        try {
            send(new JSONObject().put("en", en).put("data", data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends a whole message, for events that carry more than data at the top (msg, title). */
    void send(JSONObject message) throws Exception {
        client.sendEvent("res", Envelope.seal(server.encKey, message));
    }
}
