/*
 * Pairs a JSON object with an integer score and orders pairs by that score ascending, so sorting a
 * list puts the lowest point first; equal points compare as 0.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import org.json.JSONObject;

public class ScoredJsonData implements Comparable<ScoredJsonData> {
    public JSONObject data;
    public int point=0;

    public ScoredJsonData(JSONObject data, int point) {
        this.data = data;
        this.point = point;
    }

    public int compareTo(ScoredJsonData other) {
        if(point > other.point) {
            return 1;
        }
        if(point < other.point) {
            return -1;
        }

        return 0;
    }

    public String toString() {
        return "Json Data = " + data + "   point = " + point;
    }
}
