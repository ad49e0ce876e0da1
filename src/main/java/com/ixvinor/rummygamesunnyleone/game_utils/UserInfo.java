/*
 * Holds one player's profile, seat, counters, chips and cards, filled from a server JSON object by
 * parseFromJson. The game state is used only to turn the profile picture path into a full URL.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfo {

    public JSONObject dealtCards;

    public String pendingAction = "";
    public String userId = "";
    public String userName = "";
    public String profilePic = "";
    public String status = "";
    /**
     * Stays -100 until parseFromJson reads "si".
     */
    public int seatIndex = -100;
    public int tableCount = 0;
    public int playerStatus = 0;
    public int winCount = 0;
    public long chips = 0;
    public long coins = 0;
    public boolean isRegistered;

    public ArrayList<String> cards;
    private CommonData gameState;

    public UserInfo(CommonData gameState) {
        cards = new ArrayList<>();
        dealtCards = new JSONObject();
        this.gameState = gameState;
    }

    /**
     * "uid", "un", "pp", "_ir" and "si" are required, in that order. The first missing one stops
     * parsing: fields already set keep their new values, and the rest, including the optional
     * ones, keep their old values. Each optional key is copied only when present.
     */
    public void parseFromJson(JSONObject response) {
        try {
            userId = response.getString("uid");
            userName = response.getString("un");
            profilePic = gameState.getFullUrl(response.getString("pp"));

            int _ir = response.getInt("_ir");
            // Only 1 marks the player as registered; 0 or any other value gives false.
            isRegistered = (_ir == 1);

            seatIndex = response.getInt("si");

            if (response.has("tCount")) {
                tableCount = response.getInt("tCount");
            }

            if (response.has("ps")) {
                playerStatus = response.getInt("ps");
            }

            if (response.has("wc")) {
                winCount = response.getInt("wc");
            }

            if (response.has("Chips")) {
                chips = response.getLong("Chips");
            }

            if (response.has("coin")) {
                coins = response.getLong("coin");
            }

            if (response.has("s")) {
                status = response.getString("s");
            }

            // Cards are appended without clearing the list, so parsing twice repeats them. Each
            // entry is cast to String, and a non-string element throws and ends parsing after the
            // earlier cards have been added.
            if (response.has("cards")) {
                JSONArray cardArray = response.getJSONArray("cards");

                for (int index = 0; index < cardArray.length(); index++) {
                    String card = (String) cardArray.get(index);
                    cards.add(card);
                }
            }

            if (response.has("dCards")) {
                // dCards replaces the whole dealtCards object rather than merging into it.
                dealtCards = response.getJSONObject("dCards");
            }
        }
        catch(Exception e) {
            Logger.logException("UserInfo", "storeUserInfo", e);
        }
    }

    public void setPendingAction(String action) {
        pendingAction = action;
    }
}
