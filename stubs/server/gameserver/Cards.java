package gameserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Part of the game-server stand-in: cards as the app names them, "suit-rank-deck" (suits c, f, k,
 * l; rank 1 = ace to 13; deck 0 or 1; the printed jokers are "j-1-0" and "j-2-1"), the rummy shoe
 * and the scoring of a rummy hand.
 *
 * A hand is scored by the usual rules: a declaration is valid when every card is in a group, with
 * at least two sequences of which one is pure (no joker standing in). Jokers are the printed ones
 * and every card of the wild card's rank; they count 0 points, aces and faces 10, the others their
 * rank. A loser pays the cards outside his groups when he has a pure and a second sequence, all
 * but his pure sequence when he has only that one, or all his cards; at most 80.
 */
final class Cards {
    static final String[] SUITS = {"c", "f", "k", "l"};
    static final int MAX_POINTS = 80;

    private Cards() {
    }

    /** Two decks and their two printed jokers, in order. */
    static List<String> rummyShoe() {
        List<String> shoe = new ArrayList<>();
        for (int deck = 0; deck < 2; deck++) {
            shoe.addAll(deck(deck));
        }
        shoe.add("j-1-0");
        shoe.add("j-2-1");
        return shoe;
    }

    /** One deck of 52 without jokers (callbreak, 7 up 7 down). */
    static List<String> deck(int deck) {
        List<String> cards = new ArrayList<>();
        for (String suit : SUITS) {
            for (int rank = 1; rank <= 13; rank++) {
                cards.add(suit + "-" + rank + "-" + deck);
            }
        }
        return cards;
    }

    static List<String> shuffled(List<String> cards, Random random) {
        List<String> copy = new ArrayList<>(cards);
        Collections.shuffle(copy, random);
        return copy;
    }

    static String suit(String card) {
        return card.split("-")[0];
    }

    static int rank(String card) {
        return Integer.parseInt(card.split("-")[1]);
    }

    static boolean isPrintedJoker(String card) {
        return suit(card).equals("j");
    }

    static boolean isJoker(String card, String wildCard) {
        return isPrintedJoker(card) || (wildCard != null && !wildCard.isEmpty() && rank(card) == rank(wildCard));
    }

    /** Points of one card left out of the groups. */
    static int value(String card, String wildCard) {
        if (isJoker(card, wildCard)) {
            return 0;
        }
        int rank = rank(card);
        return rank == 1 || rank > 10 ? 10 : rank;
    }

    static JSONArray toJson(List<String> cards) {
        return new JSONArray(cards);
    }

