package gameserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the game-server stand-in: callbreak, four players, one deck, spades (k) trump. FTAJCB
 * seats the player (CBGTI; the others see CBJT) and bots fill the table. A game is ROUNDS rounds:
 * CBRTS countdown, CBCBV boot (first round), CBSDS dealer, CBSDC each player's 13 cards, then the
 * bids (BID asks, MB {bid} answers, MB tells everyone) and 13 tricks (CBUTS turn, TCOD {card}:
 * the led suit must be followed, or a spade played, when the hand allows; win is the trick's
 * winner once four cards are down, else -1). A round scores bid + extra tricks / 10 when the bid
 * is made, else minus the bid (CBWD, SB); after the last round the best total wins the prize.
 * CBLT leaves (a bot takes over a running game). A turn left to run out (CB_STT) is played for
 * the player: bid 1, the lowest card allowed (TCOD tut true: his app throws it from his hand).
 */
public final class Callbreak {
    static final int SEATS = 4;
    static final int ROUNDS = 5;
    static final int MAX_BID = 8;

    private Callbreak() {
    }

    static void addTo(Map<String, GameServer.Handler> handlers) {
        handlers.put("FTAJCB", Callbreak::join);
        handlers.put("MB", (session, data) -> {
            Game game = game(session);
            if (game != null) {
                game.bid(game.seatOf(session.user), data.optInt("bid", 1));
            }
        });
        handlers.put("TCOD", (session, data) -> {
            Game game = game(session);
            if (game != null) {
                game.play(game.seatOf(session.user), data.optString("card"));
            }
        });
        handlers.put("SB", (session, data) -> {
            Game game = game(session);
            if (game != null) {
                session.send("SB", new JSONObject().put("scoreData", game.scoreData()));
            }
        });
        handlers.put("CBLT", (session, data) -> {
            Game game = game(session);
            if (game != null) {
                game.leave(session.user);
            } else if (session.user != null) {
                session.send("CBLT", new JSONObject().put("uid", session.user.id).put("si", -1));
            }
        });
    }

    static Game game(Session session) {
        if (session.user == null) {
            return null;
        }
        for (Game game : session.server.callbreakGames.values()) {
            if (game.seatOf(session.user) >= 0) {
                return game;
            }
        }
        return null;
    }

    /** FTAJCB: a table waiting for players at the boot value for the balance, or a new one. */
    static void join(Session session, JSONObject data) throws JSONException {
        User user = session.user;
        if (user == null) {
            return;
        }
        Game old = game(session);
        if (old != null) {
            old.leave(user);
        }
        long bv = Tables.bootFor(session.server, user.chips) * 10;
        if (user.chips < bv) {
            Features.noChips(user, bv);
            return;
        }
        Game found = null;
        for (Game game : session.server.callbreakGames.values()) {
            if (game.bv == bv && game.tst.isEmpty() && game.freeSeat() >= 0) {
                found = game;
            }
        }
        if (found == null) {
            found = new Game(session.server, String.format("%024x", session.server.random.nextLong() & Long.MAX_VALUE), bv);
            session.server.callbreakGames.put(found.id, found);
        }
        found.sit(user);
    }

    /** One callbreak table. */
    public static final class Game {
        final GameServer server;
        public final String id;
        final long bv;
        final User[] players = new User[SEATS];
        final List<List<String>> hands = new ArrayList<>();
        final int[] bids = new int[SEATS];
        final int[] tricks = new int[SEATS];
        final List<List<Double>> scores = new ArrayList<>();
        /** "", RoundTimerStarted, BidStarted, RoundStarted, roundWinnerDeclared, winnerDeclared. */
        String tst = "";
        int round;
        int dealer = -1;
        int turn = -1;
        int leader = -1;
        final List<String> trick = new ArrayList<>();
        int step;
        long turnEnds;
        private List<List<String>> nextDeal;
        /** TCOD tut: the card was played for a player whose time ran out (his app throws it then). */
        private boolean autoThrow;

        Game(GameServer server, String id, long bv) {
            this.server = server;
            this.id = id;
            this.bv = bv;
            for (int i = 0; i < SEATS; i++) {
                hands.add(new ArrayList<>());
                scores.add(new ArrayList<>());
            }
        }

