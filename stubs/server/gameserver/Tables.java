package gameserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the game-server stand-in: the requests of the rummy tables. Joining (FTAJ classic at a
 * boot value, FTAJBM bet, FTAJDM / FTAJPM a deal or pool category from GDTCL / GPTCL, the helps
 * ISDH / ISPH / ISBH, private tables GPT then CPT, joined by their code with JFT / JFI), sitting
 * and rejoining (JNBK, RJT), leaving (LT, STNDUP, SWTL), the turn (PFCD, PFOD, REPICK, URPB, SORT,
 * DSCRD, FNS, DECL, DRC) and the table extras (COT chat, SGT gifts, GDL / CTD dealers, DC
 * discards, OPDL offer, GBL friends on the result). See Table for the game itself.
 *
 * The turn requests come from the app's table screen, whose code is not in the tree: a pick is
 * PFCD {} or PFOD {}, a discard DSCRD {card} (Bet: isRaise 1 raises the bet), a finish
 * FNS {card}, a declaration DECL {cards: [[...], ...]} (the groups; also read from "groups"; FNS
 * may carry them too; without them the server groups the hand at its best), a drop DRC {}.
 */
final class Tables {
    /** Deal and pool tables: player counts and entry fees on offer. */
    static final int[] DEAL_COUNTS = {2, 5};
    static final int[] POOL_COUNTS = {3, 5};
    static final long[] FEES = {100, 500, 1000, 5000, 10000};
    static final int CLASSIC_SEATS = 5;

    private Tables() {
    }

    static void addTo(Map<String, GameServer.Handler> handlers) {
        handlers.put("FTAJ", Tables::findClassic);
        handlers.put("FTAJBM", Tables::findBet);
        handlers.put("FTAJDM", (session, data) -> findCategory(session, data, Table.DEAL));
        handlers.put("FTAJPM", (session, data) -> findCategory(session, data, Table.POOL));
        handlers.put("GDTCL", (session, data) -> session.send("GDTCL", categories(Table.DEAL, data.optInt("pCount", 2))));
        handlers.put("GPTCL", (session, data) -> session.send("GPTCL", categories(Table.POOL, data.optInt("pCount", 3))));
        handlers.put("ISDH", (session, data) -> help(session, "deal"));
        handlers.put("ISPH", (session, data) -> help(session, "pool"));
        handlers.put("ISBH", (session, data) -> help(session, "bet"));
        handlers.put("GPT", Tables::privateOptions);
        handlers.put("CPT", Tables::createPrivate);
        handlers.put("JFT", (session, data) -> joinFriend(session, data.optString("bid")));
        handlers.put("JFI", (session, data) -> joinFriend(session, data.optString("tbid")));
        handlers.put("TIR", Tables::tableInfo);
        handlers.put("JNBK", Tables::joinBack);
        handlers.put("RJT", Tables::rejoin);
        handlers.put("LT", (session, data) -> leave(session, false));
        handlers.put("STNDUP", (session, data) -> leave(session, true));
        handlers.put("SWTL", Tables::switchTable);
        handlers.put("PFCD", (session, data) -> {
            if (seat(session) != null) {
                session.user.table.pickClosed(seat(session));
            }
        });
        handlers.put("PFOD", (session, data) -> {
            if (seat(session) != null) {
                session.user.table.pickOpen(seat(session));
            }
        });
        handlers.put("REPICK", (session, data) -> {
            if (seat(session) != null) {
                session.user.table.repick(seat(session));
            }
        });
        handlers.put("URPB", (session, data) -> {
            if (session.user != null) {
                session.user.rePick = data.optInt("rp", 1) == 1;
            }
        });
        handlers.put("SORT", (session, data) -> {
            if (session.user != null) {
                session.user.sorted = true;
            }
        });
        handlers.put("DSCRD", (session, data) -> {
            if (seat(session) != null) {
                session.user.table.discard(seat(session), data.optString("card"), data.optInt("isRaise", 0) == 1);
            }
        });
        handlers.put("FNS", (session, data) -> {
            if (seat(session) != null) {
                session.user.table.finish(seat(session), data.optString("card"), groups(data));
            }
        });
        handlers.put("DECL", (session, data) -> {
            if (seat(session) != null) {
                session.user.table.declare(seat(session), groups(data));
            }
        });
        handlers.put("DRC", (session, data) -> {
            if (seat(session) != null) {
                session.user.table.drop(seat(session));
            }
        });
        handlers.put("COT", Tables::chat);
        handlers.put("SGT", Tables::gift);
        handlers.put("GDL", Tables::dealers);
        handlers.put("CTD", Tables::changeDealer);
        handlers.put("DC", (session, data) -> {
            if (session.user != null && session.user.table != null) {
                session.send("DC", new JSONObject().put("dscd", Cards.toJson(session.user.table.discards)));
            }
        });
        handlers.put("OPDL", (session, data) -> session.send("OPDL", Features.tableOffer()));
        handlers.put("CLSPUP", (session, data) -> { });
        handlers.put("GBL", (session, data) -> session.send("GBL", new JSONObject().put("fIds", new JSONArray(session.user == null ? List.of() : session.user.friends))));
    }