    static List<String> fromJson(JSONArray array) throws JSONException {
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            cards.add(array.getString(i));
        }
        return cards;
    }

    // ── groups ─────────────────────────────────────────────────────────

    static final int PURE = 0;
    static final int SEQ = 1;
    static final int SET = 2;
    static final int INVALID = 3;

    /** What one group of cards is: PURE or SEQ (sequence), SET or INVALID. */
    static int kind(List<String> group, String wildCard) {
        if (group.size() < 3) {
            return INVALID;
        }
        if (isRun(group, wildCard, false)) {
            return PURE;
        }
        if (isRun(group, wildCard, true)) {
            return SEQ;
        }
        return isSet(group, wildCard) ? SET : INVALID;
    }

    /** Same suit, consecutive ranks (ace low or high); with jokers they may fill the gaps. */
    private static boolean isRun(List<String> group, String wildCard, boolean jokersAllowed) {
        List<Integer> ranks = new ArrayList<>();
        String suit = null;
        int jokers = 0;
        for (String card : group) {
            if (jokersAllowed && isJoker(card, wildCard)) {
                jokers++;
                continue;
            }
            if (isPrintedJoker(card) || (suit != null && !suit.equals(suit(card)))) {
                return false;
            }
            suit = suit(card);
            ranks.add(rank(card));
        }
        if (ranks.isEmpty()) {
            return jokersAllowed;
        }
        return fits(ranks, jokers, false) || (ranks.contains(1) && fits(ranks, jokers, true));
    }

    private static boolean fits(List<Integer> ranks, int jokers, boolean aceHigh) {
        List<Integer> sorted = new ArrayList<>();
        for (int rank : ranks) {
            sorted.add(aceHigh && rank == 1 ? 14 : rank);
        }
        Collections.sort(sorted);
        int gaps = 0;
        for (int i = 1; i < sorted.size(); i++) {
            int step = sorted.get(i) - sorted.get(i - 1);
            if (step == 0) {
                return false;
            }
            gaps += step - 1;
        }
        return gaps <= jokers;
    }

    /** Three or four cards of one rank in different suits; jokers may stand in. */
    private static boolean isSet(List<String> group, String wildCard) {
        if (group.size() > 4) {
            return false;
        }
        int rank = -1;
        List<String> suits = new ArrayList<>();
        for (String card : group) {
            if (isJoker(card, wildCard)) {
                continue;
            }
            if (rank != -1 && rank != rank(card) || suits.contains(suit(card))) {
                return false;
            }
            rank = rank(card);
            suits.add(suit(card));
        }
        return true;
    }

    /** A hand as the player grouped it, scored; see the class comment. */
    static final class Score {
        final List<List<String>> pure = new ArrayList<>();
        final List<List<String>> seq = new ArrayList<>();
        final List<List<String>> set = new ArrayList<>();
        final List<String> deadwood = new ArrayList<>();
        int points;

        boolean valid() {
            return !pure.isEmpty() && pure.size() + seq.size() >= 2 && points == 0;
        }
    }

    /** Scores the player's own grouping. */
    static Score score(List<List<String>> groups, String wildCard) {
        Score score = new Score();
        for (List<String> group : groups) {
            switch (kind(group, wildCard)) {
                case PURE:
                    score.pure.add(group);
                    break;
                case SEQ:
                    score.seq.add(group);
                    break;
                case SET:
                    score.set.add(group);
                    break;
                default:
                    score.deadwood.addAll(group);
            }
        }
        score.points = points(score, wildCard);
        return score;
    }

    private static int points(Score score, String wildCard) {
        int out = 0;
        for (String card : score.deadwood) {
            out += value(card, wildCard);
        }
        if (score.pure.isEmpty()) {
            out += sum(score.seq, wildCard) + sum(score.set, wildCard);
        } else if (score.pure.size() + score.seq.size() < 2) {
            out += sum(score.seq, wildCard) + sum(score.set, wildCard);
        }
        return Math.min(out, MAX_POINTS);
    }

    private static int sum(List<List<String>> groups, String wildCard) {
        int total = 0;
        for (List<String> group : groups) {
            for (String card : group) {
                total += value(card, wildCard);
            }
        }
        return total;
    }

    /** The best grouping of a hand: the one that scores the fewest points. */
    static Score best(List<String> hand, String wildCard) {
        List<String> cards = new ArrayList<>();
        // Plain cards first, by suit and rank, jokers last, so that each group is found from its
        // lowest plain card.
        for (String card : hand) {
            if (!isJoker(card, wildCard)) {
                cards.add(card);
            }
        }
        cards.sort((a, b) -> a.substring(0, 1).equals(b.substring(0, 1)) ? rank(a) - rank(b) : a.compareTo(b));
        for (String card : hand) {
            if (isJoker(card, wildCard)) {
                cards.add(card);
            }
        }
        Search search = new Search(cards, wildCard);
        List<List<String>> groups = search.groups((1 << cards.size()) - 1);
        return score(groups, wildCard);
    }

    /**
     * Exhaustive search over the ways to cut a hand into groups. For each set of cards left it
     * keeps, per (has a pure sequence, number of sequences up to 2), the least points of the
     * cards outside the groups; memoised on the set of cards left.
     */
    private static final class Search {
        final List<String> cards;
        final String wildCard;
        final Map<Integer, Option[]> memo = new HashMap<>();

        Search(List<String> cards, String wildCard) {
            this.cards = cards;
            this.wildCard = wildCard;
        }

        /** Groups of the best cut of the cards in mask; leftover cards as one more group. */
        List<List<String>> groups(int mask) {
            Option[] options = solve(mask);
            Option bestOption = null;
            int bestPoints = Integer.MAX_VALUE;
            for (Option option : options) {
                if (option == null) {
                    continue;
                }
                List<List<String>> groups = build(option);
                int points = score(groups, wildCard).points;
                if (points < bestPoints) {
                    bestPoints = points;
                    bestOption = option;
                }
            }
            return build(bestOption);
        }

        private List<List<String>> build(Option option) {
            List<List<String>> groups = new ArrayList<>();
            List<String> left = new ArrayList<>();
            for (Option at = option; at != null; at = at.next) {
                if (at.group != null) {
                    groups.add(new ArrayList<>(at.group));
                } else if (at.card != null) {
                    left.add(at.card);
                }
            }
            // Jokers left over join a sequence (of the impure ones first) when there is one.
            List<String> jokers = new ArrayList<>();
            for (String card : left) {
                if (isJoker(card, wildCard)) {
                    jokers.add(card);
                }
            }
            if (!jokers.isEmpty()) {
                List<String> host = null;
                for (List<String> group : groups) {
                    if (kind(group, wildCard) == SEQ) {
                        host = group;
                    }
                }
                int sequences = 0;
                for (List<String> group : groups) {
                    int kind = kind(group, wildCard);
                    if (kind == PURE || kind == SEQ) {
                        sequences++;
                        if (host == null && kind == PURE && sequences >= 2) {
                            host = group;
                        }
                    }
                }
                if (host != null) {
                    host.addAll(jokers);
                    left.removeAll(jokers);
                }
            }
            if (!left.isEmpty()) {
                groups.add(left);
            }
            return groups;
        }

        /** index = (pure ? 3 : 0) + min(sequences, 2). */
        private Option[] solve(int mask) {
            Option[] known = memo.get(mask);
            if (known != null) {
                return known;
            }
            Option[] options = new Option[6];
            if (mask == 0) {
                options[0] = new Option(null, null, null, 0);
                memo.put(mask, options);
                return options;
            }
            int first = Integer.numberOfTrailingZeros(mask);
            String card = cards.get(first);
            // The card stays out of every group.
            merge(options, solve(mask & ~(1 << first)), null, card, value(card, wildCard), false, false);
            if (!isJoker(card, wildCard)) {
                for (int[] group : groupsWith(first, mask)) {
                    int groupMask = 0;
                    List<String> groupCards = new ArrayList<>();
                    for (int index : group) {
                        groupMask |= 1 << index;
                        groupCards.add(cards.get(index));
                    }
                    int kind = kind(groupCards, wildCard);
                    merge(options, solve(mask & ~groupMask), groupCards, null, 0, kind == PURE, kind == PURE || kind == SEQ);
                }
            }
            memo.put(mask, options);
            return options;
        }

        private void merge(Option[] into, Option[] rest, List<String> group, String card, int cost, boolean pure, boolean sequence) {
            for (int i = 0; i < rest.length; i++) {
                if (rest[i] == null) {
                    continue;
                }
                boolean hasPure = i >= 3 || pure;
                int sequences = Math.min(2, i % 3 + (sequence ? 1 : 0));
                int index = (hasPure ? 3 : 0) + sequences;
                int total = rest[i].points + cost;
                if (into[index] == null || total < into[index].points) {
                    into[index] = new Option(group, card, rest[i], total);
                }
            }
        }

        /** Sequences and sets that hold the plain card at index first, from the cards in mask. */
        private List<int[]> groupsWith(int first, int mask) {
            List<int[]> found = new ArrayList<>();
            String card = cards.get(first);
            List<Integer> jokers = new ArrayList<>();
            for (int i = 0; i < cards.size(); i++) {
                if ((mask & (1 << i)) != 0 && i != first && isJoker(cards.get(i), wildCard)) {
                    jokers.add(i);
                }
            }
            // Sequences in which the card is the lowest plain card of its suit (the plain cards
            // are sorted, so no lower one is left): ranks below it are jokers.
            int rank = rank(card);
            for (int start = Math.max(1, rank - jokers.size()); start <= rank; start++) {
                for (int end = start + 2; end <= Math.min(13, start + 12); end++) {
                    if (end >= rank) {
                        addRun(found, first, start, end, mask, jokers);
                    }
                }
            }
            if (rank == 1) {
                // The ace on top: ..., Q, K, A.
                for (int start = 2; start <= 12; start++) {
                    addRun(found, first, start, 14, mask, jokers);
                }
            }
            // Sets: the card with others of its rank in other suits, jokers making up the rest.
            List<Integer> same = new ArrayList<>();
            List<String> suits = new ArrayList<>();
            suits.add(suit(card));
            for (int i = 0; i < cards.size(); i++) {
                if ((mask & (1 << i)) != 0 && i != first && !isJoker(cards.get(i), wildCard)
                        && rank(cards.get(i)) == rank && !suits.contains(suit(cards.get(i)))) {
                    same.add(i);
                    suits.add(suit(cards.get(i)));
                }
            }
            for (int pick = 0; pick < (1 << same.size()); pick++) {
                List<Integer> group = new ArrayList<>();
                group.add(first);
                for (int i = 0; i < same.size(); i++) {
                    if ((pick & (1 << i)) != 0) {
                        group.add(same.get(i));
                    }
                }
                for (int extra = 0; group.size() + extra <= 4 && extra <= jokers.size(); extra++) {
                    if (group.size() + extra >= 3) {
                        List<Integer> withGaps = new ArrayList<>(group);
                        for (int i = 0; i < extra; i++) {
                            withGaps.add(-1);
                        }
                        addWithJokers(found, withGaps, extra, jokers);
                    }
                }
            }
            return found;
        }

        private void addRun(List<int[]> found, int first, int start, int end, int mask, List<Integer> jokers) {
            String suit = suit(cards.get(first));
            List<Integer> group = new ArrayList<>();
            int fillers = 0;
            for (int rank = start; rank <= end; rank++) {
                int want = rank == 14 ? 1 : rank;
                int index = -1;
                if (rank(cards.get(first)) == want && !group.contains(first)) {
                    index = first;
                } else {
                    for (int i = 0; i < cards.size() && index == -1; i++) {
                        if ((mask & (1 << i)) != 0 && !group.contains(i) && !isPrintedJoker(cards.get(i))
                                && suit(cards.get(i)).equals(suit) && rank(cards.get(i)) == want) {
                            index = i;
                        }
                    }
                }
                group.add(index);
                if (index == -1) {
                    fillers++;
                }
            }
            if (group.contains(first)) {
                addWithJokers(found, group, fillers, jokers);
            }
        }

        /**
         * The group (its -1 entries to be filled) with every choice of jokers for the gaps: which
         * joker fills matters when a card of the wild rank is needed as a plain card elsewhere.
         */
        private void addWithJokers(List<int[]> found, List<Integer> group, int fillers, List<Integer> jokers) {
            List<Integer> free = new ArrayList<>();
            for (int joker : jokers) {
                if (!group.contains(joker)) {
                    free.add(joker);
                }
            }
            if (fillers > free.size()) {
                return;
            }
            for (List<Integer> choice : choose(free, fillers)) {
                List<Integer> filled = new ArrayList<>();
                int next = 0;
                for (int index : group) {
                    filled.add(index == -1 ? choice.get(next++) : index);
                }
                found.add(toArray(filled));
            }
        }

        private List<List<Integer>> choose(List<Integer> from, int count) {
            List<List<Integer>> out = new ArrayList<>();
            if (count == 0) {
                out.add(new ArrayList<>());
                return out;
            }
            for (int i = 0; i <= from.size() - count; i++) {
                for (List<Integer> rest : choose(from.subList(i + 1, from.size()), count - 1)) {
                    rest.add(0, from.get(i));
                    out.add(rest);
                }
            }
            return out;
        }

        private int[] toArray(List<Integer> list) {
            int[] array = new int[list.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = list.get(i);
            }
            return array;
        }
    }

    private static final class Option {
        final List<String> group;
        final String card;
        final Option next;
        final int points;

        Option(List<String> group, String card, Option next, int points) {
            this.group = group;
            this.card = card;
            this.next = next;
            this.points = points;
        }
    }
}
