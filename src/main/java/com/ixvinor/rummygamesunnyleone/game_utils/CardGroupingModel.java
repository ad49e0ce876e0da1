/*
 * Pairs a list of card strings with a count and orders models by that count, largest first: counts
 * 3, 5 and 4 sort to 5, 4, 3. Equal counts compare as 0, so a stable sort such as Collections.sort
 * keeps their input order.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import java.util.List;

public class CardGroupingModel  implements Comparable<CardGroupingModel> {

    private List<String> cards;
    private int cardCount;

    public CardGroupingModel(List<String> cards, int cardCount) {
        this.cards = cards;
        this.cardCount = cardCount;
    }

    @Override
    public int compareTo(CardGroupingModel o) {
        if (this.cardCount > o.cardCount) {
            return -1;
        }
        if (this.cardCount < o.cardCount) {
            return 1;
        }
        return 0;
    }

    public List<String> getCards() {
        return cards;
    }

    @Override
    public String toString() {
        return "CardGroupingModel{" +
                "cards=" + cards +
                ", cardCount=" + cardCount +
                '}';
    }
}
