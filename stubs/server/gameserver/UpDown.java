package gameserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the game-server stand-in: 7 up 7 down, played alone (the app opens it with OMG HLMG,
 * isSingle). GTI_SUD opens the screen; each round is RTS_SUD (countdown), BETSTART, bets
 * (PLACEBET {group: up, down or exact, bet}; USERBET the player's totals, TOTALBET the round's),
 * then a card is drawn: above 7 "up" pays 2x, below "down" 2x, 7 "exact" 5x (CRDECL). The player
 * may ask for the card at once (CRDECL {}); else it comes when betting time ends (BETCLOSE).
 * QUIT (or a disconnect) ends the game.
 */
public final class UpDown {
    static final int LIMIT = 5;
    static final int UP_MULTI = 2;
    static final int EXACT_MULTI = 5;

    private UpDown() {
    }

    static void addTo(Map<String, GameServer.Handler> handlers) {
        handlers.put("PLACEBET", (session, data) -> {
            Game game = session.user == null ? null : session.server.upDownGames.get(session.user.id);
            if (game != null) {
                game.bet(data.optString("group"), data.optLong("bet"));
            }
        });
        handlers.put("CRDECL", (session, data) -> {
            Game game = session.user == null ? null : session.server.upDownGames.get(session.user.id);
            if (game != null && game.tst.equals("RoundStarted")) {
                game.reveal();
            }
        });
        handlers.put("QUIT", (session, data) -> {
            if (session.user != null) {
                left(session.server, session.user);
            }
        });
    }

    /** OMG HLMG: a new game for the player, at a bet that suits his balance. */
    static void open(Session session) throws JSONException {
        User user = session.user;
        left(session.server, user);
        Game game = new Game(session.server, user, Tables.bootFor(session.server, user.chips) * 10);
        session.server.upDownGames.put(user.id, game);
        game.countdown(true);
    }

    static void left(GameServer server, User user) {
        Game game = server.upDownGames.remove(user.id);
        if (game != null) {
            game.step++;
        }
    }

    /** One player's game. */
    public static final class Game {
        final GameServer server;
        final User user;
        final long bv;
        /** RoundTimerStarted, RoundStarted (betting), Finished. */
        String tst = "RoundTimerStarted";
        int played;
        long up;
        long down;
        long exact;
        long timerEnds;
        int step;
        /** Test control: the next card drawn (e.g. "l-7-0"); null: a random one. */
        public String nextCard;

        Game(GameServer server, User user, long bv) {
            this.server = server;
            this.user = user;
            this.bv = bv;
        }

        public String state() {
            synchronized (server) {
                return tst;
            }
        }

        void after(long ms, Runnable task) {
            int at = step;
            server.later(ms, () -> {
                if (step == at && server.upDownGames.get(user.id) == this) {
                    task.run();
                }
            });
        }

        JSONObject bets() throws JSONException {
            return new JSONObject().put("up", up).put("down", down).put("exact", exact);
        }

        void countdown(boolean first) throws JSONException {
            step++;
            tst = "RoundTimerStarted";
            up = down = exact = 0;
            timerEnds = System.currentTimeMillis() + server.timing.upDownStart;
            if (first) {
                JSONArray pi = new JSONArray().put(new JSONObject().put("si", "0").put("ui", new JSONObject().put("_id", user.id).put("pp", user.avatar)));
                Table.send(user, "GTI_SUD", bets().put("bv", bv).put("limit", LIMIT).put("upmulti", UP_MULTI).put("downmulti", UP_MULTI)
                        .put("exactmulti", EXACT_MULTI).put("tst", tst).put("Timer", server.timing.upDownStart / 1000).put("pi", pi));
            }
            Table.send(user, "RTS_SUD", new JSONObject().put("timer", server.timing.upDownStart / 1000));
            after(server.timing.upDownStart, this::startBetting);
        }

        void startBetting() {
            try {
                step++;
                tst = "RoundStarted";
                played++;
                timerEnds = System.currentTimeMillis() + server.timing.upDownBetting;
                Table.send(user, "BETSTART", new JSONObject().put("limit", LIMIT).put("bv", bv).put("pc", played));
                after(server.timing.upDownBetting, this::reveal);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /** PLACEBET {group, bet}: the bet is a multiple of bv, at most LIMIT times on a group. */
        void bet(String group, long bet) {
            try {
                long on = group.equals("up") ? up : group.equals("down") ? down : group.equals("exact") ? exact : -1;
                boolean ok = tst.equals("RoundStarted") && on >= 0 && bet > 0 && bet % bv == 0 && on + bet <= bv * LIMIT && user.chips >= bet;
                if (!ok) {
                    Table.send(user, "USERBET", bets().put("success", false));
                    return;
                }
                user.chips -= bet;
                if (group.equals("up")) {
                    up += bet;
                } else if (group.equals("down")) {
                    down += bet;
                } else {
                    exact += bet;
                }
                Features.chipsChanged(user, "7UpDown Bet");
                Table.send(user, "USERBET", bets().put("success", true));
                Table.send(user, "TOTALBET", bets());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /** BETCLOSE and CRDECL: the card, the group it falls in, and what the player won. */
        void reveal() {
            try {
                step++;
                tst = "Finished";
                Table.send(user, "BETCLOSE", new JSONObject());
                String card = nextCard != null ? nextCard : Cards.deck(0).get(server.random.nextInt(52));
                nextCard = null;
                int rank = Cards.rank(card);
                String group = rank > 7 ? "up" : rank < 7 ? "down" : "exact";
                long stake = group.equals("up") ? up : group.equals("down") ? down : exact;
                long won = stake * (group.equals("exact") ? EXACT_MULTI : UP_MULTI);
                JSONArray winners = new JSONArray();
                if (won > 0) {
                    user.chips += won;
                    winners.put(new JSONObject().put("uid", user.id).put("winChips", won));
                }
                Table.send(user, "CRDECL", new JSONObject().put("card", card).put("win_group", group).put("winIds", winners)
                        .put("uid", user.id).put("winChips", won));
                if (won > 0) {
                    Features.chipsChanged(user, "Win 7UpDown Game");
                }
                after(server.timing.upDownResult, () -> {
                    try {
                        countdown(false);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                });
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
