package gameserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the game-server stand-in: friends, blocks, friend requests and table invites, kept on
 * each player. Requests (ADB) and invites (SINV) become notifications of the receiver (NRD lists
 * them, NRC counts them) and pop up on his screen when he is connected; ACB / DLBR answer a
 * request, ACINV / RJINV an invite (accepting seats him at the table). BLST lists friends or
 * blocked players, GIL the friends online to invite, RMB / BLK / UBLK change the lists, IFR counts
 * Facebook invites. A bot accepts a friend request at once and comes to the table it is invited
 * to.
 */
public final class Friends {
    private Friends() {
    }

    /**
     * Test control: a new player who is the friend of userId (of no one when null): a bot (online;
     * seated alone at a private table of his when seated), or a player who is away.
     */
    public static User newFriend(GameServer server, String userId, boolean online, boolean seated) throws JSONException {
        synchronized (server) {
            User friend = online ? server.newBot() : server.newUser("friend-device-" + server.users().size());
            if (userId != null) {
                befriend(server.user(userId), friend);
            }
            if (seated) {
                Tables.newTable(server, Table.CLASSIC, 1, Tables.CLASSIC_SEATS, true, false).sit(friend, 0);
            }
            return friend;
        }
    }

    /** Test control: from asks to be to's friend (as ADB) or, invite, invites him to his table (as SINV); the notification. */
    public static JSONObject ask(GameServer server, User from, User to, boolean invite) throws JSONException {
        synchronized (server) {
            JSONObject notification = notification(server, invite ? "invite" : "buddy", from,
                    from.name + (invite ? " invites you to play." : " wants to be your friend."));
            notify(to, invite ? "SINV" : "ADB", notification);
            return notification;
        }
    }

    static void addTo(Map<String, GameServer.Handler> handlers) {
        handlers.put("ADB", Friends::request);
        handlers.put("ACB", (session, data) -> answer(session, data, true));
        handlers.put("DLBR", (session, data) -> answer(session, data, false));
        handlers.put("RMB", (session, data) -> change(session, data, "RMB"));
        handlers.put("BLK", (session, data) -> change(session, data, "BLK"));
        handlers.put("UBLK", (session, data) -> change(session, data, "UBLK"));
        handlers.put("BLST", Friends::list);
        handlers.put("NRD", Friends::notifications);
        handlers.put("GIL", Friends::inviteList);
        handlers.put("SINV", Friends::invite);
        handlers.put("ACINV", (session, data) -> answerInvite(session, data, true));
        handlers.put("RJINV", (session, data) -> answerInvite(session, data, false));
        handlers.put("IFR", Friends::facebookInvites);
    }

