package com.ixvinor.rummygamesunnyleone.game_utils;

import com.ixvinor.rummygamesunnyleone.code.PlayingOffline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Card codes are "suit-rank-deck", for example "c-5-1": suit c, f, k or l (j for a printed joker),
 * rank 1 (ace) to 13, deck 0 or 1.
 */
public class CardUtils {

    public static String getSuit(String card) {
        return card.split("-")[0];
    }

    public static String getRank(String card) {
        return card.split("-")[1];
    }

    private static int rankOf(String card) {
        return Integer.parseInt(getRank(card));
    }

    /**
     * Hand order of Callbreak: suits k, l, f, c, each from ace down to 2.
     */
    public static ArrayList<String> sortCards(ArrayList<String> cards) {
        final String suitOrder = "klfc";
        ArrayList<String> sorted = new ArrayList<>(cards);
        Collections.sort(sorted, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int bySuit = suitOrder.indexOf(getSuit(a)) - suitOrder.indexOf(getSuit(b));
                if (bySuit != 0) {
                    return bySuit;
                }
                return highRank(b) - highRank(a);
            }
        });
        return sorted;
    }

    private static int highRank(String card) {
        int rank = rankOf(card);
        return rank == 1 ? 14 : rank;
    }

    /**
     * Splits a rummy hand into {pure sequences, impure sequences, sets, leftovers}. The first three
     * hold one card list per group; leftovers is one list. Printed jokers and cards of the wild
     * card's rank are jokers; they fill gaps in impure sequences and sets.
     */
    public static ArrayList findGroups(ArrayList<String> cards, String wildCard) {
        ArrayList<String> rest = new ArrayList<>(cards);
        ArrayList<ArrayList<String>> pure = new ArrayList<>();
        ArrayList<ArrayList<String>> impure = new ArrayList<>();
        ArrayList<ArrayList<String>> sets = new ArrayList<>();

        // Pure sequences use every card at its face value.
        ArrayList<String> run;
        while ((run = findRun(rest, new ArrayList<String>())) != null) {
            pure.add(run);
            rest.removeAll(run);
        }

        ArrayList<String> jokers = new ArrayList<>();
        for (String card : rest) {
            if (isJoker(card, wildCard)) {
                jokers.add(card);
            }
        }
        rest.removeAll(jokers);

        // Sets of three or four suits of one rank, without jokers.
        ArrayList<String> set;
        while ((set = findSet(rest, 3)) != null) {
            sets.add(set);
            rest.removeAll(set);
        }

        // Impure sequences: runs whose gaps are filled with jokers.
        while (!jokers.isEmpty() && (run = findRun(rest, jokers)) != null) {
            impure.add(run);
            rest.removeAll(run);
            jokers.removeAll(run);
        }

        // Sets completed by jokers.
        while (!jokers.isEmpty() && (set = findSet(rest, 2)) != null) {
            set.add(jokers.remove(0));
            sets.add(set);
            rest.removeAll(set);
        }

        rest.addAll(jokers);
        ArrayList<ArrayList<String>> leftovers = new ArrayList<>();
        leftovers.add(rest);

        ArrayList groups = new ArrayList();
        groups.add(pure);
        groups.add(impure);
        groups.add(sets);
        groups.add(leftovers);
        return groups;
    }

    private static boolean isJoker(String card, String wildCard) {
        if (getSuit(card).equalsIgnoreCase("j")) {
            return true;
        }
        return wildCard != null && !wildCard.equals("") && !getSuit(wildCard).equalsIgnoreCase("j")
                && getRank(card).equals(getRank(wildCard));
    }

    /**
     * Run of one suit of at least three cards with the most real cards, using jokers for missing
     * ranks (and to reach three cards). The ace counts as 1 or as 14. Returns null when there is
     * none.
     */
    private static ArrayList<String> findRun(ArrayList<String> cards, ArrayList<String> jokers) {
        ArrayList<String> best = null;
        int bestReal = 0;
        for (String suit : new String[]{"c", "f", "k", "l"}) {
            // Card for each rank 1..13 of this suit; 14 is the ace again.
            String[] byRank = new String[15];
            for (String card : cards) {
                if (getSuit(card).equals(suit) && !jokers.contains(card) && byRank[rankOf(card)] == null) {
                    byRank[rankOf(card)] = card;
                }
            }
            byRank[14] = byRank[1];
            for (int start = 1; start <= 13; start++) {
                if (byRank[start] == null) {
                    continue;
                }
                int last = start == 1 ? 13 : 14;
                ArrayList<String> current = new ArrayList<>();
                current.add(byRank[start]);
                int jokerIndex = 0;
                int real = 1;
                for (int rank = start + 1; rank <= last; rank++) {
                    if (byRank[rank] != null) {
                        current.add(byRank[rank]);
                        real++;
                        continue;
                    }
                    // A gap is filled only when jokers reach the next real card.
                    int next = rank;
                    while (next <= last && byRank[next] == null) {
                        next++;
                    }
                    if (next > last || next - rank > jokers.size() - jokerIndex) {
                        break;
                    }
                    current.add(jokers.get(jokerIndex++));
                }
                while (current.size() < 3 && jokerIndex < jokers.size()) {
                    current.add(jokers.get(jokerIndex++));
                }
                if (current.size() >= 3 && real >= 2 && real > bestReal) {
                    best = current;
                    bestReal = real;
                }
            }
        }
        return best;
    }

    /**
     * Cards of one rank in different suits, at least minSize of them (at most four). Returns null
     * when there is none.
     */
    private static ArrayList<String> findSet(ArrayList<String> cards, int minSize) {
        for (int rank = 1; rank <= 13; rank++) {
            ArrayList<String> set = new ArrayList<>();
            ArrayList<String> suits = new ArrayList<>();
            for (String card : cards) {
                if (rankOf(card) == rank && !suits.contains(getSuit(card))) {
                    set.add(card);
                    suits.add(getSuit(card));
                }
            }
            if (set.size() >= minSize) {
                return set;
            }
        }
        return null;
    }

    /**
     * A bot's hand as card groups, largest group first: the groups that findGroups makes, and the
     * leftover cards as one group.
     */
    public static ArrayList<ArrayList<CardInfo>> groupCards(ArrayList<String> cards, PlayingOffline offline) {
        ArrayList found = findGroups(cards, offline.wildCard);
        ArrayList<CardGroupingModel> models = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) {
            for (Object group : (ArrayList) found.get(i)) {
                ArrayList<String> list = (ArrayList<String>) group;
                if (!list.isEmpty()) {
                    models.add(new CardGroupingModel(list, list.size()));
                }
            }
        }
        Collections.sort(models);
        ArrayList<ArrayList<CardInfo>> hand = new ArrayList<>();
        for (CardGroupingModel model : models) {
            ArrayList<CardInfo> group = new ArrayList<>();
            for (String card : model.getCards()) {
                group.add(new CardInfo(offline, card));
            }
            hand.add(group);
        }
        return hand;
    }
}