        /** Test control: the four hands (13 cards each, by seat) of the next deal. */
        public void setNextDeal(List<List<String>> hands) {
            synchronized (server) {
                nextDeal = hands;
            }
        }

        public List<String> hand(int si) {
            synchronized (server) {
                return new ArrayList<>(hands.get(si));
            }
        }

        public int turn() {
            synchronized (server) {
                return turn;
            }
        }

        public String state() {
            synchronized (server) {
                return tst;
            }
        }

        int seatOf(User user) {
            for (int i = 0; i < SEATS; i++) {
                if (players[i] == user) {
                    return i;
                }
            }
            return -1;
        }

        int freeSeat() {
            for (int i = 0; i < SEATS; i++) {
                if (players[i] == null) {
                    return i;
                }
            }
            return -1;
        }

        int humans() {
            int count = 0;
            for (User player : players) {
                if (player != null && !player.bot) {
                    count++;
                }
            }
            return count;
        }

        void sendAll(String en, JSONObject data) {
            for (User player : players) {
                if (player != null) {
                    Table.send(player, en, data);
                }
            }
        }

        void after(long ms, Runnable task) {
            int at = step;
            server.later(ms, () -> {
                if (step == at && server.callbreakGames.get(id) == this) {
                    task.run();
                }
            });
        }

        JSONObject player(int si, User viewer) throws JSONException {
            User user = players[si];
            JSONObject data = new JSONObject().put("si", si).put("uid", user.id).put("un", user.name).put("pp", user.avatar)
                    .put("Chips", user.chips).put("bid", bids[si]).put("handsCount", tricks[si]);
            if (user == viewer) {
                data.put("cards", Cards.toJson(hands.get(si)));
            }
            return data;
        }

        /** CBGTI: the table as the callbreak screen reads it (also in the middle of a round). */
        JSONObject info(User viewer) throws JSONException {
            JSONArray pi = new JSONArray();
            for (int i = 0; i < SEATS; i++) {
                if (players[i] != null) {
                    pi.put(player(i, viewer));
                }
            }
            // ap: the players the app seats around the table (it turns the seats by it), always four
            JSONObject data = new JSONObject().put("_id", id).put("bv", bv).put("prize", bv * SEATS * 9 / 10).put("ms", SEATS).put("ap", SEATS)
                    .put("maxRound", ROUNDS).put("round", round).put("dealer", dealer).put("turn", turn)
                    .put("Timer", Features.secondsUntil(turnEnds)).put("gt", "Callbreak").put("tds", 1).put("game_id", id)
                    .put("pi", pi).put("tst", tst).put("minBid", 1).put("maxBid", MAX_BID)
                    .put("oDeck", Cards.toJson(trick)).put("rSeqDealer", leader);
            return data;
        }