    /** A friend request from one player to another waits unanswered. */
    static boolean requested(User from, User to) {
        for (JSONObject notification : to.notifications) {
            if (notification.optString("type").equals("buddy") && notification.optString("sendId").equals(from.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new player came with a referral code ("<unique_id>-WP" and the like): when the player who
     * shared it sits at a table, the new one is taken there (SP inviteTbid).
     */
    static void referred(GameServer server, User user, String code) {
        String uniqueId = code.split("-")[0];
        for (User referrer : server.users()) {
            if (referrer != user && !uniqueId.isEmpty() && referrer.uniqueId.equals(uniqueId)) {
                referrer.referrals.add(user.id);
                referrer.invited++;
                user.invitedTo = referrer.table;
            }
        }
    }

    static JSONObject notification(GameServer server, String type, User from, String msg) throws JSONException {
        return new JSONObject().put("_id", String.format("%016x", server.random.nextLong())).put("type", type)
                .put("sendId", from.id).put("sName", from.name).put("sProfile", from.avatar).put("msg", msg)
                .put("tbid", from.table == null ? "" : from.table.id).put("isFromScore", false).put("isFromPWF", false);
    }

    /** Adds the notification and shows it (event en) to the receiver when he is connected. */
    static void notify(User to, String en, JSONObject notification) {
        to.notifications.add(notification);
        Table.send(to, en, notification);
        Features.notificationsChanged(to);
    }

    /** ADB {recvId, isFromScore, isFromPWF}: a friend request. */
    static void request(Session session, JSONObject data) throws JSONException {
        User me = session.user;
        User other = session.server.person(data.optString("recvId"));
        if (me == null || other == null || other == me || me.friends.contains(other.id) || requested(me, other) || other.blocked.contains(me.id)) {
            return;
        }
        if (other.bot) {
            befriend(me, other);
            return;
        }
        JSONObject notification = notification(session.server, "buddy", me, me.name + " wants to be your friend.")
                .put("isFromScore", data.optBoolean("isFromScore")).put("isFromPWF", data.optBoolean("isFromPWF"));
        notify(other, "ADB", notification);
    }

    static void befriend(User a, User b) {
        if (!a.friends.contains(b.id)) {
            a.friends.add(b.id);
        }
        if (!b.friends.contains(a.id)) {
            b.friends.add(a.id);
        }
    }

    static JSONObject take(User user, String notiId, String type) {
        for (JSONObject notification : user.notifications) {
            if (notification.optString("_id").equals(notiId) && notification.optString("type").equals(type)) {
                user.notifications.remove(notification);
                Features.notificationsChanged(user);
                return notification;
            }
        }
        return null;
    }

    /** ACB / DLBR {notiId, sendId}: a friend request accepted or declined. */
    static void answer(Session session, JSONObject data, boolean accept) throws JSONException {
        User me = session.user;
        if (me == null) {
            return;
        }
        JSONObject notification = take(me, data.optString("notiId"), "buddy");
        User from = notification == null ? null : session.server.person(notification.optString("sendId"));
        if (accept && from != null) {
            befriend(me, from);
        }
        session.send(accept ? "ACB" : "DLBR", new JSONObject());
    }

    /** RMB, BLK, UBLK {recvId}: remove a friend, block (which also unfriends), unblock. */
    static void change(Session session, JSONObject data, String en) throws JSONException {
        User me = session.user;
        String id = data.optString("recvId");
        User other = session.server.person(id);
        if (me == null) {
            return;
        }
        if (en.equals("UBLK")) {
            me.blocked.remove(id);
        } else {
            me.friends.remove(id);
            if (other != null) {
                other.friends.remove(me.id);
            }
            if (en.equals("BLK") && !me.blocked.contains(id)) {
                me.blocked.add(id);
            }
        }
        session.send(en, new JSONObject());
    }

    static JSONObject entry(User user) throws JSONException {
        return new JSONObject().put("_id", user.id).put("un", user.name).put("pp", user.avatar)
                .put("flags", new JSONObject().put("_io", user.bot || user.session != null ? 1 : 0))
                .put("tbid", user.table == null ? "" : user.table.id);
    }

    /** BLST {lsType: friend or block}. */
    static void list(Session session, JSONObject data) throws JSONException {
        User me = session.user;
        if (me == null) {
            return;
        }
        String type = data.optString("lsType", "friend");
        JSONArray list = new JSONArray();
        for (String id : type.equals("block") ? me.blocked : me.friends) {
            User user = session.server.person(id);
            if (user != null) {
                list.put(entry(user));
            }
        }
        session.send("BLST", new JSONObject().put("lsType", type).put("list", list));
    }

    /** NRD {lsType: buddy (friend requests) or invite (table invites)}. */
    static void notifications(Session session, JSONObject data) throws JSONException {
        User me = session.user;
        if (me == null) {
            return;
        }
        String type = data.optString("lsType", "buddy");
        JSONArray list = new JSONArray();
        for (JSONObject notification : me.notifications) {
            if (notification.optString("type").equals(type)) {
                list.put(notification);
            }
        }
        session.send("NRD", new JSONObject().put("lsType", type).put("list", list));
    }

    /** GIL: the friends who could be invited to the player's table (online, not there yet). */
    static void inviteList(Session session, JSONObject data) throws JSONException {
        User me = session.user;
        if (me == null) {
            return;
        }
        JSONArray list = new JSONArray();
        for (String id : me.friends) {
            User friend = session.server.person(id);
            if (friend != null && (friend.bot || friend.session != null) && (me.table == null || friend.table != me.table)) {
                list.put(entry(friend));
            }
        }
        session.send("GIL", new JSONObject().put("invList", list).put("lsType", "invite"));
    }

    /** SINV {recvIds, isFromPWF}: invites friends to the player's table; a bot comes at once. */
    static void invite(Session session, JSONObject data) throws JSONException {
        User me = session.user;
        JSONArray ids = data.optJSONArray("recvIds");
        if (me == null || me.table == null || ids == null) {
            return;
        }
        for (int i = 0; i < ids.length(); i++) {
            User friend = session.server.person(ids.getString(i));
            if (friend == null || !me.friends.contains(friend.id)) {
                continue;
            }
            if (friend.bot) {
                if (friend.table == null && me.table.freeSeat() >= 0 && !me.table.running()) {
                    friend.chips = Math.max(friend.chips, me.table.required() * 100);
                    me.table.sit(friend, -1);
                }
                continue;
            }
            JSONObject notification = notification(session.server, "invite", me, me.name + " invites you to play.")
                    .put("isFromPWF", data.optBoolean("isFromPWF"));
            notify(friend, "SINV", notification);
        }
    }

    /** ACINV / RJINV {notiId}: a table invite accepted (the player is seated) or declined. */
    static void answerInvite(Session session, JSONObject data, boolean accept) throws JSONException {
        User me = session.user;
        if (me == null) {
            return;
        }
        JSONObject notification = take(me, data.optString("notiId"), "invite");
        session.send(accept ? "ACINV" : "RJINV", new JSONObject());
        if (accept && notification != null) {
            Tables.joinFriend(session, notification.optString("tbid"));
        }
    }

    /** IFR {request, to, uid}: a Facebook invite went to the players in "to". */
    static void facebookInvites(Session session, JSONObject data) {
        if (session.user == null) {
            return;
        }
        Object to = data.opt("to");
        int count = to instanceof JSONArray ? ((JSONArray) to).length() : String.valueOf(to == null ? "" : to).isEmpty() ? 0 : String.valueOf(to).split(",").length;
        session.user.invited += count;
    }
}
