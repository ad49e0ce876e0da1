package gameserver;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the game-server stand-in: the lobby's features, from each player's state in memory.
 * Store (CS) and purchase check (HP: refused unless the purchase data verifies against the
 * store's public key, which the stand-in has only when a test gives it one), offers (UOSC/UOT,
 * PFGP, GSD/GSR), popups (PUP noChips, lastPlay), profile (MP, UUN, GAL, UUA), bonuses (CFDB
 * daily spin, CHB hourly, GRU/CIB referrals, GSIS share info), notifications (NRC, GFNC),
 * settings (CGS), feedback (GFM, FM), RATE, mini-games (GMG, OMG, OBX, CLSMSG), the spin (LSPN,
 * SPNW), quests (QSTSTS, MSQST, PFQ), the game-count reward (CFSS, GSS) and the artifact event
 * (ARTPUP, ARTWIN, ISARTWIN, GPP, CHKART, CLTART, WINSBT; after it, ARTBTN and the draw's WINDECL).
 */
final class Features {
    static final long HOUR = 3600000L;
    static final long DAY = 24 * HOUR;
    /** The games a player plays for each game-count reward (CFSS). */
    static final int REWARD_GAMES = 5;
    static final long REWARD_CHIPS = 1000;
    /** Meet Sunny quest: days, games a day, prize. */
    static final int QUEST_DAYS = 5;
    static final int QUEST_GAMES = 3;
    static final long QUEST_PRIZE = 5000;
    static final long HOURLY_CHIPS = 500;
    static final long REFERRAL_CHIPS = 1000;
    /** Coins a box of the coupon game costs; boxes a visit. */
    static final int BOX_COINS = 5;
    static final int BOXES = 6;

    private Features() {
    }

    static void addTo(Map<String, GameServer.Handler> handlers) {
        handlers.put("CS", (session, data) -> session.send("CS", store(session.server)));
        handlers.put("AGI", (session, data) -> session.send("AGI", giftCatalogue()));
        handlers.put("HP", Features::purchase);
        handlers.put("PFGP", Features::playFromOffer);
        handlers.put("GSD", Features::offerSpinner);
        handlers.put("GSR", Features::offerSpinResult);
        handlers.put("MP", Features::profile);
        handlers.put("UUN", Features::rename);
        handlers.put("GAL", (session, data) -> session.send("GAL", avatars(session.user)));
        handlers.put("UUA", Features::changeAvatar);
        handlers.put("CFDB", Features::dailySpin);
        handlers.put("CHB", Features::hourlyBonus);
        handlers.put("GRU", (session, data) -> session.send("GRU", new JSONObject().put("list", referrals(session))));
        handlers.put("CIB", Features::collectReferral);
        handlers.put("GSIS", Features::shareInfo);
        handlers.put("GFNC", (session, data) -> session.send("GFNC", new JSONObject().put("count", unreadReplies(session.user))));
        handlers.put("CGS", Features::setting);
        handlers.put("GFM", (session, data) -> {
            if (session.user != null) {
                session.user.feedbackRead = session.user.feedback.length();
            }
            session.send("GFM", new JSONObject().put("msg", session.user == null ? new JSONArray() : session.user.feedback));
        });
        handlers.put("FM", Features::feedback);
        handlers.put("RATE", (session, data) -> {
            if (session.user != null) {
                session.user.rated = true;
            }
        });
        handlers.put("GMG", (session, data) -> session.send("GMG", new JSONObject().put("miniGames", miniGames())));
        handlers.put("OMG", Features::openMiniGame);
        handlers.put("OBX", Features::openBox);
        handlers.put("CLSMSG", (session, data) -> {
            if (session.user != null) {
                session.user.boxesOpened = 0;
            }
        });
        handlers.put("SPNW", Features::spin);
        handlers.put("QSTSTS", Features::questStatus);
        handlers.put("MSQST", (session, data) -> session.send("MSQST", quest(session.user)));
        handlers.put("PFQ", Features::playQuest);
        handlers.put("CFSS", (session, data) -> session.send("CFSS", reward(session.user)));
        handlers.put("GSS", Features::claimReward);
        handlers.put("ARTPUP", Features::artifactScreen);
        handlers.put("ARTWIN", Features::artifactWinners);
        handlers.put("ISARTWIN", Features::isWinner);
        handlers.put("GPP", (session, data) -> session.send("GPP", new JSONObject().put("Glink", session.server.offerLink).put("Olink", "")));
        handlers.put("CHKART", Features::checkArtifact);
        handlers.put("CLTART", Features::collectArtifact);
        handlers.put("WINSBT", Features::submitWinner);
        handlers.put("GACM", (session, data) -> session.send("GACM", new JSONObject()));
    }

    // ── chips and popups ───────────────────────────────────────────────

    /** UC: the player's chips; t says why (Game Win, Game Lost, Collect Boot Value...). */
    static void chipsChanged(User user, String why) {
        try {
            Table.send(user, "UC", new JSONObject().put("Chips", user.chips).put("t", why));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static void coinsChanged(User user) {
        try {
            Table.send(user, "UCN", new JSONObject().put("Coins", user.coins));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PUP: title and msg at the top, flag and the rest in data. */
    static void popup(User user, String title, String msg, JSONObject data) {
        if (user.session == null) {
            return;
        }
        try {
            user.session.send(new JSONObject().put("en", "PUP").put("title", title).put("msg", msg).put("data", data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** PUP noChips: what the player lacks and the chips plan that covers it. */
    static void noChips(User user, long required) {
        try {
            popup(user, "Not enough chips", "You need " + required + " chips to play here.",
                    new JSONObject().put("flag", "noChips").put("type", "chips").put("reqChips", required).put("offerData", tableOffer()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PUP lastPlay, after a player leaves a table he played at: mini-games and, once, the rating. */
    static void lastPlay(User user) throws JSONException {
        popup(user, "Thanks for playing", "Try a mini-game while you wait for your next game.",
                new JSONObject().put("flag", "lastPlay").put("miniGames", miniGames()).put("showRate", !user.rated));
    }

    // ── store, purchases, offers ───────────────────────────────────────

    /** Chips plans: _id, InAppId, price (USD), chips; coin plans the same with coins. */
    static final Object[][] CHIPS_PLANS = {{"chips1", "chips_1", 0.99, 10000L}, {"chips2", "chips_2", 4.99, 60000L}, {"chips3", "chips_3", 9.99, 150000L}};
    static final Object[][] COIN_PLANS = {{"coins1", "coins_1", 0.99, 10L}, {"coins2", "coins_2", 4.99, 60L}};

    static JSONObject store(GameServer server) throws JSONException {
        JSONArray chips = new JSONArray();
        JSONArray coins = new JSONArray();
        for (int i = 0; i < CHIPS_PLANS.length; i++) {
            chips.put(plan(CHIPS_PLANS[i], "chips_store", i));
        }
        for (int i = 0; i < COIN_PLANS.length; i++) {
            coins.put(plan(COIN_PLANS[i], "coins_store", i));
        }
        return new JSONObject().put("chips_store", chips).put("coins_store", coins).put("offer", server.offers);
    }

    static JSONObject plan(Object[] plan, String storeType, int index) throws JSONException {
        boolean chips = storeType.equals("chips_store");
        return new JSONObject().put("_id", plan[0]).put("InAppId", plan[1]).put("Price", String.valueOf(plan[2]))
                .put("vprice", "$ " + plan[2]).put("inr_price", Math.round((Double) plan[2] * 80))
                .put("Chips", chips ? plan[3] : 0L).put("Coins", chips ? 0L : plan[3])
                .put("PlanImage", (chips ? "store/chips" : "store/coins") + (index + 1) + ".png")
                .put("PlanType", chips ? "Chips" : "Coins").put("StoreType", storeType).put("poff", 0)
                .put("_mostpopular", index == 1 ? 1 : 0).put("_bestoffer", index == 2 ? 1 : 0).put("_Starterpack", index == 0 ? 1 : 0);
    }

    /** The chips plan offered at a table (OPDL) and in out-of-chips popups. */
    static JSONObject tableOffer() throws JSONException {
        return plan(CHIPS_PLANS[0], "chips_store", 0).put("show", 1);
    }

    static JSONObject findPlan(GameServer server, String id) throws JSONException {
        JSONObject store = store(server);
        for (String key : new String[]{"chips_store", "coins_store", "offer"}) {
            JSONArray plans = store.getJSONArray(key);
            for (int i = 0; i < plans.length(); i++) {
                if (plans.getJSONObject(i).optString("_id").equals(id)) {
                    return plans.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /**
     * HP {OrderId, PlanId, StoreType, PurData, Signature}: the purchase data must verify
     * (SHA1withRSA, Base64 signature) against the store's public key, name a plan of the store
     * and not have been used before. Without a key nothing verifies, and the purchase is refused.
     */
    static void purchase(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        JSONObject plan = findPlan(session.server, data.optString("PlanId"));
        boolean chips = plan == null || !"coins_store".equals(plan.optString("StoreType"));
        String orderId = data.optString("OrderId");
        boolean ok = plan != null && !orderId.isEmpty() && !session.server.orders.contains(orderId)
                && verifies(session.server.purchaseKey, data.optString("PurData"), data.optString("Signature"));
        long gotChips = ok && chips ? plan.getLong("Chips") : 0;
        long gotCoins = ok && !chips ? plan.getLong("Coins") : 0;
        if (ok) {
            session.server.orders.add(orderId);
            user.chips += gotChips;
            user.coins += gotCoins;
            user.purchases++;
            for (int i = 0; i < session.server.offers.length(); i++) {
                JSONObject offer = session.server.offers.getJSONObject(i);
                if (offer.optString("_id").equals(plan.optString("_id"))) {
                    offer.put("per", Math.min(100, offer.optInt("per") + 10));
                    session.server.offerChanged(offer);
                }
            }
        }
        message(session, new JSONObject().put("en", "HP").put("title", ok ? "Success" : "Failed")
                .put("msg", ok ? "Purchase complete." : "The purchase could not be verified.")
                .put("data", new JSONObject().put("totalpur", user.purchases).put("Chips", gotChips).put("Coins", gotCoins)
                        .put("price", plan == null ? "0" : plan.optString("Price")).put("type", chips ? "chips" : "coins")
                        .put("pack_id", data.optString("PlanId"))));
        if (gotChips > 0) {
            chipsChanged(user, "Purchase");
        }
        if (gotCoins > 0) {
            coinsChanged(user);
        }
    }

    /** Sends a whole message (events with msg and title beside data). */
    static void message(Session session, JSONObject message) {
        try {
            session.send(message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean verifies(PublicKey key, String purchaseData, String signature) {
        if (key == null || purchaseData.isEmpty() || signature.isEmpty()) {
            return false;
        }
        try {
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(key);
            check.update(purchaseData.getBytes(StandardCharsets.UTF_8));
            return check.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }

    /** PFGP {bv, gt}: the offer page's play link joins a table of that kind. */
    static void playFromOffer(Session session, JSONObject data) throws JSONException {
        if (session.user == null) {
            return;
        }
        String gt = data.optString("gt", Table.CLASSIC);
        if (gt.equalsIgnoreCase(Table.BET)) {
            Tables.findBet(session, data);
        } else {
            Tables.join(session.user, Table.CLASSIC, data.optLong("bv", Tables.bootFor(session.server, session.user.chips)), Tables.CLASSIC_SEATS, null);
        }
    }

    /** The offer spinner's sectors: chips won. */
    static final long[] SPINNER_CHIPS = {500, 1000, 250, 2000, 500, 5000, 250, 1000};

    /** GSD {spinner_id, ispreview, PlanTitle, PlanType}: the wheel and where it will stop. */
    static void offerSpinner(Session session, JSONObject data) throws JSONException {
        if (session.user == null) {
            return;
        }
        session.user.offerSpin = session.server.random.nextInt(SPINNER_CHIPS.length);
        JSONArray sectors = new JSONArray();
        for (long chips : SPINNER_CHIPS) {
            sectors.put(new JSONObject().put("rewards", "Chips").put("amt", chips));
        }
        session.send("GSD", new JSONObject().put("SpinnerImage", "spinner/offer.png").put("SpinnerArrow", "spinner/arrow.png")
                .put("SpinnerButton", "spinner/button.png").put("Header", "Spin and win").put("ispreview", data.optInt("ispreview", 1))
                .put("spinnerData", sectors).put("result", session.user.offerSpin)
                .put("PlanTitle", data.optString("PlanTitle", "offer")).put("PlanType", data.optString("PlanType", "Offer")));
    }

    /** GSR {ispreview}: the spin ended; a real spin (not a preview) pays its sector once. */
    static void offerSpinResult(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        if (data.optInt("ispreview", 1) == 0 && user.offerSpin >= 0) {
            user.chips += SPINNER_CHIPS[user.offerSpin];
            chipsChanged(user, "Spinner");
        }
        user.offerSpin = -1;
        session.send("GSR", new JSONObject());
    }

    // ── profile ────────────────────────────────────────────────────────

    /** MP {uid}: a player's profile, with the buttons the asking player gets for him. */
    static void profile(Session session, JSONObject data) throws JSONException {
        User me = session.user;
        User user = session.server.person(data.optString("uid", me == null ? "" : me.id));
        if (me == null || user == null) {
            return;
        }
        boolean self = user == me;
        String btn = self ? "edit" : me.friends.contains(user.id) ? "remove" : Friends.requested(me, user) ? "requested" : "add";
        String blk = self || user.bot ? "disable" : me.blocked.contains(user.id) ? "unBlock" : "block";
        double ratio = user.games == 0 ? 0 : (double) user.wins / user.games;
        session.send("MP", new JSONObject().put("uid", user.id).put("un", user.name).put("unique_id", user.uniqueId).put("pp", user.avatar)
                .put("lgR", user.games >= 100 ? "Pro" : user.games >= 10 ? "Regular" : "Beginner")
                .put("Chips", user.chips).put("Coins", user.coins).put("win_loss", ratio)
                .put("tGames", user.games).put("tWon", user.wins).put("mcw", user.mostWon).put("fndCount", user.friends.size())
                .put("btn", btn).put("blkBtn", blk));
    }

    /** UUN {un}: a guest's new name. */
    static void rename(Session session, JSONObject data) throws JSONException {
        String name = data.optString("un").trim();
        if (session.user == null || name.isEmpty()) {
            return;
        }
        session.user.name = name.length() > 20 ? name.substring(0, 20) : name;
        session.send("UUN", new JSONObject().put("un", session.user.name));
    }

    static final String[] AVATARS = {"avatar/a1.png", "avatar/a2.png", "avatar/a3.png", "avatar/a4.png", "avatar/a5.png", "avatar/a6.png"};

    /** GAL: the avatars, the player's own one active. */
    static JSONObject avatars(User user) throws JSONException {
        JSONArray list = new JSONArray();
        String active = "";
        for (int i = 0; i < AVATARS.length; i++) {
            list.put(new JSONObject().put("_id", "av" + (i + 1)).put("AvatarImage", AVATARS[i]));
            if (user != null && AVATARS[i].equals(user.avatar)) {
                active = "av" + (i + 1);
            }
        }
        return new JSONObject().put("aList", list).put("activeId", active);
    }

    /** UUA {_id} (an avatar of GAL) or {image} (a Base64 photo, kept in memory): the new picture. */
    static void changeAvatar(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        if (data.has("image")) {
            byte[] photo = Base64.getMimeDecoder().decode(data.getString("image"));
            session.server.photos.put(user.id, photo);
            user.avatar = "photo/" + user.id + ".jpg";
        } else {
            String id = data.optString("_id");
            for (int i = 0; i < AVATARS.length; i++) {
                if (id.equals("av" + (i + 1))) {
                    user.avatar = AVATARS[i];
                }
            }
        }
        session.send("UUA", new JSONObject().put("pp", user.avatar));
    }

    // ── bonuses ────────────────────────────────────────────────────────

    /** Seconds until a moment, 0 when it has passed. */
    static long secondsUntil(long at) {
        return Math.max(0, (at - System.currentTimeMillis() + 999) / 1000);
    }

    /** CFDB: the daily spin when it is due (LSPN), else only the answer. */
    static void dailySpin(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        if (secondsUntil(user.dailySpinAt) == 0) {
            session.send("LSPN", spinner(user, true));
        } else {
            session.send("CFDB", new JSONObject().put("dstime", secondsUntil(user.dailySpinAt)));
        }
    }

    /** CHB: the hourly bonus when it is due; bonusETime is the wait for the next one. */
    static void hourlyBonus(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        if (secondsUntil(user.hourlyAt) == 0) {
            user.chips += HOURLY_CHIPS;
            user.hourlyAt = System.currentTimeMillis() + HOUR;
            chipsChanged(user, "Hourly Bonus");
            popup(user, "Hourly bonus", "You collected " + HOURLY_CHIPS + " chips.", new JSONObject().put("flag", "hourlybonus"));
        }
        session.send("CHB", new JSONObject().put("bonusETime", secondsUntil(user.hourlyAt)));
    }

    /** GRU: the players who joined with this player's referral code and whose bonus waits. */
    static JSONArray referrals(Session session) throws JSONException {
        JSONArray list = new JSONArray();
        if (session.user == null) {
            return list;
        }
        for (String id : session.user.referrals) {
            User referred = session.server.person(id);
            if (referred != null) {
                list.put(new JSONObject().put("un", referred.name).put("pp", referred.avatar).put("Chips", REFERRAL_CHIPS).put("recvId", id));
            }
        }
        return list;
    }

    /** CIB {recvId}: the bonus for one referred player. */
    static void collectReferral(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user != null && user.referrals.remove(data.optString("recvId"))) {
            user.chips += REFERRAL_CHIPS;
            chipsChanged(user, "Referral Bonus");
            session.send("GRU", new JSONObject().put("list", referrals(session)));
        }
    }

    /** GSIS: the share screen: the invite bonuses and the hourly bonus state. */
    static void shareInfo(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        session.send("GSIS", new JSONObject().put("fbBonus", REFERRAL_CHIPS).put("whatsappBonus", REFERRAL_CHIPS).put("messenger", REFERRAL_CHIPS)
                .put("hours", HOUR / 3600000).put("isSpin", secondsUntil(user.dailySpinAt) == 0 ? 1 : 0));
    }

    // ── settings, notifications, feedback ──────────────────────────────

    static int notifications(User user) {
        return user == null ? 0 : user.notifications.size();
    }

    /** GFNC: support's replies that came after the player last opened the feedback screen (GFM). */
    static int unreadReplies(User user) {
        int count = 0;
        for (int i = user == null ? 0 : user.feedbackRead; user != null && i < user.feedback.length(); i++) {
            count += "support".equals(user.feedback.optJSONObject(i).optString("from")) ? 1 : 0;
        }
        return count;
    }

    /** NRC: the notification count, whenever it changes. */
    static void notificationsChanged(User user) {
        try {
            Table.send(user, "NRC", new JSONObject().put("count", notifications(user)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CGS {flag: sound or vibrate}: the setting flips; sts is the new state. */
    static void setting(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        String flag = data.optString("flag");
        String key = flag.equals("sound") ? "_snd" : flag.equals("vibrate") ? "_vib" : null;
        if (user == null || key == null) {
            return;
        }
        user.flags.put(key, user.flags.optInt(key) == 1 ? 0 : 1);
        session.send("CGS", new JSONObject().put("flag", flag).put("sts", user.flags.getInt(key)));
    }

    /** FM {text}: the message is kept and answered by support. */
    static void feedback(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        String text = data.optString("text").trim();
        if (user == null || text.isEmpty()) {
            return;
        }
        String now = new SimpleDateFormat("dd MMM HH:mm").format(new Date());
        JSONObject mine = new JSONObject().put("from", user.id).put("message", text).put("lastSent", now);
        JSONObject reply = new JSONObject().put("from", "support").put("message", "Thank you, we have received your message (" + (user.feedback.length() / 2 + 1) + ").").put("lastSent", now);
        user.feedback.put(mine);
        user.feedback.put(reply);
        session.send("FM", mine);
        session.send("FM", reply);
    }

    // ── mini-games and spin ────────────────────────────────────────────

    static JSONArray miniGames() throws JSONException {
        return new JSONArray().put(new JSONObject().put("key", "MSMG")).put(new JSONObject().put("key", "HLMG")).put(new JSONObject().put("key", "LSMG"));
    }

    /** OMG {key}: MSMG the coupon game, HLMG 7 up 7 down (GTI_SUD), LSMG the lucky spin. */
    static void openMiniGame(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        switch (data.optString("key")) {
            case "MSMG":
                user.boxesOpened = 0;
                session.send("OMG", new JSONObject().put("cpnCount", user.coupons)
                        .put("eDate", new SimpleDateFormat("dd MMM yyyy").format(new Date(System.currentTimeMillis() + 7 * DAY))).put("coinAmt", BOX_COINS));
                break;
            case "HLMG":
                UpDown.open(session);
                break;
            case "LSMG":
                session.send("LSPN", spinner(user, secondsUntil(user.dailySpinAt) == 0));
                break;
            default:
                break;
        }
    }

    /** OBX: a box of the coupon game for BOX_COINS coins: chips, coin or coupon; newCoins is the next box's price. */
    static void openBox(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null || user.boxesOpened >= BOXES) {
            return;
        }
        if (user.coins < BOX_COINS) {
            popup(user, "Not enough coins", "A box costs " + BOX_COINS + " coins.",
                    new JSONObject().put("flag", "noChips").put("type", "coins").put("reqChips", BOX_COINS).put("offerData", plan(COIN_PLANS[0], "coins_store", 0)));
            return;
        }
        user.coins -= BOX_COINS;
        user.boxesOpened++;
        int roll = session.server.random.nextInt(10);
        String type = roll < 5 ? "chips" : roll < 8 ? "coupon" : "coin";
        long amount = type.equals("chips") ? 500L * (1 + session.server.random.nextInt(4)) : type.equals("coupon") ? 1 : 2;
        if (type.equals("chips")) {
            user.chips += amount;
            chipsChanged(user, "Coupon Game");
        } else if (type.equals("coin")) {
            user.coins += amount;
        } else {
            user.coupons += amount;
        }
        coinsChanged(user);
        session.send("OBX", new JSONObject().put("prizeType", type).put("amt", amount).put("newCoins", BOX_COINS));
    }

    /** Spin wheel sectors (8): chips, with coins on two. */
    static final long[] SPIN_CHIPS = {1000, 2, 500, 2500, 1500, 5, 750, 5000};

    /**
     * LSPN: the spin wheel; free once a day, else it costs coins. dsBonus and invBonus add a
     * percentage for the days played in a row and the friends invited.
     */
    static JSONObject spinner(User user, boolean free) throws JSONException {
        JSONArray sectors = new JSONArray();
        for (int i = 0; i < SPIN_CHIPS.length; i++) {
            sectors.put(new JSONObject().put("rewards", i == 1 || i == 5 ? "Coins" : "Chips").put("amt", SPIN_CHIPS[i]));
        }
        JSONArray days = new JSONArray();
        for (int day = 1; day <= 5; day++) {
            days.put(new JSONObject().put("dReward", day * 10));
        }
        JSONArray invites = new JSONArray();
        for (int count = 1; count <= 5; count++) {
            invites.put(new JSONObject().put("dReward", count * 5));
        }
        return new JSONObject().put("isFree", free).put("price", free ? 0 : BOX_COINS).put("dsBonus", dayBonus(user)).put("invBonus", inviteBonus(user))
                .put("SpinnerImage", "spinner/free.png").put("SpinnerGoldImage", "spinner/gold.png").put("spinnerData", sectors)
                .put("invFndC", 1).put("invFndRwd", 5).put("invC", user.invited).put("dayArray", days).put("invArray", invites);
    }

    static int dayBonus(User user) {
        return Math.min(5, user.daysInRow) * 10;
    }

    static int inviteBonus(User user) {
        return Math.min(5, user.invited) * 5;
    }

    /** SPNW: the wheel turns; free when the daily spin is due, else it costs coins. */
    static void spin(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        boolean free = secondsUntil(user.dailySpinAt) == 0;
        if (!free && user.coins < BOX_COINS) {
            session.send("SPNW", new JSONObject().put("sts", false).put("dstime", secondsUntil(user.dailySpinAt)));
            popup(user, "Not enough coins", "A spin costs " + BOX_COINS + " coins.", new JSONObject().put("flag", "Spinwin"));
            return;
        }
        if (free) {
            user.dailySpinAt = System.currentTimeMillis() + DAY;
        } else {
            user.coins -= BOX_COINS;
        }
        int index = session.server.random.nextInt(SPIN_CHIPS.length);
        long base = SPIN_CHIPS[index];
        long daily = base * dayBonus(user) / 100;
        long invite = base * inviteBonus(user) / 100;
        if (index == 1 || index == 5) {
            user.coins += base + daily + invite;
        } else {
            user.chips += base + daily + invite;
            chipsChanged(user, "Spin Win");
        }
        coinsChanged(user);
        session.send("SPNW", new JSONObject().put("sts", true).put("winIndex", index).put("baseAmt", base).put("invBonus", invite)
                .put("dsBonus", daily).put("dsPer", dayBonus(user)).put("invPer", inviteBonus(user)).put("dstime", secondsUntil(user.dailySpinAt)));
    }

    // ── quests and rewards ─────────────────────────────────────────────

    /** A finished game counts for the quest and the game-count reward. */
    static void gamePlayed(User user, Table table) {
        if (user.bot) {
            return;
        }
        if (table.gt.equals(Table.CLASSIC) && user.questDay < QUEST_DAYS && !user.questDoneToday()) {
            user.questGames++;
            if (user.questGames >= QUEST_GAMES) {
                user.questDay++;
                user.questGames = 0;
                user.questDoneOn = System.currentTimeMillis() / DAY;
                table.server.questNews.add(user.id);
                if (user.questDay >= QUEST_DAYS) {
                    user.chips += QUEST_PRIZE;
                    chipsChanged(user, "Quest Reward");
                }
            }
        }
    }

    /** QSTSTS: the quest's progress for the lobby button. */
    static void questStatus(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user != null) {
            session.send("QSTSTS", new JSONObject().put("maxQst", QUEST_DAYS).put("MS_BTN", user.buttons.optInt("MS_BTN", 1)).put("qstCount", user.questDay));
        }
    }

    /** MSQST: today's quest (QUEST_GAMES classic games at the player's boot value). */
    static JSONObject quest(User user) throws JSONException {
        if (user == null) {
            return new JSONObject();
        }
        boolean qualified = user.questDay >= QUEST_DAYS;
        long bv = user.lastBv > 0 ? user.lastBv : 1;
        return new JSONObject().put("isQualify", qualified ? 1 : 0).put("isCmp", user.questDoneToday() ? 1 : 0)
                .put("maxQst", QUEST_DAYS).put("qstCount", user.questDay).put("rmCount", QUEST_GAMES - user.questGames)
                .put("gt", Table.CLASSIC).put("bv", bv).put("rwType", "chips").put("rwAmt", QUEST_PRIZE)
                .put("timer", secondsUntil((System.currentTimeMillis() / DAY + 1) * DAY));
    }

    /** PFQ: play today's quest: a classic table at its boot value. */
    static void playQuest(Session session, JSONObject data) throws JSONException {
        if (session.user != null) {
            Tables.join(session.user, Table.CLASSIC, quest(session.user).getLong("bv"), Tables.CLASSIC_SEATS, null);
        }
    }

    /** CFSS: the games still needed for the next reward, and whether one waits to be claimed. */
    static JSONObject reward(User user) throws JSONException {
        int games = user == null ? 0 : user.games;
        int claimed = user == null ? 0 : user.rewardsClaimed;
        boolean claim = games >= (claimed + 1) * REWARD_GAMES;
        return new JSONObject().put("reqGame", claim ? 0 : (claimed + 1) * REWARD_GAMES - games).put("claim", claim ? 1 : 0)
                .put("image", "reward/r" + (claimed % 3 + 1) + ".png").put("nextImage", "reward/r" + ((claimed + 1) % 3 + 1) + ".png");
    }

    /** GSS: claims the game-count reward. */
    static void claimReward(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null || reward(user).getInt("claim") != 1) {
            return;
        }
        JSONObject before = reward(user);
        user.rewardsClaimed++;
        user.chips += REWARD_CHIPS;
        chipsChanged(user, "Reward");
        session.send("GSS", new JSONObject().put("image", before.getString("image")).put("nextImage", reward(user).getString("image")));
    }

    // ── artifact event ─────────────────────────────────────────────────

    static final String[] ITEMS = {"art/item1.png", "art/item2.png", "art/item3.png", "art/item4.png"};
    /** Coupons to collect for the prize. */
    static final int MAX_COUPONS = 10;
    /** Profiles on the winners' wheel. */
    static final int WHEEL = 12;

    /** The artifact system is on: an event runs, its draw is due or its winners are known. */
    static boolean artifactRunning(GameServer server) {
        return server.artifactEnds > 0;
    }

    /**
     * The event's phase (artSts): noArt, running (items to collect), initWinDecl (the draw is
     * due), winDecl (the wheel declares the winners, then lists them).
     */
    static String artifactPhase(GameServer server) {
        long now = System.currentTimeMillis();
        return server.artifactEnds == 0 ? "noArt" : now < server.artifactEnds ? "running" : now < server.artifactDrawAt ? "initWinDecl" : "winDecl";
    }

    /** SP and ARTBTN artDetails. */
    static JSONObject artifactDetails(GameServer server) throws JSONException {
        String phase = artifactPhase(server);
        if (!phase.equals("running")) {
            return new JSONObject().put("artSts", phase).put("artImage", "art/sunny.png")
                    .put("artTimer", phase.equals("initWinDecl") ? secondsUntil(server.artifactDrawAt) : 0);
        }
        JSONArray images = new JSONArray();
        for (String item : ITEMS) {
            images.put(new JSONObject().put("image", item));
        }
        return new JSONObject().put("artSts", "running").put("artTimer", secondsUntil(server.artifactEnds)).put("artName", "Meet Sunny")
                .put("artImage", "art/sunny.png").put("images", images);
    }

    /** Sends the event to every connected player. */
    static void toAll(GameServer server, String en, JSONObject data) {
        for (User user : server.users()) {
            if (user.session != null) {
                user.session.send(en, data);
            }
        }
    }

    /** ARTBTN: the lobby's event button follows the event's phase. */
    static void artifactButton(GameServer server) {
        try {
            toAll(server, "ARTBTN", new JSONObject().put("artDetails", artifactDetails(server)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The collection has ended: the players who collected every coupon wait for the draw. */
    static void artifactEnded(GameServer server, long ends) {
        if (server.artifactEnds != ends) {
            return;
        }
        for (User user : server.users()) {
            if (user.artCoupons >= MAX_COUPONS) {
                server.artifactWinners.add(server.random.nextInt(server.artifactWinners.size() + 1), user);
            }
        }
        artifactButton(server);
    }

    /** The draw starts: the wheel declares a winner every artifactSpin. */
    static void drawStarts(GameServer server, long ends) {
        if (server.artifactEnds != ends) {
            return;
        }
        long spin = server.timing.artifactSpin;
        for (int i = 1; i <= server.artifactWinners.size(); i++) {
            server.later(i * spin, () -> declare(server, ends, spin));
        }
        artifactButton(server);
    }

    /** WINDECL: the wheel stops at the next winner, among the profiles of those who qualified. */
    static void declare(GameServer server, long ends, long spin) {
        if (server.artifactEnds != ends) {
            return;
        }
        try {
            List<User> winners = server.artifactWinners;
            User winner = winners.get(server.artifactDeclared);
            int winIndex = server.random.nextInt(WHEEL);
            JSONArray wheel = new JSONArray();
            for (int i = 0; i < WHEEL; i++) {
                User shown = i == winIndex ? winner : winners.get(server.random.nextInt(winners.size()));
                wheel.put(new JSONObject().put("pp", shown.avatar));
            }
            JSONObject data = new JSONObject().put("sts", "winDecl").put("winners", winnerList(server)).put("maxWin", winners.size())
                    .put("winIndex", winIndex).put("winner", new JSONObject().put("un", winner.name).put("pp", winner.avatar)).put("spin", wheel);
            server.artifactDeclared++;
            toAll(server, "WINDECL", data.put("timer", server.artifactDeclared < winners.size() ? spin / 1000 : 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The winners the wheel has declared so far. */
    static List<User> declared(GameServer server) {
        return server.artifactWinners.subList(0, server.artifactDeclared);
    }

    static JSONArray winnerList(GameServer server) throws JSONException {
        JSONArray winners = new JSONArray();
        for (User user : declared(server)) {
            winners.put(new JSONObject().put("un", user.name).put("pp", user.avatar));
        }
        return winners;
    }

    /**
     * ARTPUP {flag: ssi items, smg prize, shs hot shots}: the player's collection; smg's per is the
     * share of the coupons he has, pert the share of players he is ahead of.
     */
    static void artifactScreen(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        String flag = data.optString("flag", "ssi");
        JSONArray items = new JSONArray();
        for (int i = 0; i < ITEMS.length; i++) {
            items.put(new JSONObject().put("image", ITEMS[i]).put("count", user.artItems[i]));
        }
        JSONObject reply = new JSONObject().put("flag", flag).put("artTimer", secondsUntil(session.server.artifactEnds))
                .put("giftImage", "art/mug.png").put("itemDetails", items).put("cpCount", user.artCoupons);
        if (flag.equals("ssi")) {
            reply.put("nameImage", "art/name.png").put("maxCp", MAX_COUPONS).put("isQualify", user.artCoupons >= MAX_COUPONS ? 1 : 0);
        } else if (flag.equals("smg")) {
            int behind = 0;
            for (User other : session.server.users()) {
                behind += other.artCoupons < user.artCoupons ? 1 : 0;
            }
            reply.put("per", Math.min(100, user.artCoupons * 100 / MAX_COUPONS)).put("pert", behind * 100 / session.server.users().size());
        } else {
            JSONArray shots = new JSONArray();
            for (int i = 0; i < user.artCoupons; i++) {
                shots.put(new JSONObject().put("_id", "shot" + i).put("sunnyImage", "art/sunny.png"));
            }
            reply.put("maxLength", MAX_COUPONS).put("imageArray", shots);
        }
        session.send("ARTPUP", reply);
    }

    /**
     * ARTWIN, by the event's phase: the prize the draw is for (initWinDecl), the wheel while
     * winners remain to declare (spinSet, timer to the next spin), else the winners (winList).
     */
    static void artifactWinners(Session session, JSONObject data) throws JSONException {
        GameServer server = session.server;
        String phase = artifactPhase(server);
        JSONObject reply = new JSONObject().put("type", "week").put("giftImage", "art/mug.png").put("winners", winnerList(server));
        if (phase.equals("initWinDecl")) {
            reply.put("sts", "initWinDecl").put("eventName", "Meet Sunny").put("timer", secondsUntil(server.artifactDrawAt));
        } else if (phase.equals("winDecl") && server.artifactDeclared < server.artifactWinners.size()) {
            long next = server.artifactDrawAt + (server.artifactDeclared + 1) * server.timing.artifactSpin;
            reply.put("sts", "spinSet").put("timer", secondsUntil(next));
        } else {
            JSONObject period = new JSONObject().put("giftImage", "art/mug.png").put("winners", winnerList(server));
            reply.put("sts", "winList").put("week", period).put("month", period).put("timer", 0);
        }
        session.send("ARTWIN", reply);
    }

    /** ISARTWIN: a declared winner who has not claimed the prize gets the claim (wType, giftImage). */
    static void isWinner(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        JSONObject reply = new JSONObject();
        if (user != null && declared(session.server).contains(user) && !session.server.prizeClaims.containsKey(user.id)) {
            reply.put("wType", "week").put("giftImage", "art/mug.png");
        }
        session.send("ISARTWIN", reply);
    }

    /** WINSBT {name, cntct, email, add}: a declared winner's claim, taken (sts 1) when every field is filled. */
    static void submitWinner(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        boolean taken = user != null && declared(session.server).contains(user);
        for (String key : new String[]{"name", "cntct", "email", "add"}) {
            taken &= !data.optString(key).trim().isEmpty();
        }
        if (taken) {
            session.server.prizeClaims.put(user.id, data);
        }
        session.send("WINSBT", new JSONObject().put("sts", taken ? 1 : 0));
    }

    /**
     * CHKART, at the start of a round: a quest day done since the last one tells it (msData);
     * else, while the event's collection runs, an item (or a coupon) shows up to collect.
     */
    static void checkArtifact(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        if (session.server.questNews.remove(user.id)) {
            session.send("CHKART", new JSONObject().put("show", 0).put("msData", quest(user)));
            return;
        }
        if (!artifactPhase(session.server).equals("running") || user.table == null) {
            session.send("CHKART", new JSONObject().put("show", 0));
            return;
        }
        int id = session.server.random.nextInt(ITEMS.length + 1);
        user.artOffered = id;
        boolean coupon = id == ITEMS.length;
        session.send("CHKART", new JSONObject().put("show", 1).put("id", coupon ? 0 : id).put("cpnFlag", coupon ? 1 : 0)
                .put("wFlag", user.artCoupons >= MAX_COUPONS ? 1 : 0).put("artImage", coupon ? "art/coupon.png" : ITEMS[id]).put("giftImage", "art/mug.png"));
    }

    /** CLTART {cpnLogic}: the item offered by CHKART is collected. */
    static void collectArtifact(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null || user.artOffered < 0) {
            return;
        }
        boolean coupon = user.artOffered == ITEMS.length;
        if (coupon) {
            user.artCoupons++;
        } else {
            user.artItems[user.artOffered]++;
        }
        session.send("CLTART", new JSONObject().put("show", 0).put("id", coupon ? 0 : user.artOffered).put("cpnFlag", coupon ? 1 : 0)
                .put("wFlag", user.artCoupons >= MAX_COUPONS ? 1 : 0).put("artImage", coupon ? "art/coupon.png" : ITEMS[user.artOffered]).put("giftImage", "art/mug.png"));
        user.artOffered = -1;
    }

    // ── gifts (AGI) ────────────────────────────────────────────────────

    /** Gift catalogue: GiftId, image, chips, coins; ids 1 to 6 are the animated ones. */
    static final Object[][] GIFTS = {{"1", "gift/g1.png", 100L, 0L}, {"2", "gift/g2.png", 200L, 0L}, {"3", "gift/g3.png", 300L, 0L},
        {"4", "gift/g4.png", 500L, 0L}, {"5", "gift/g5.png", 0L, 1L}, {"6", "gift/g6.png", 0L, 2L}};
    static final Object[][] STICKERS = {{"s1", "sticker/s1.png", 50L, 0L}, {"s2", "sticker/s2.png", 50L, 0L}};

    /** AGI: {gift[], sticker[]} of {GiftId, GiftImage, GiftImageGIF, GiftChips, GiftCoins}. */
    static JSONObject giftCatalogue() throws JSONException {
        JSONArray gifts = new JSONArray();
        JSONArray stickers = new JSONArray();
        for (Object[] gift : GIFTS) {
            gifts.put(giftJson(gift));
        }
        for (Object[] sticker : STICKERS) {
            stickers.put(giftJson(sticker));
        }
        return new JSONObject().put("gift", gifts).put("sticker", stickers);
    }

    private static JSONObject giftJson(Object[] gift) throws JSONException {
        return new JSONObject().put("GiftId", gift[0]).put("GiftImage", gift[1]).put("GiftImageGIF", "").put("GiftChips", gift[2]).put("GiftCoins", gift[3]);
    }

    static JSONObject giftItem(String id) throws JSONException {
        for (Object[][] list : new Object[][][]{GIFTS, STICKERS}) {
            for (Object[] gift : list) {
                if (gift[0].equals(id)) {
                    return giftJson(gift);
                }
            }
        }
        return null;
    }
}