        void sit(User user) throws JSONException {
            int si = freeSeat();
            players[si] = user;
            Table.send(user, "CBGTI", info(user));
            for (User other : players) {
                if (other != null && other != user) {
                    Table.send(other, "CBJT", player(si, null));
                }
            }
            if (freeSeat() < 0 && tst.isEmpty()) {
                countdown();
            } else if (tst.isEmpty()) {
                after(server.timing.botJoin, () -> {
                    if (tst.isEmpty() && humans() > 0 && freeSeat() >= 0) {
                        try {
                            User bot = server.newBot();
                            sit(bot);
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        }

        /** CBLT: the player goes; in a game a bot takes his seat and cards. */
        void leave(User user) throws JSONException {
            int si = seatOf(user);
            if (si < 0) {
                return;
            }
            sendAll("CBLT", new JSONObject().put("uid", user.id).put("si", si));
            if (tst.isEmpty()) {
                players[si] = null;
            } else {
                User bot = server.newBot();
                players[si] = bot;
                for (User other : players) {
                    if (other != null && other != bot) {
                        Table.send(other, "CBJT", player(si, null));
                    }
                }
                if (turn == si) {
                    after(server.timing.botMove, () -> autoPlay(si));
                }
            }
            if (humans() == 0) {
                step++;
                server.callbreakGames.remove(id);
            }
        }

        void countdown() {
            try {
                step++;
                tst = "RoundTimerStarted";
                round++;
                if (round == 1) {
                    for (List<Double> list : scores) {
                        list.clear();
                    }
                }
                turnEnds = System.currentTimeMillis() + server.timing.callbreakStart;
                sendAll("CBRTS", new JSONObject().put("timer", server.timing.callbreakStart / 1000).put("round", round));
                after(server.timing.callbreakStart, this::deal);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        void deal() {
            try {
                if (round == 1) {
                    JSONArray chips = new JSONArray();
                    for (int i = 0; i < SEATS; i++) {
                        if (players[i].bot && players[i].chips < bv * 10) {
                            players[i].chips = bv * 1000;
                        }
                        players[i].chips -= bv;
                        chips.put(new JSONObject().put("si", i).put("chips", players[i].chips));
                        Features.chipsChanged(players[i], "Collect Boot Value");
                    }
                    sendAll("CBCBV", new JSONObject().put("pChips", chips));
                }
                dealer = (dealer + 1) % SEATS;
                sendAll("CBSDS", new JSONObject().put("dealer", dealer));
                List<String> deck = Cards.shuffled(Cards.deck(0), server.random);
                for (int i = 0; i < SEATS; i++) {
                    hands.get(i).clear();
                    hands.get(i).addAll(nextDeal != null ? nextDeal.get(i) : deck.subList(i * 13, i * 13 + 13));
                    bids[i] = 0;
                    tricks[i] = 0;
                    Table.send(players[i], "CBSDC", new JSONObject().put("cards", Cards.toJson(hands.get(i))));
                }
                nextDeal = null;
                trick.clear();
                tst = "BidStarted";
                after(server.timing.dealStep, () -> askBid((dealer + 1) % SEATS));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        void startTurn(int si, long ms) {
            step++;
            turn = si;
            turnEnds = System.currentTimeMillis() + ms;
            after(players[si].bot ? server.timing.botMove : ms, () -> autoPlay(si));
        }

        void askBid(int si) {
            try {
                startTurn(si, server.seconds("CB_STT"));
                sendAll("BID", new JSONObject().put("si", si).put("minBid", 1).put("maxBid", MAX_BID));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /** What a bot does, and what is done for a player whose time ran out. */
        void autoPlay(int si) {
            if (turn != si) {
                return;
            }
            if (tst.equals("BidStarted")) {
                bid(si, players[si].bot ? botBid(hands.get(si)) : 1);
            } else if (tst.equals("RoundStarted")) {
                autoThrow = !players[si].bot;
                play(si, lowestAllowed(hands.get(si)));
                autoThrow = false;
            }
        }

        /** MB {bid}. */
        void bid(int si, int bid) {
            try {
                if (si < 0 || turn != si || !tst.equals("BidStarted")) {
                    return;
                }
                bids[si] = Math.max(1, Math.min(MAX_BID, bid));
                sendAll("MB", new JSONObject().put("si", si).put("bid", bids[si]));
                int next = (si + 1) % SEATS;
                if (next == (dealer + 1) % SEATS) {
                    tst = "RoundStarted";
                    leader = next;
                    turnTo(next);
                } else {
                    askBid(next);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        void turnTo(int si) {
            try {
                startTurn(si, server.seconds("CB_STT"));
                sendAll("CBUTS", new JSONObject().put("si", si));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        boolean allowed(List<String> hand, String card) {
            if (!hand.contains(card)) {
                return false;
            }
            if (trick.isEmpty()) {
                return true;
            }
            String led = Cards.suit(trick.get(0));
            boolean hasLed = false;
            for (String held : hand) {
                hasLed |= Cards.suit(held).equals(led);
            }
            return !hasLed || Cards.suit(card).equals(led) || Cards.suit(card).equals("k");
        }

        String lowestAllowed(List<String> hand) {
            String best = null;
            for (String card : hand) {
                if (allowed(hand, card) && (best == null || high(card) < high(best))) {
                    best = card;
                }
            }
            return best;
        }

        static int high(String card) {
            int rank = Cards.rank(card);
            return rank == 1 ? 14 : rank;
        }

        /** TCOD {card}. */
        void play(int si, String card) {
            try {
                if (si < 0 || turn != si || !tst.equals("RoundStarted") || !allowed(hands.get(si), card)) {
                    return;
                }
                step++;
                hands.get(si).remove(card);
                trick.add(card);
                if (trick.size() < SEATS) {
                    sendAll("TCOD", new JSONObject().put("si", si).put("card", card).put("win", -1).put("bid", bids[si]).put("handsCount", tricks[si]).put("tut", autoThrow));
                    turnTo((si + 1) % SEATS);
                    return;
                }
                int winner = trickWinner();
                tricks[winner]++;
                sendAll("TCOD", new JSONObject().put("si", si).put("card", card).put("win", winner).put("bid", bids[winner]).put("handsCount", tricks[winner]).put("tut", autoThrow));
                trick.clear();
                leader = winner;
                if (hands.get(winner).isEmpty()) {
                    after(server.timing.botMove, this::endRound);
                } else {
                    turn = -1;
                    after(server.timing.botMove, () -> turnTo(winner));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The highest spade, else the highest card of the led suit. */
        int trickWinner() {
            String led = Cards.suit(trick.get(0));
            int best = 0;
            for (int i = 1; i < trick.size(); i++) {
                String card = trick.get(i);
                String top = trick.get(best);
                boolean beats = Cards.suit(card).equals(Cards.suit(top)) ? high(card) > high(top)
                        : Cards.suit(card).equals("k") || !Cards.suit(top).equals("k") && !Cards.suit(top).equals(led) && Cards.suit(card).equals(led);
                if (beats) {
                    best = i;
                }
            }
            return (leader + best) % SEATS;
        }

        JSONArray scoreData() throws JSONException {
            JSONArray data = new JSONArray();
            for (int i = 0; i < SEATS; i++) {
                if (players[i] == null) {
                    continue;
                }
                double total = 0;
                JSONArray list = new JSONArray();
                for (double score : scores.get(i)) {
                    total += score;
                    list.put(score);
                }
                data.put(new JSONObject().put("si", i).put("un", players[i].name).put("pp", players[i].avatar)
                        .put("tps", String.valueOf(Math.round(total * 10) / 10.0)).put("scores", list));
            }
            return data;
        }

        void endRound() {
            try {
                step++;
                for (int i = 0; i < SEATS; i++) {
                    double score = tricks[i] >= bids[i] ? bids[i] + (tricks[i] - bids[i]) / 10.0 : -bids[i];
                    scores.get(i).add(Math.round(score * 10) / 10.0);
                }
                boolean last = round >= ROUNDS;
                JSONArray winners = new JSONArray();
                if (last) {
                    double best = Double.NEGATIVE_INFINITY;
                    double[] totals = new double[SEATS];
                    for (int i = 0; i < SEATS; i++) {
                        for (double score : scores.get(i)) {
                            totals[i] += score;
                        }
                        best = Math.max(best, totals[i]);
                    }
                    List<Integer> top = new ArrayList<>();
                    for (int i = 0; i < SEATS; i++) {
                        if (totals[i] == best) {
                            top.add(i);
                            winners.put(i);
                        }
                    }
                    for (int i : top) {
                        players[i].chips += bv * SEATS * 9 / 10 / top.size();
                    }
                    for (int i = 0; i < SEATS; i++) {
                        if (!players[i].bot) {
                            players[i].games++;
                            if (top.contains(i)) {
                                players[i].wins++;
                            }
                            Features.chipsChanged(players[i], top.contains(i) ? "Game Win" : "Game Lost");
                        }
                    }
                }
                tst = last ? "winnerDeclared" : "roundWinnerDeclared";
                turn = -1;
                sendAll("CBWD", new JSONObject().put("final", last ? 1 : 0).put("winners", winners).put("round", round).put("scoreData", scoreData()));
                after(server.timing.nextRound, () -> {
                    if (last) {
                        round = 0;
                        for (int i = 0; i < SEATS; i++) {
                            if (players[i] != null && !players[i].bot && players[i].session == null) {
                                players[i] = server.newBot();
                            }
                        }
                    }
                    if (humans() == 0) {
                        server.callbreakGames.remove(id);
                        return;
                    }
                    countdown();
                });
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /** A bot bids its aces and kings, and its spades beyond three. */
        static int botBid(List<String> hand) {
            int bid = 0;
            int spades = 0;
            for (String card : hand) {
                if (high(card) >= 13) {
                    bid++;
                }
                if (Cards.suit(card).equals("k")) {
                    spades++;
                }
            }
            return Math.max(1, bid + Math.max(0, spades - 3));
        }
    }
}