    static Table.Seat seat(Session session) {
        if (session.user == null || session.user.table == null) {
            return null;
        }
        return session.user.table.seat(session.user.id);
    }

    /** The groups of a declaration: an array of card arrays under "cards" or "groups". */
    static List<List<String>> groups(JSONObject data) throws JSONException {
        for (String key : new String[]{"cards", "groups"}) {
            JSONArray array = data.optJSONArray(key);
            if (array == null || array.length() == 0 || array.optJSONArray(0) == null) {
                continue;
            }
            List<List<String>> groups = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                groups.add(Cards.fromJson(array.getJSONArray(i)));
            }
            return groups;
        }
        return null;
    }

    // ── joining ────────────────────────────────────────────────────────

    /** FTAJ {bv}: a classic table at that boot value; without bv, the one for the balance. */
    static void findClassic(Session session, JSONObject data) throws JSONException {
        if (session.user == null) {
            return;
        }
        long bv = data.has("bv") ? data.getLong("bv") : bootFor(session.server, session.user.chips);
        join(session.user, Table.CLASSIC, bv, CLASSIC_SEATS, null);
    }

    /** FTAJBM: a bet table whose first bet suits the balance. */
    static void findBet(Session session, JSONObject data) throws JSONException {
        if (session.user != null) {
            join(session.user, Table.BET, bootFor(session.server, session.user.chips), CLASSIC_SEATS, null);
        }
    }

    /** FTAJDM / FTAJPM {catid}: a category of GDTCL / GPTCL, "deal-<players>-<fee>". */
    static void findCategory(Session session, JSONObject data, String gt) throws JSONException {
        String[] parts = data.optString("catid").split("-");
        if (session.user == null || parts.length != 3) {
            return;
        }
        join(session.user, gt, Long.parseLong(parts[2]), Integer.parseInt(parts[1]), null);
    }

    /** The boot value of PLAYING_CATEGORIES whose bounds hold the balance. */
    static long bootFor(GameServer server, long chips) throws JSONException {
        String categories = server.config().optString("PLAYING_CATEGORIES", "[]");
        // "NA" switches the classic tables off in the app; the other games still take 1.
        JSONArray boots = categories.startsWith("[") ? new JSONArray(categories) : new JSONArray();
        long bv = 1;
        for (int i = 0; i < boots.length(); i++) {
            JSONObject boot = boots.getJSONObject(i);
            if (chips >= boot.getLong("lBound")) {
                bv = boot.getLong("cpp");
            }
        }
        return bv;
    }

    /** Seats the player at a table of this kind with a free seat (not except), or a new one. */
    static void join(User user, String gt, long bv, int ms, Table except) throws JSONException {
        GameServer server = user.session.server;
        Table found = null;
        for (Table table : server.tables.values()) {
            boolean waiting = table.tst.isEmpty() || table.tst.equals("RoundTimerStarted");
            if (table != except && !table.isPrivate && table.gt.equals(gt) && table.bv == bv && table.ms == ms
                    && table.freeSeat() >= 0 && (waiting || gt.equals(Table.CLASSIC) || gt.equals(Table.BET))
                    && (table.round == 0 || gt.equals(Table.CLASSIC) || gt.equals(Table.BET))
                    && (found == null || waiting && !found.tst.isEmpty() && !found.tst.equals("RoundTimerStarted"))) {
                found = table;
            }
        }
        Table table = found != null ? found : newTable(server, gt, bv, ms, false, server.config().optBoolean("REPICK", false));
        if (user.chips < table.required()) {
            if (found == null) {
                server.tables.remove(table.id);
            }
            Features.noChips(user, table.required());
            return;
        }
        table.sit(user, -1);
    }

    static Table newTable(GameServer server, String gt, long bv, int ms, boolean isPrivate, boolean rePick) {
        String id;
        do {
            id = isPrivate ? String.valueOf(100000 + server.random.nextInt(900000)) : String.format("%024x", server.random.nextLong() & Long.MAX_VALUE);
        } while (server.tables.containsKey(id));
        Table table = new Table(server, id, gt, bv, ms, isPrivate, rePick);
        server.tables.put(id, table);
        return table;
    }

    /** GDTCL / GPTCL: data [{_id, fee, prize, pCount}]. */
    static JSONArray categories(String gt, int pCount) throws JSONException {
        JSONArray list = new JSONArray();
        for (long fee : FEES) {
            list.put(new JSONObject().put("_id", gt.toLowerCase() + "-" + pCount + "-" + fee).put("fee", fee)
                    .put("prize", fee * pCount * 9 / 10).put("pCount", pCount));
        }
        return list;
    }

    /** ISDH / ISPH / ISBH: the help once (show 1); after that straight to the tables or a game. */
    static void help(Session session, String kind) throws JSONException {
        if (session.user == null) {
            return;
        }
        String en = kind.equals("deal") ? "ISDH" : kind.equals("pool") ? "ISPH" : "ISBH";
        if (session.user.helpSeen.add(kind)) {
            session.send(en, new JSONObject().put("show", 1));
        } else if (kind.equals("deal")) {
            session.send("GDTCL", categories(Table.DEAL, DEAL_COUNTS[0]));
        } else if (kind.equals("pool")) {
            session.send("GPTCL", categories(Table.POOL, POOL_COUNTS[0]));
        } else {
            findBet(session, new JSONObject());
        }
    }

    /** GPT: what a private table may be (FriendTableDialog). */
    static void privateOptions(Session session, JSONObject data) throws JSONException {
        JSONArray classic = new JSONArray();
        String categories = session.server.config().optString("PLAYING_CATEGORIES", "[]");
        JSONArray boots = categories.startsWith("[") ? new JSONArray(categories) : new JSONArray();
        for (int i = 0; i < boots.length(); i++) {
            classic.put(new JSONObject().put("cpp", boots.getJSONObject(i).getLong("cpp")));
        }
        JSONObject deal = new JSONObject();
        for (int count : DEAL_COUNTS) {
            deal.put("pCount" + count, fees());
        }
        JSONObject pool = new JSONObject();
        for (int count : POOL_COUNTS) {
            pool.put("pCount" + count, fees());
        }
        session.send("GPT", new JSONObject().put("classicData", classic).put("dealData", deal).put("poolData", pool).put("betData", classic));
    }

    private static JSONArray fees() throws JSONException {
        JSONArray fees = new JSONArray();
        for (long fee : FEES) {
            fees.put(new JSONObject().put("fee", fee));
        }
        return fees;
    }

    /** CPT {bv, pCount, repick, gt}: a private table; its id is the code friends join with. */
    static void createPrivate(Session session, JSONObject data) throws JSONException {
        if (session.user == null) {
            return;
        }
        Table table = newTable(session.server, data.optString("gt", Table.CLASSIC), data.getLong("bv"),
                Math.max(2, Math.min(CLASSIC_SEATS, data.optInt("pCount", 2))), true, data.optInt("repick", 0) == 1);
        if (session.user.chips < table.required()) {
            session.server.tables.remove(table.id);
            Features.noChips(session.user, table.required());
            return;
        }
        table.sit(session.user, 0);
    }

    /**
     * JFT {bid} / JFI {tbid}: a table by its id or code, or the table a friend (by user id) is
     * at. A failure is JNBK {flag: false, msg}.
     */
    static void joinFriend(Session session, String id) throws JSONException {
        if (session.user == null) {
            return;
        }
        Table table = session.server.tables.get(id);
        User friend = session.server.person(id);
        if (table == null && friend != null) {
            table = friend.table;
        }
        if (table == null) {
            refuse(session, "This table is no longer running.");
        } else if (session.user.chips < table.required()) {
            Features.noChips(session.user, table.required());
        } else if (!table.sit(session.user, -1)) {
            table.watch(session.user);
        }
    }

    static void refuse(Session session, String msg) throws JSONException {
        session.send("JNBK", new JSONObject().put("flag", false).put("msg", msg));
    }

    /** TIR {tbid}: what the table is and who sits there. */
    static void tableInfo(Session session, JSONObject data) throws JSONException {
        Table table = session.server.tables.get(data.optString("tbid"));
        if (table == null || session.user == null) {
            refuse(session, "This table is no longer running.");
            return;
        }
        session.send("TIR", table.gti(session.user));
    }

    /** JNBK {si}: a watcher sits at si; si -1 joins back the table the player lost his seat at. */
    static void joinBack(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        int si = data.optInt("si", -1);
        Table table = si == -1 && user.bootedFrom != null && user.bootedFrom.server.tables.containsKey(user.bootedFrom.id) ? user.bootedFrom : user.table;
        if (table == null) {
            if (si == -1 && user.lastBv > 0) {
                join(user, Table.CLASSIC, user.lastBv, CLASSIC_SEATS, null);
            } else {
                refuse(session, "This table is no longer running.");
            }
            return;
        }
        if (user.chips < table.required()) {
            Features.noChips(user, table.required());
        } else if (!table.sit(user, si)) {
            refuse(session, "This seat is taken.");
        }
    }

    /** RJT: back to the table after a reconnect. */
    static void rejoin(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user != null && user.table != null) {
            user.table.rejoin(user);
        } else if (user != null && user.bootedFrom != null) {
            joinBack(session, new JSONObject().put("si", -1));
        } else {
            refuse(session, "This table is no longer running.");
        }
    }

    static void leave(Session session, boolean standUp) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        Table table = user.table;
        if (table == null) {
            user.bootedFrom = null;
            // a stand-up from no table (the offline table) answers its own seat, 0
            session.send(standUp ? "STNDUP" : "LT", new JSONObject().put("si", standUp ? 0 : -1).put("uid", user.id).put("leave", 1).put("ap", 0));
            return;
        }
        boolean played = table.seat(user.id) != null && table.games > 0;
        table.leave(user, standUp, null);
        if (!standUp && played) {
            Features.lastPlay(user);
        }
    }

    /** SWTL {tbid, si, gt}: leave for another table of the same kind and value. */
    static void switchTable(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        Table from = user.table != null ? user.table : user.bootedFrom;
        if (from == null) {
            join(user, Table.CLASSIC, user.lastBv > 0 ? user.lastBv : bootFor(session.server, user.chips), CLASSIC_SEATS, null);
            return;
        }
        if (user.table != null) {
            user.table.leave(user, false, "switch");
        }
        user.bootedFrom = null;
        join(user, from.gt, from.bv, from.ms, from);
    }

    // ── table extras ───────────────────────────────────────────────────

    /** COT {text}: the line goes to everyone at the table, under the sender's seat. */
    static void chat(Session session, JSONObject data) throws JSONException {
        Table.Seat seat = seat(session);
        if (seat != null && !data.optString("text").isEmpty()) {
            session.user.table.sendAll("COT", new JSONObject().put("si", seat.si).put("text", data.getString("text")));
        }
    }

    /**
     * SGT {To: "all" or a seat, GiftId, type}: the gift's price (GiftChips or GiftCoins of AGI)
     * for each player it goes to; PUP gift when the sender cannot pay.
     */
    static void gift(Session session, JSONObject data) throws JSONException {
        Table.Seat from = seat(session);
        if (from == null) {
            return;
        }
        Table table = session.user.table;
        JSONArray to = new JSONArray();
        for (Table.Seat seat : table.seats) {
            boolean chosen = "all".equals(data.opt("To")) || String.valueOf(seat == null ? -1 : seat.si).equals(String.valueOf(data.opt("To")));
            if (seat != null && !seat.gone() && chosen && (seat != from || !"all".equals(data.opt("To")))) {
                to.put(seat.si);
            }
        }
        JSONObject item = Features.giftItem(data.optString("GiftId"));
        if (item == null || to.length() == 0) {
            return;
        }
        long chips = item.getLong("GiftChips") * to.length();
        long coins = item.getLong("GiftCoins") * to.length();
        if (session.user.chips < chips || session.user.coins < coins) {
            String type = coins > 0 ? "coins" : "chips";
            Features.popup(session.user, "Not enough " + type, "You need more " + type + " to send this gift.",
                    new JSONObject().put("flag", "gift").put("type", type));
            return;
        }
        session.user.chips -= chips;
        session.user.coins -= coins;
        if (chips > 0) {
            Features.chipsChanged(session.user, "Gift");
        }
        if (coins > 0) {
            Features.coinsChanged(session.user);
        }
        table.sendAll("SGT", new JSONObject().put("GiftId", data.optString("GiftId")).put("SentTo", to).put("FromSeat", from.si));
    }

    /** Dealers on offer: {_id, DealerImage, DealerChips, DealerCoins}. */
    static final String[][] DEALERS = {{"d1", "dealer/d1.png", "0", "0"}, {"d2", "dealer/d2.png", "500", "0"}, {"d3", "dealer/d3.png", "0", "5"}};

    /** GDL: the dealers, the table's own marked active. */
    static void dealers(Session session, JSONObject data) throws JSONException {
        if (session.user == null || session.user.table == null) {
            return;
        }
        JSONArray list = new JSONArray();
        for (String[] dealer : DEALERS) {
            String image = session.user.table.dealerImg.isEmpty() ? DEALERS[0][1] : session.user.table.dealerImg;
            list.put(new JSONObject().put("_id", dealer[0]).put("DealerImage", dealer[1]).put("DealerChips", Long.parseLong(dealer[2]))
                    .put("DealerCoins", Long.parseLong(dealer[3])).put("active", dealer[1].equals(image) ? 1 : 0));
        }
        session.send("GDL", list);
    }

    /** CTD {id}: the player pays for the dealer and everyone sees it; PUP dealer when he cannot. */
    static void changeDealer(Session session, JSONObject data) throws JSONException {
        Table.Seat seat = seat(session);
        if (seat == null) {
            return;
        }
        for (String[] dealer : DEALERS) {
            if (!dealer[0].equals(data.optString("id"))) {
                continue;
            }
            long chips = Long.parseLong(dealer[2]);
            long coins = Long.parseLong(dealer[3]);
            if (session.user.chips < chips || session.user.coins < coins) {
                Features.popup(session.user, "Not enough " + (coins > 0 ? "coins" : "chips"), "Buy more to choose this dealer.",
                        new JSONObject().put("flag", "dealer").put("type", coins > 0 ? "coins" : "chips")
                                .put("reqChips", coins > 0 ? coins : chips).put("offerData", Features.tableOffer()));
                return;
            }
            session.user.chips -= chips;
            session.user.coins -= coins;
            if (chips > 0) {
                Features.chipsChanged(session.user, "Dealer");
            }
            if (coins > 0) {
                Features.coinsChanged(session.user);
            }
            Table table = session.user.table;
            table.dealerImg = dealer[1];
            table.sendAll("CTD", new JSONObject().put("Seat", seat.si).put("un", session.user.name).put("dealerimg", dealer[1]));
        }
    }
}
