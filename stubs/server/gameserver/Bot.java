package gameserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Part of the game-server stand-in: how a bot plays rummy. It takes the open card when that
 * lowers the points of its hand, else the closed one; then it finishes when all but one card
 * make a valid declaration, else discards its costliest card left out of the groups.
 */
final class Bot {
    private Bot() {
    }

    static void turn(Table table, Table.Seat seat) {
        try {
            if (!table.isTurn(seat)) {
                return;
            }
            String top = table.open.isEmpty() ? null : table.open.get(table.open.size() - 1);
            if (top != null && !Cards.isPrintedJoker(top) && lowers(seat.hand, top, table.wildCard)) {
                table.pickOpen(seat);
            } else {
                table.pickClosed(seat);
            }
            table.after(table.server.timing.botMove / 2, () -> play(table, seat));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finish or discard, with the picked card in hand. */
    static void play(Table table, Table.Seat seat) {
        try {
            if (!table.isTurn(seat)) {
                return;
            }
            Cards.Score score = Cards.best(seat.hand, table.wildCard);
            if (score.points <= 10) {
                for (String card : new ArrayList<>(seat.hand)) {
                    List<String> rest = new ArrayList<>(seat.hand);
                    rest.remove(card);
                    Cards.Score left = Cards.best(rest, table.wildCard);
                    if (left.valid()) {
                        table.finish(seat, card, groups(left));
                        return;
                    }
                }
            }
            table.discard(seat, worst(seat.hand, score, table.wildCard), false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** After another player's valid declaration, a bot declares its best grouping. */
    static void declare(Table table, Table.Seat seat) {
        table.declare(seat, groups(Cards.best(seat.hand, table.wildCard)));
    }

    static List<List<String>> groups(Cards.Score score) {
        List<List<String>> groups = new ArrayList<>();
        groups.addAll(score.pure);
        groups.addAll(score.seq);
        groups.addAll(score.set);
        if (!score.deadwood.isEmpty()) {
            groups.add(score.deadwood);
        }
        return groups;
    }

    private static boolean lowers(List<String> hand, String card, String wildCard) {
        int now = Cards.best(hand, wildCard).points;
        List<String> with = new ArrayList<>(hand);
        with.add(card);
        Cards.Score score = Cards.best(with, wildCard);
        List<String> after = new ArrayList<>(with);
        after.remove(worst(with, score, wildCard));
        return after.contains(card) && Cards.best(after, wildCard).points < now;
    }

    /** The costliest plain card outside the groups; else the last card of the largest group. */
    private static String worst(List<String> hand, Cards.Score score, String wildCard) {
        String worst = null;
        for (String card : score.deadwood) {
            if (!Cards.isJoker(card, wildCard) && (worst == null || Cards.value(card, wildCard) > Cards.value(worst, wildCard))) {
                worst = card;
            }
        }
        if (worst != null) {
            return worst;
        }
        List<String> largest = null;
        for (List<String> group : groups(score)) {
            if (largest == null || group.size() > largest.size()) {
                largest = group;
            }
        }
        for (int i = largest.size() - 1; i >= 0; i--) {
            if (!Cards.isJoker(largest.get(i), wildCard)) {
                return largest.get(i);
            }
        }
        return hand.get(hand.size() - 1);
    }
}
