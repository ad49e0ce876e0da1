package gameserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the game-server stand-in: one player as the server keeps them in memory. Fields are
 * public so that tests can set up a player (chips, flags, buttons) before the app logs in.
 */
public final class User {
    public final String id;
    public String deviceId = "";
    public String fbId = "";
    public String name;
    public final String uniqueId;
    public String avatar = "";
    public String lc = "en";
    public long chips = 10000;
    public long coins = 0;
    /** SP "flags": tutorial, sound, vibration, hints; _dirTut -1 opens the lobby without a tutorial. */
    public final JSONObject flags = new JSONObject();
    /** SP game buttons (1 shows, 0 hides) in the order of btn_order. */
    public final JSONObject buttons = new JSONObject();
    /** Games played and won, the most chips won in one game, hands played (MP, UTS thp). */
    public int games;
    public int wins;
    public long mostWon;
    public int handsPlayed;
    Session session;
    boolean bot;
    /** The rummy table the player is at (seated or watching), or null. */
    Table table;
    /** The table a player lost his seat at while away (SP rejoin 2; 3 once it has closed). */
    Table bootedFrom;
    /** Last classic boot value joined, for switching and for FTAJ without one. */
    long lastBv;
    /** The player's re-pick button (URPB), on by default. */
    boolean rePick = true;
    /** SORT seen: the sort hint is no longer offered (firstSort). */
    boolean sorted;
    /** Helps seen (deal, pool, bet): ISDH / ISPH / ISBH show them once. */
    final Set<String> helpSeen = new HashSet<>();
    /** Friends and blocked players, by id; friend requests and table invites received. */
    public final List<String> friends = new ArrayList<>();
    public final List<String> blocked = new ArrayList<>();
    final List<JSONObject> notifications = new ArrayList<>();
    /** The table of the player whose invite link brought this new player, until the lobby sends it (SP inviteTbid). */
    Table invitedTo;
    /** Players who joined with this player's referral code and whose bonus waits (GRU). */
    public final List<String> referrals = new ArrayList<>();
    /** Friends invited, days played in a row (spin bonuses). */
    public int invited;
    public int daysInRow = 1;
    long lastLoginDay;
    /** Moments (ms) the hourly bonus and the daily spin are due; 0 = now. A new player's first daily spin is due the next day. */
    public long hourlyAt;
    public long dailySpinAt = System.currentTimeMillis() + Features.DAY;
    /** Rated the app (RATE); feedback messages ({from, message, lastSent}). */
    boolean rated;
    final JSONArray feedback = new JSONArray();
    /** Feedback messages read: those there when the player last opened the feedback screen. */
    int feedbackRead;
    /** Coupon game: boxes opened this visit, coupons won. */
    int boxesOpened;
    public int coupons;
    /** Offer spinner: the sector the wheel stops at (GSD), -1 when none. */
    int offerSpin = -1;
    int purchases;
    /** Meet Sunny quest: days done, games today, day (epoch days) of the last day done. */
    public int questDay;
    int questGames;
    long questDoneOn = -1;
    /** Game-count rewards claimed (CFSS / GSS). */
    int rewardsClaimed;
    /** Artifact event: items and coupons collected; the one offered by CHKART (-1 none). */
    final int[] artItems = new int[4];
    public int artCoupons;
    int artOffered = -1;

    User(String id, String uniqueId, String name) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.name = name;
        try {
            flags.put("_tutf", 0).put("_snd", 1).put("_vib", 1).put("_ftp", 0).put("_vidTut", 0).put("_dirTut", -1);
            buttons.put("CLASSIC_BTN", 1).put("DEAL_BTN", 1).put("POOL_BTN", 1).put("BET_BTN", 1)
                    .put("PWF_BTN", 1).put("MINI_BTN", 1).put("MS_BTN", 1).put("OFCG_BTN", 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean questDoneToday() {
        return questDoneOn == System.currentTimeMillis() / Features.DAY;
    }

    /** The "data" of SP: everything the lobby shows. */
    JSONObject lobbyData(GameServer server) throws JSONException {
        JSONArray order = buttons.names() == null ? new JSONArray() : buttons.names();
        JSONObject data = new JSONObject()
                .put("_id", id).put("un", name).put("unique_id", uniqueId).put("pp", avatar)
                .put("hImage", "").put("dImage", "").put("lc", lc)
                .put("Chips", chips).put("Coins", coins)
                .put("flags", new JSONObject(flags.toString()))
                .put("btn_order", order)
                .put("VIDEO_BTN", 0).put("ART_SYS", Features.artifactRunning(server) ? 1 : 0)
                .put("artDetails", Features.artifactDetails(server))
                .put("isSpin", Features.secondsUntil(dailySpinAt) == 0 ? 1 : 0)
                .put("rejoin", table != null && table.seat(id) != null ? 1 : bootedFrom == null ? 0 : server.tables.containsKey(bootedFrom.id) ? 2 : 3)
                .put("rejoinID", table != null ? table.id : bootedFrom != null ? bootedFrom.id : "")
                .put("showArrow", 0).put("cbtn", 0)
                .put("rflWp", uniqueId + "-WP").put("rflMg", uniqueId + "-MG").put("rflFb", uniqueId + "-FB")
                .put("bonusETime", Features.secondsUntil(hourlyAt)).put("dstime", Features.secondsUntil(dailySpinAt)).put("tutType", "")
                .put("StartAfter", Features.secondsUntil(server.maintenanceAt))
                .put("RemoveAfter", Features.secondsUntil(server.maintenanceAt) > 0 ? server.maintenanceLength : 0)
                .put("counters", new JSONObject().put("thp", 0).put("retDays", 0))
                .put("inviteTbid", invitedTo == null ? "" : invitedTo.id);
        invitedTo = null;
        for (int i = 0; i < order.length(); i++) {
            data.put(order.getString(i), buttons.getInt(order.getString(i)));
        }
        return data;
    }
}
