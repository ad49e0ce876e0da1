/*
 * Plain result holder that starts out invalid, with type "Invalid" and empty original and sorted
 * lists, until a caller fills in its public fields.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import java.util.ArrayList;

public class ValidationResult {
    public String type="Invalid";
    public boolean valid=false;
    public ArrayList<String> original=new ArrayList<>();
    public ArrayList<String> sorted=new ArrayList<>();

    public ValidationResult() {
    }

    public String toString() {
        return "Valid = " + valid + "  original = " + original + "    sorted = " + sorted + "   type = " + type;
    }
}
