package gameserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the game-server stand-in: one online rummy table and its game, as the app's table screen
 * (PlayingRoundHost) reads it. Kinds (gt): Classic (points: the loser pays his points times the
 * boot value bv), Bet (the same with a bet the turn player may raise as he discards), Deal (two
 * deals, each player starting with 160 deal chips that the losers' points move to the winner) and
 * Pool (points add up; at 101 a player is out; the last one in wins). Deal and Pool cost an entry
 * fee (bv) and pay a prize.
 *
 * A round: RTS countdown, CBV (boot or fee), SDS (dealer), SDC (wild card, open card), SMC (each
 * player his 13 cards), then turns: UTS, a pick (PFCD closed deck, with an optional paid re-pick,
 * or PFOD open deck), DSCRD; TUT when a turn runs out. FNS puts a card on the finish slot; the
 * finisher's declaration is checked (DECL, or INDECL when wrong) and the others then declare; WD
 * is the result. DRC is a drop (20 points before the first pick, else 40), as are LT and STNDUP
 * in a round. Bots take the seats a lone player waits for, and play.
 */
public final class Table {
    static final String CLASSIC = "Classic";
    static final String DEAL = "Deal";
    static final String POOL = "Pool";
    static final String BET = "Bet";
    static final int DEALS = 2;
    static final int POOL_OUT = 101;

    final GameServer server;
    public final String id;
    public final String gt;
    /** Classic: chips per point; Deal and Pool: entry fee; Bet: the first bet. */
    final long bv;
    final int ms;
    final boolean isPrivate;
    final boolean rePick;
    final long prize;
    final Seat[] seats;
    final List<User> watchers = new ArrayList<>();
    String tst = "";
    int round;
    int games;
    String gameId = "";
    int rSeq;
    final List<String> closed = new ArrayList<>();
    final List<String> open = new ArrayList<>();
    final List<String> discards = new ArrayList<>();
    String wildCard = "";
    String tCard = "";
    int dealer = -1;
    int turn = -1;
    int finisher = -1;
    String finishCard = "";
    long pot;
    long bbv;
    final long scale;
    final long maxBet;
    String dealerImg = "";
    /** Timers belong to the step they were set in; each change of turn or phase starts a new one. */
    int step;
    private Deal nextDeal;

    Table(GameServer server, String id, String gt, long bv, int ms, boolean isPrivate, boolean rePick) {
        this.server = server;
        this.id = id;
        this.gt = gt;
        this.bv = bv;
        this.ms = ms;
        this.isPrivate = isPrivate;
        this.rePick = rePick;
        this.seats = new Seat[ms];
        this.prize = gt.equals(DEAL) || gt.equals(POOL) ? bv * ms * 9 / 10 : 0;
        this.bbv = bv;
        this.scale = bv;
        this.maxBet = bv * 4;
    }

    /** One seat and the player in it. */
    static final class Seat {
        final int si;
        final User user;
        /** playing, declare, drop, left, standup; waiting until the player is dealt in. */
        String s = "waiting";
        final List<String> hand = new ArrayList<>();
        boolean dealt;
        boolean picked;
        boolean pickedAny;
        String lastPicked = "";
        /** The last pick was from the open deck (PFOD). */
        boolean pickedOpen;
        boolean repickOffered;
        int repicks;
        int timeouts;
        /** The player's points of this round are taken (drop, wrong declaration). */
        boolean paid;
        long startChips;
        int ps;
        /** The player's grouping as scored at the declaration; null when he has not declared. */
        Cards.Score score;
        /** Deal: deal chips; Pool: points so far. */
        int dps;

        Seat(int si, User user) {
            this.si = si;
            this.user = user;
        }

        boolean playing() {
            return s.equals("playing");
        }

        boolean gone() {
            return s.equals("left") || s.equals("standup");
        }
    }

    /** A deal set up by a test: hands by seat, wild card, open card, closed deck from the top. */
    static final class Deal {
        final Map<Integer, List<String>> hands;
        final String wildCard;
        final String openCard;
        final List<String> closedTop;

        Deal(Map<Integer, List<String>> hands, String wildCard, String openCard, List<String> closedTop) {
            this.hands = hands;
            this.wildCard = wildCard;
            this.openCard = openCard;
            this.closedTop = closedTop;
        }
    }

    // ── test controls ──────────────────────────────────────────────────

    /**
     * The next deal: the hands of some seats (13 cards each), the wild card, the first open card
     * and the top of the closed deck (first card first); the rest comes shuffled from the shoe.
     */
    public void setNextDeal(Map<Integer, List<String>> hands, String wildCard, String openCard, List<String> closedTop) {
        synchronized (server) {
            nextDeal = new Deal(new HashMap<>(hands), wildCard, openCard, new ArrayList<>(closedTop));
        }
    }

    /** Seats a bot now (private tables get none by themselves); null when the table is full. */
    public User addBot() {
        synchronized (server) {
            return seatBot();
        }
    }

    /** Cuts the player's socket, as a network that drops does; the app then reconnects by itself. */
    public void dropConnection(String uid) {
        synchronized (server) {
            User user = server.person(uid);
            if (user != null && user.session != null) {
                user.session.client.disconnect();
            }
        }
    }

    /** The id of the player at seat si, null when the seat is empty. */
    public String player(int si) {
        synchronized (server) {
            return seats[si] == null ? null : seats[si].user.id;
        }
    }

    public String state() {
        synchronized (server) {
            return tst;
        }
    }

    public int turn() {
        synchronized (server) {
            return turn;
        }
    }

    public String wildCard() {
        synchronized (server) {
            return wildCard;
        }
    }

    /** The cards in seat si's hand. */
    public List<String> hand(int si) {
        synchronized (server) {
            return seats[si] == null ? new ArrayList<>() : new ArrayList<>(seats[si].hand);
        }
    }

    public List<String> openPile() {
        synchronized (server) {
            return new ArrayList<>(open);
        }
    }

    public List<String> closedDeck() {
        synchronized (server) {
            return new ArrayList<>(closed);
        }
    }

    /** The seat of a player, -1 when he is not seated. */
    public int seatOf(String uid) {
        synchronized (server) {
            Seat seat = seat(uid);
            return seat == null ? -1 : seat.si;
        }
    }

    public long pot() {
        synchronized (server) {
            return pot;
        }
    }

    // ── seats ──────────────────────────────────────────────────────────

    /** The player's seat (the one he has not left, when he also left one this round). */
    Seat seat(String uid) {
        Seat found = null;
        for (Seat seat : seats) {
            if (seat != null && seat.user.id.equals(uid) && (found == null || found.gone())) {
                found = seat;
            }
        }
        return found;
    }

    /** Seats taken by players who have not left. */
    int activePlayers() {
        int count = 0;
        for (Seat seat : seats) {
            if (seat != null && !seat.gone()) {
                count++;
            }
        }
        return count;
    }

    int humans() {
        int count = watchers.size();
        for (Seat seat : seats) {
            if (seat != null && !seat.user.bot && !seat.gone()) {
                count++;
            }
        }
        return count;
    }

    int freeSeat() {
        for (int i = 0; i < ms; i++) {
            if (seats[i] == null) {
                return i;
            }
        }
        return -1;
    }

    boolean running() {
        return !tst.isEmpty() && !tst.equals("RoundTimerStarted") && !tst.equals("winnerDeclared") && !tst.equals("roundWinnerDeclared");
    }

    int minPlayers() {
        if (gt.equals(DEAL) || gt.equals(POOL)) {
            // A game starts full; once it runs, it goes on while two are left.
            return round > 0 ? 2 : ms;
        }
        return Math.max(2, server.config().optInt(gt.equals(BET) ? "MIN_SEAT_TO_FILL_BET" : "MIN_SEAT_TO_FILL", 2));
    }

    /** Chips a player must have to sit: the fee, or the most a round can cost. */
    long required() {
        if (gt.equals(DEAL) || gt.equals(POOL)) {
            return bv;
        }
        return (gt.equals(BET) ? bbv : bv) * server.config().optInt("MAX_DEADWOOD_PTS", Cards.MAX_POINTS);
    }

    /** Chips one point costs this round (Deal and Pool play for points only). */
    long pointValue() {
        if (gt.equals(CLASSIC)) {
            return bv;
        }
        return gt.equals(BET) ? bbv : 0;
    }

    /** Seats the player at si (or the first free seat when si is -1); false when it cannot be. */
    boolean sit(User user, int si) throws JSONException {
        Seat already = seat(user.id);
        if (already != null && !already.gone()) {
            send(user, "GTI", gti(user));
            return true;
        }
        if (si < 0 || si >= ms || seats[si] != null) {
            si = freeSeat();
        }
        if (si < 0 || (gt.equals(DEAL) || gt.equals(POOL)) && round > 0) {
            return false;
        }
        if (user.table != null && user.table != this) {
            user.table.leave(user, false, "switch");
        }
        watchers.remove(user);
        Seat seat = new Seat(si, user);
        seats[si] = seat;
        user.table = this;
        user.bootedFrom = null;
        if (gt.equals(CLASSIC)) {
            user.lastBv = bv;
        }
        send(user, "GTI", gti(user));
        JSONObject joined = player(seat).put("ap", activePlayers());
        for (User other : audience()) {
            if (other != user) {
                send(other, "JT", joined);
            }
        }
        afterJoin();
        return true;
    }

    /** A player who only watches (the table is full or he stood up). */
    void watch(User user) throws JSONException {
        if (user.table != null && user.table != this) {
            user.table.leave(user, false, "switch");
        }
        if (!watchers.contains(user)) {
            watchers.add(user);
        }
        user.table = this;
        send(user, "GTI", gti(user));
    }

    User seatBot() {
        int si = freeSeat();
        if (si < 0) {
            return null;
        }
        User bot = server.newBot();
        try {
            sit(bot, si);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return bot;
    }

    /** Fills seats with bots after a pause and starts the countdown when enough are seated. */
    void afterJoin() {
        if (tst.isEmpty() && activePlayers() >= minPlayers()) {
            countdown();
            return;
        }
        if (!isPrivate && tst.isEmpty() && humans() > 0) {
            after(server.timing.botJoin, () -> {
                if (tst.isEmpty() && humans() > 0 && activePlayers() < minPlayers()) {
                    seatBot();
                }
            });
        }
    }

    /**
     * A player leaves the table (LT) or only his seat (STNDUP, standUp true: he stays watching).
     * In a round he loses as a drop. flag: "switch" when he moves to another table, else null.
     */
    void leave(User user, boolean standUp, String flag) throws JSONException {
        Seat seat = seat(user.id);
        long loss = 0;
        if (seat != null && seat.gone()) {
            seat = null;
        }
        List<User> told = audience();
        if (!told.contains(user)) {
            told.add(user);
        }
        if (seat != null) {
            boolean inRound = running() && seat.dealt;
            if (inRound) {
                if (seat.playing()) {
                    loss = dropLoss(seat);
                }
                seat.s = standUp ? "standup" : "left";
            } else {
                seats[seat.si] = null;
            }
            JSONObject data = new JSONObject().put("si", seat.si).put("uid", user.id).put("ap", activePlayers()).put("wc", -loss);
            if (!standUp) {
                data.put("leave", flag == null ? 1 : 0);
                if (flag != null) {
                    data.put("flag", flag);
                }
            }
            for (User to : told) {
                send(to, standUp ? "STNDUP" : "LT", data);
            }
        } else if (!standUp) {
            send(user, "LT", new JSONObject().put("si", -1).put("uid", user.id).put("leave", flag == null ? 1 : 0).put("ap", activePlayers()));
        }
        if (standUp) {
            if (!watchers.contains(user)) {
                watchers.add(user);
            }
        } else {
            watchers.remove(user);
            if (user.table == this) {
                user.table = null;
            }
        }
        if (seat != null && seat.gone()) {
            afterOut(seat);
        }
        closeIfEmpty();
    }

    void closeIfEmpty() {
        if (humans() == 0 && !running()) {
            close();
        }
    }

    void close() {
        step++;
        server.tables.remove(id);
        for (Seat seat : seats) {
            if (seat != null && seat.user.table == this) {
                seat.user.table = null;
            }
        }
    }

    // ── messages ───────────────────────────────────────────────────────

    /** The players seated (not gone) and the watchers who are still at this table. */
    List<User> audience() {
        List<User> users = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null && !seat.user.bot && !seat.gone() && seat.user.table == this && !users.contains(seat.user)) {
                users.add(seat.user);
            }
        }
        for (User watcher : watchers) {
            if (watcher.table == this && !users.contains(watcher)) {
                users.add(watcher);
            }
        }
        return users;
    }

    void sendAll(String en, JSONObject data) {
        for (User user : audience()) {
            send(user, en, data);
        }
    }

    static void send(User user, String en, JSONObject data) {
        if (user.session != null) {
            user.session.send(en, data);
        }
    }

    /** Runs task after ms if the table is still in the same step. */
    void after(long ms, Runnable task) {
        int at = step;
        server.later(ms, () -> {
            if (step == at && server.tables.get(id) == this) {
                task.run();
            }
        });
    }

    JSONObject player(Seat seat) throws JSONException {
        return new JSONObject().put("si", seat.si).put("uid", seat.user.id).put("un", seat.user.name)
                .put("pp", seat.user.avatar).put("Chips", seat.user.chips).put("unique_id", seat.user.uniqueId)
                .put("s", seat.s).put("dps", seat.dps).put("_ir", seat.user.fbId.isEmpty() ? 0 : 1);
    }

    /** Table info as the table screen reads it on opening (and on a rejoin). */
    JSONObject gti(User user) throws JSONException {
        JSONArray pi = new JSONArray();
        for (Seat seat : seats) {
            if (seat != null && !seat.gone()) {
                pi.put(player(seat));
            }
        }
        JSONObject data = new JSONObject().put("_id", id).put("bv", bv).put("prize", prize).put("ms", ms)
                .put("ap", activePlayers()).put("tst", tst).put("showSortBtn", true).put("firstSort", !user.sorted)
                .put("_ip", isPrivate ? 1 : 0).put("gt", gt).put("rePick", rePick).put("pi", pi)
                .put("_isHelp", 0).put("deal_timer", 0).put("dealerImg", dealerImg)
                .put("game_id", gameId).put("sub_id", String.valueOf(round)).put("rSeq", String.valueOf(rSeq)).put("pv", pot)
                .put("round", round);
        if (gt.equals(BET)) {
            data.put("bbv", bbv).put("scale", scale).put("maxBet", maxBet);
        }
        return data;
    }

    // ── the round ──────────────────────────────────────────────────────

    void countdown() {
        step++;
        tst = "RoundTimerStarted";
        long ms = server.seconds("RST");
        try {
            sendAll("RTS", new JSONObject().put("timer", ms / 1000).put("_artFlag", Features.artifactRunning(server) ? 1 : 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        after(ms + server.timing().afterCountdown, this::startRound);
    }

    /** Boot (or fee) collection; players who cannot pay stand up (NCIT: the table offer), bots are topped up. */
    void startRound() {
        try {
            step++;
            for (Seat seat : seats) {
                if (seat == null || seat.gone()) {
                    continue;
                }
                boolean paysFee = (gt.equals(DEAL) || gt.equals(POOL)) && round == 0;
                boolean needs = gt.equals(CLASSIC) || gt.equals(BET) || paysFee;
                if (seat.user.bot && seat.user.chips < required() * 2) {
                    seat.user.chips = required() * 100;
                }
                if (needs && seat.user.chips < required()) {
                    seats[seat.si] = null;
                    watchers.add(seat.user);
                    sendAll("STNDUP", new JSONObject().put("si", seat.si).put("uid", seat.user.id).put("ap", activePlayers()));
                    send(seat.user, "NCIT", Features.tableOffer());
                    Features.noChips(seat.user, required());
                }
            }
            if (activePlayers() < minPlayers()) {
                tst = "";
                afterJoin();
                return;
            }
            if (round == 0 || gt.equals(CLASSIC) || gt.equals(BET)) {
                games++;
                gameId = String.format("%s%04d", id, games);
                pot = 0;
            }
            round++;
            rSeq = 0;
            bbv = bv;
            tst = "CollectingBootValue";
            JSONArray chips = new JSONArray();
            for (Seat seat : seats) {
                if (seat == null || seat.gone()) {
                    continue;
                }
                if (round == 1 || gt.equals(CLASSIC) || gt.equals(BET)) {
                    seat.startChips = seat.user.chips;
                }
                long boot = gt.equals(CLASSIC) || gt.equals(BET) ? bv : round == 1 ? bv : 0;
                seat.user.chips -= boot;
                pot += gt.equals(DEAL) || gt.equals(POOL) ? 0 : boot;
                if (round == 1 && gt.equals(DEAL)) {
                    seat.dps = Cards.MAX_POINTS * DEALS;
                } else if (round == 1 && gt.equals(POOL)) {
                    seat.dps = 0;
                }
                seat.s = gt.equals(POOL) && seat.dps >= POOL_OUT ? "waiting" : "playing";
                seat.dealt = seat.playing();
                seat.hand.clear();
                seat.picked = seat.pickedAny = seat.repickOffered = false;
                seat.repicks = seat.timeouts = seat.ps = 0;
                seat.paid = false;
                seat.score = null;
                chips.put(new JSONObject().put("si", seat.si).put("chips", seat.user.chips));
                if (boot > 0) {
                    Features.chipsChanged(seat.user, "Collect Boot Value");
                }
            }
            sendAll("CBV", new JSONObject().put("pChips", chips).put("round", round).put("pv", gt.equals(DEAL) || gt.equals(POOL) ? prize : pot)
                    .put("game_id", gameId).put("sub_id", String.valueOf(round)));
            after(server.timing.dealStep, this::deal);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void deal() {
        try {
            dealer = nextSeat(dealer, false);
            List<String> shoe = Cards.shuffled(Cards.rummyShoe(), server.random);
            Deal rigged = nextDeal;
            nextDeal = null;
            if (rigged != null) {
                for (List<String> hand : rigged.hands.values()) {
                    shoe.removeAll(hand);
                }
                shoe.remove(rigged.wildCard);
                shoe.remove(rigged.openCard);
                shoe.removeAll(rigged.closedTop);
            }
            for (Seat seat : seats) {
                if (seat != null && seat.dealt) {
                    List<String> given = rigged == null ? null : rigged.hands.get(seat.si);
                    if (given != null) {
                        seat.hand.addAll(given);
                    } else {
                        seat.hand.addAll(shoe.subList(0, 13));
                        shoe.subList(0, 13).clear();
                    }
                }
            }
            if (rigged != null) {
                wildCard = rigged.wildCard;
                tCard = rigged.openCard;
            } else {
                tCard = shoe.remove(0);
                int at = 0;
                while (Cards.isPrintedJoker(shoe.get(at))) {
                    at++;
                }
                wildCard = shoe.remove(at);
            }
            open.clear();
            open.add(tCard);
            discards.clear();
            closed.clear();
            if (rigged != null) {
                closed.addAll(rigged.closedTop);
            }
            closed.addAll(shoe);
            finisher = -1;
            finishCard = "";
            JSONArray dealt = dealtSeats();
            JSONObject sds = new JSONObject().put("si", dealt).put("dealer", dealer).put("round", round)
                    .put("game_id", gameId).put("sub_id", String.valueOf(round));
            sendAll("SDS", sds);
            tst = "StartDealingCard";
            after(server.timing.dealStep, () -> {
                try {
                    sendAll("SDC", new JSONObject().put("si", dealt).put("wildCard", wildCard).put("tCard", tCard));
                    for (Seat seat : seats) {
                        if (seat != null && seat.dealt && !seat.user.bot) {
                            send(seat.user, "SMC", new JSONObject().put("cards", Cards.toJson(seat.hand)).put("si", dealt));
                        }
                    }
                    tst = "RoundStarted";
                    after(server.timing.dealStep, () -> startTurn(nextSeat(dealer, true)));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONArray dealtSeats() {
        JSONArray dealt = new JSONArray();
        for (Seat seat : seats) {
            if (seat != null && seat.dealt) {
                dealt.put(seat.si);
            }
        }
        return dealt;
    }

    JSONArray activeSeats(int except) {
        JSONArray active = new JSONArray();
        for (Seat seat : seats) {
            if (seat != null && seat.playing() && seat.si != except) {
                active.put(seat.si);
            }
        }
        return active;
    }

    /** The next seat after from: one still playing, or (for the dealer) any seat dealt. */
    int nextSeat(int from, boolean playing) {
        for (int i = 1; i <= ms; i++) {
            Seat seat = seats[(from + i + ms) % ms];
            if (seat != null && (playing ? seat.playing() : seat.dealt)) {
                return seat.si;
            }
        }
        return -1;
    }

    void startTurn(int si) {
        try {
            step++;
            turn = si;
            rSeq++;
            Seat seat = seats[si];
            seat.picked = false;
            seat.repickOffered = false;
            JSONObject data = new JSONObject().put("si", si).put("thp", seat.user.handsPlayed).put("rSeq", String.valueOf(rSeq))
                    .put("showSortBtn", true).put("firstSort", !seat.user.sorted)
                    .put("firstPick", seat.user.handsPlayed == 0 && !seat.pickedAny);
            if (gt.equals(BET)) {
                data.put("bbv", bbv).put("scale", scale).put("maxBet", maxBet);
            }
            sendAll("UTS", data);
            if (seat.user.bot) {
                after(server.timing.botMove, () -> Bot.turn(this, seat));
            } else {
                after(server.seconds("STT"), () -> timeout(seat));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean isTurn(Seat seat) {
        return seat != null && tst.equals("RoundStarted") && turn == seat.si && seat.playing();
    }

    void pickClosed(Seat seat) throws JSONException {
        if (!isTurn(seat) || seat.picked) {
            return;
        }
        if (closed.isEmpty()) {
            String top = open.remove(open.size() - 1);
            closed.addAll(Cards.shuffled(open, server.random));
            open.clear();
            open.add(top);
        }
        String card = closed.remove(0);
        picked(seat, card, false);
        seat.repickOffered = rePick && seat.user.rePick && seat.repicks < 3;
        sendAll("PFCD", closedPick(seat));
    }

    /** PFCD of the seat's last pick from the closed deck, with the re-pick offer. */
    JSONObject closedPick(Seat seat) throws JSONException {
        return new JSONObject().put("si", seat.si).put("card", seat.lastPicked).put("repick", false)
                .put("rpsts", seat.repickOffered ? 1 : 0).put("ccr", repickCost(seat)).put("undo", 3 - seat.repicks);
    }

    void pickOpen(Seat seat) throws JSONException {
        if (!isTurn(seat) || seat.picked || open.isEmpty()) {
            return;
        }
        String card = open.remove(open.size() - 1);
        picked(seat, card, true);
        sendAll("PFOD", new JSONObject().put("si", seat.si).put("card", card));
    }

    private void picked(Seat seat, String card, boolean fromOpen) {
        seat.hand.add(card);
        seat.pickedOpen = fromOpen;
        seat.picked = true;
        seat.pickedAny = true;
        seat.lastPicked = card;
    }

    /** The first re-pick of a round is free, each next one costs five points more. */
    long repickCost(Seat seat) {
        return seat.repicks * 5 * Math.max(1, pointValue());
    }

    /** REPICK: the card just picked goes under the closed deck and the next one is drawn. */
    void repick(Seat seat) throws JSONException {
        if (!isTurn(seat) || !seat.picked || !seat.repickOffered) {
            return;
        }
        long cost = repickCost(seat);
        if (seat.user.chips < cost) {
            Features.popup(seat.user, "Not enough chips", "You need " + cost + " chips to pick again.",
                    new JSONObject().put("flag", "repick").put("reqChips", cost));
            return;
        }
        if (cost > 0) {
            seat.user.chips -= cost;
            Features.chipsChanged(seat.user, "Re-pick");
        }
        seat.hand.remove(seat.lastPicked);
        closed.add(seat.lastPicked);
        seat.repicks++;
        seat.repickOffered = false;
        String card = closed.remove(0);
        seat.hand.add(card);
        seat.lastPicked = card;
        sendAll("PFCD", new JSONObject().put("si", seat.si).put("card", card).put("repick", true));
    }

    /** DSCRD; on a Bet table the discard may raise the bet one step (raise). */
    void discard(Seat seat, String card, boolean raise) throws JSONException {
        if (!isTurn(seat) || !seat.picked || !seat.hand.contains(card)) {
            return;
        }
        seat.hand.remove(card);
        open.add(card);
        discards.add(card);
        seat.timeouts = 0;
        JSONObject data = new JSONObject().put("si", seat.si).put("card", card);
        if (gt.equals(BET)) {
            boolean raised = raise && bbv + scale <= maxBet;
            if (raised) {
                bbv += scale;
            }
            data.put("isRaise", raised ? 1 : 0).put("bbv", bbv);
        }
        sendAll("DSCRD", data);
        startTurn(nextSeat(seat.si, true));
    }

    /** The turn ran out: a picked card goes back to the open pile (TUT ctth). */
    void timeout(Seat seat) {
        try {
            if (!isTurn(seat)) {
                return;
            }
            seat.timeouts++;
            String card = "";
            if (seat.picked) {
                card = seat.lastPicked;
                seat.hand.remove(card);
                open.add(card);
                discards.add(card);
            }
            sendAll("TUT", new JSONObject().put("si", seat.si).put("ctth", card));
            if (seat.timeouts >= server.timing.maxTimeouts) {
                drop(seat);
            } else {
                startTurn(nextSeat(seat.si, true));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points of a drop: FIRST_DROP before the player's first pick, else MIDDLE_DROP. */
    int dropPoints(Seat seat) {
        return Integer.parseInt(server.config().optString(seat.pickedAny ? "MIDDLE_DROP" : "FIRST_DROP", seat.pickedAny ? "40" : "20"));
    }

    /** Takes a dropping player's points (chips on Classic and Bet, into the pot). */
    long dropLoss(Seat seat) {
        seat.ps = dropPoints(seat);
        seat.paid = true;
        long loss = seat.ps * pointValue();
        seat.user.chips -= loss;
        pot += loss;
        if (gt.equals(POOL)) {
            seat.dps += seat.ps;
        }
        if (loss > 0) {
            Features.chipsChanged(seat.user, "Game Lost");
        }
        return loss;
    }

    /** DRC. */
    void drop(Seat seat) throws JSONException {
        if (seat == null || !running() || !seat.playing() || finisher >= 0) {
            return;
        }
        long loss = dropLoss(seat);
        seat.s = "drop";
        JSONObject data = new JSONObject().put("si", seat.si).put("wc", -loss).put("asi", activeSeats(-1)).put("dps", seat.dps);
        sendAll("DRC", data);
        afterOut(seat);
    }

    /** After a player is out of the round: the last one left wins, else the turn moves on. */
    void afterOut(Seat seat) {
        if (seat.si == finisher && tst.equals("Finish")) {
            // The finisher is gone before his declaration: the finish card goes to the open pile.
            open.add(finishCard);
            finisher = -1;
            finishCard = "";
            tst = "RoundStarted";
            turn = seat.si;
        }
        JSONArray left = activeSeats(-1);
        if (left.length() == 1) {
            endRound(left.optInt(0));
        } else if (finisher >= 0) {
            declaredAll();
        } else if (turn == seat.si) {
            startTurn(nextSeat(seat.si, true));
        }
    }

    /** FNS: the finish card leaves the hand; groups, when sent, are the declaration too. */
    void finish(Seat seat, String card, List<List<String>> groups) throws JSONException {
        if (!isTurn(seat) || !seat.picked || !seat.hand.contains(card)) {
            return;
        }
        step++;
        seat.hand.remove(card);
        finisher = seat.si;
        finishCard = card;
        tst = "Finish";
        long declareMs = server.seconds("FNS");
        sendAll("FNS", new JSONObject().put("si", seat.si).put("t", declareMs / 1000).put("card", card).put("asi", activeSeats(seat.si)));
        if (groups != null) {
            declare(seat, groups);
        } else if (seat.user.bot) {
            after(server.timing.botMove, () -> Bot.declare(this, seat));
        } else {
            after(declareMs, () -> declare(seat, null));
        }
    }

    /**
     * DECL: the player's groups (the best grouping of his hand when he sent none or they are not
     * his cards). The finisher's must be valid, or he gets INDECL and 80 points.
     */
    void declare(Seat seat, List<List<String>> groups) {
        try {
            if (seat == null || finisher < 0 || seat.score != null || !(seat.playing() || seat.si == finisher)) {
                return;
            }
            Cards.Score score = groups != null && sameCards(groups, seat.hand) ? Cards.score(groups, wildCard) : Cards.best(seat.hand, wildCard);
            if (seat.si == finisher && !tst.equals("Declaring")) {
                if (!score.valid()) {
                    invalid(seat);
                    return;
                }
                step++;
                tst = "Declaring";
                seat.score = score;
                seat.s = "declare";
                seat.ps = 0;
                sendAll("DECL", new JSONObject().put("si", seat.si));
                long declareMs = server.seconds("FNS");
                for (Seat other : seats) {
                    if (other != null && other.playing()) {
                        if (other.user.bot) {
                            after(server.timing.botMove, () -> Bot.declare(this, other));
                        } else {
                            after(declareMs, () -> declare(other, null));
                        }
                    }
                }
                declaredAll();
                return;
            }
            if (!tst.equals("Declaring")) {
                return;
            }
            seat.score = score;
            seat.ps = score.points;
            seat.s = "declare";
            sendAll("DECL", new JSONObject().put("si", seat.si));
            declaredAll();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void invalid(Seat seat) throws JSONException {
        seat.ps = Cards.MAX_POINTS;
        seat.paid = true;
        long loss = seat.ps * pointValue();
        seat.user.chips -= loss;
        pot += loss;
        if (gt.equals(POOL)) {
            seat.dps += seat.ps;
        }
        seat.s = "declare";
        seat.score = Cards.best(seat.hand, wildCard);
        open.add(finishCard);
        finisher = -1;
        finishCard = "";
        tst = "RoundStarted";
        sendAll("INDECL", new JSONObject().put("si", seat.si).put("asi", activeSeats(-1)));
        if (loss > 0) {
            Features.chipsChanged(seat.user, "Game Lost");
        }
        JSONArray left = activeSeats(-1);
        if (left.length() == 1) {
            endRound(left.getInt(0));
        } else {
            startTurn(nextSeat(seat.si, true));
        }
    }

    static boolean sameCards(List<List<String>> groups, List<String> hand) {
        List<String> all = new ArrayList<>();
        for (List<String> group : groups) {
            all.addAll(group);
        }
        List<String> rest = new ArrayList<>(hand);
        for (String card : all) {
            if (!rest.remove(card)) {
                return false;
            }
        }
        return rest.isEmpty();
    }

    /** Once every player still in has declared, the finisher wins. */
    void declaredAll() {
        if (!tst.equals("Declaring")) {
            return;
        }
        for (Seat seat : seats) {
            if (seat != null && seat.playing()) {
                return;
            }
        }
        endRound(finisher);
    }

    /** WD: points, chips, deal chips or pool points, and the groups of every hand dealt. */
    void endRound(int winnerSi) {
        try {
            step++;
            long value = pointValue();
            Seat winner = seats[winnerSi];
            int won = 0;
            for (Seat seat : seats) {
                if (seat == null || !seat.dealt || seat == winner) {
                    continue;
                }
                if (!seat.paid) {
                    if (seat.score == null) {
                        seat.score = Cards.best(seat.hand, wildCard);
                    }
                    seat.ps = seat.score.points;
                    seat.paid = true;
                    long loss = seat.ps * value;
                    seat.user.chips -= loss;
                    pot += loss;
                    if (gt.equals(POOL)) {
                        seat.dps += seat.ps;
                    }
                }
                won += seat.ps;
                if (gt.equals(DEAL)) {
                    seat.dps -= seat.ps;
                }
            }
            winner.ps = 0;
            if (gt.equals(DEAL)) {
                winner.dps += won;
            }
            List<Seat> gameWinners = new ArrayList<>();
            boolean last = gt.equals(CLASSIC) || gt.equals(BET) || gt.equals(DEAL) && round >= DEALS || gt.equals(POOL) && poolLeft() <= 1;
            if (gt.equals(CLASSIC) || gt.equals(BET)) {
                winner.user.chips += pot;
                gameWinners.add(winner);
            } else if (last) {
                gameWinners = gameWinners();
                for (Seat seat : gameWinners) {
                    seat.user.chips += prize / gameWinners.size();
                }
            }
            tst = last ? "winnerDeclared" : "roundWinnerDeclared";
            JSONArray win = new JSONArray();
            for (Seat seat : last ? gameWinners : List.of(winner)) {
                win.put(seat.si);
            }
            JSONArray pi = new JSONArray();
            for (Seat seat : seats) {
                if (seat == null || !seat.dealt) {
                    continue;
                }
                boolean isWinner = last ? gameWinners.contains(seat) : seat == winner;
                Cards.Score shown = seat.score != null ? seat.score : Cards.best(seat.hand, wildCard);
                long change = seat.user.chips - seat.startChips;
                pi.put(new JSONObject().put("si", seat.si).put("uid", seat.user.id).put("un", seat.user.name).put("pp", seat.user.avatar)
                        .put("s", seat.s).put("_iw", isWinner ? 1 : 0).put("ps", seat.ps).put("wc", change).put("Chips", seat.user.chips)
                        .put("dps", seat.dps).put("dCards", cards(shown)));
                if (!seat.user.bot) {
                    seat.user.handsPlayed++;
                    if (last) {
                        Features.gamePlayed(seat.user, this);
                        seat.user.games++;
                        if (isWinner) {
                            seat.user.wins++;
                            seat.user.mostWon = Math.max(seat.user.mostWon, change);
                        }
                    }
                }
            }
            JSONObject data = new JSONObject().put("tst", tst).put("gt", gt).put("wildCard", wildCard).put("win", win).put("round", round).put("pi", pi);
            sendAll("WD", data);
            for (Seat seat : seats) {
                if (seat != null && seat.dealt && !seat.user.bot && seat.user.table == this) {
                    Features.chipsChanged(seat.user, seat == winner || gameWinners.contains(seat) ? "Game Win" : "Game Lost");
                }
            }
            turn = -1;
            finisher = -1;
            if (last) {
                pot = 0;
                round = 0;
            }
            after(server.timing.nextRound, this::nextRound);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private int poolLeft() {
        int left = 0;
        for (Seat seat : seats) {
            if (seat != null && seat.dealt && !seat.gone() && seat.dps < POOL_OUT) {
                left++;
            }
        }
        return left;
    }

    /** Deal: the most deal chips; Pool: the one not out. Players who left cannot win. */
    private List<Seat> gameWinners() {
        List<Seat> best = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat == null || !seat.dealt || seat.gone() || gt.equals(POOL) && seat.dps >= POOL_OUT) {
                continue;
            }
            if (best.isEmpty() || gt.equals(DEAL) && seat.dps > best.get(0).dps) {
                best.clear();
                best.add(seat);
            } else if (gt.equals(POOL) || seat.dps == best.get(0).dps) {
                best.add(seat);
            }
        }
        return best;
    }

    static JSONObject cards(Cards.Score score) throws JSONException {
        JSONArray pure = new JSONArray();
        JSONArray seq = new JSONArray();
        JSONArray set = new JSONArray();
        for (List<String> group : score.pure) {
            pure.put(Cards.toJson(group));
        }
        for (List<String> group : score.seq) {
            seq.put(Cards.toJson(group));
        }
        for (List<String> group : score.set) {
            set.put(Cards.toJson(group));
        }
        return new JSONObject().put("pure", pure).put("seq", seq).put("set", set).put("dwd", Cards.toJson(score.deadwood));
    }

    /**
     * After the result: players who left free their seats, players away lose theirs (they may
     * join back, SP rejoin 2, while the table waits for them; once it has closed, SP rejoin 3),
     * and the next round counts down when enough remain.
     */
    void nextRound() {
        try {
            boolean booted = false;
            for (Seat seat : seats) {
                if (seat == null) {
                    continue;
                }
                boolean away = !seat.user.bot && seat.user.session == null;
                if (seat.gone() || away || seat.user.table != this) {
                    seats[seat.si] = null;
                    if (away && seat.user.table == this) {
                        seat.user.table = null;
                        seat.user.bootedFrom = this;
                        booted = true;
                    }
                    continue;
                }
                seat.s = "waiting";
                seat.dealt = false;
                seat.hand.clear();
            }
            if (round == 0) {
                for (Seat seat : seats) {
                    if (seat != null) {
                        seat.dps = 0;
                    }
                }
            }
            tst = "";
            if (humans() == 0) {
                if (booted) {
                    after(server.timing.bootedWait, this::closeIfEmpty);
                } else {
                    close();
                }
                return;
            }
            if (round > 0 && activePlayers() < 2) {
                round = 0;
            }
            afterJoin();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * A player comes back (RJT): the table, and in a round the deal and his hand; in his own turn
     * after his pick, the hand without the picked card, then the UTS and that pick again.
     */
    void rejoin(User user) throws JSONException {
        send(user, "GTI", gti(user));
        Seat seat = seat(user.id);
        if (seat != null && running() && seat.dealt && !tst.equals("CollectingBootValue")) {
            boolean picking = isTurn(seat) && seat.picked;
            List<String> hand = new ArrayList<>(seat.hand);
            if (picking) {
                hand.remove(seat.lastPicked);
            }
            send(user, "SDC", new JSONObject().put("si", dealtSeats()).put("wildCard", wildCard).put("tCard", open.isEmpty() ? tCard : open.get(open.size() - 1)));
            send(user, "SMC", new JSONObject().put("cards", Cards.toJson(hand)).put("si", dealtSeats()));
            if (turn >= 0 && tst.equals("RoundStarted")) {
                JSONObject uts = new JSONObject().put("si", turn).put("thp", seats[turn].user.handsPlayed).put("rSeq", String.valueOf(rSeq));
                if (gt.equals(BET)) {
                    uts.put("bbv", bbv).put("scale", scale).put("maxBet", maxBet);
                }
                send(user, "UTS", uts);
            }
            if (picking) {
                send(user, seat.pickedOpen ? "PFOD" : "PFCD", seat.pickedOpen
                        ? new JSONObject().put("si", seat.si).put("card", seat.lastPicked) : closedPick(seat));
            }
        }
    }
}
