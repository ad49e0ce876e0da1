/*
 * Turns amounts into short display strings. Values from ten thousand up are scaled to K, L or CR
 * with up to two decimals, and a zero fraction is dropped. Smaller values get en-IN currency
 * grouping with the symbol and fraction removed, and formatCompact falls back to the plain number
 * text if anything throws.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class NumberFormatUtils {
    private static String logTag = "MyNumFormatter";
    public static String formatCompact(long value) {
        try {
            double result;
            String postfix = "";
            if (value >= 10000000) {
                result = ((double) value) / 10000000;
                postfix = "CR";
            } else if (value >= 100000) {
                result = ((double) value) / 100000;
                postfix = "L";
            } else if (value >= 10000) {
                // K divides by 1000 though it starts at 10000, so 10000 gives "10 K" and 12500
                // gives "12.5 K"; likewise 150000 gives "1.5 L".
                result = ((double) value ) / 1000;
                postfix = "K";
            } else {
                return formatIndianDigits(""+value);
            }
            String getResult = "";
            // True only when result is a whole number, e.g. 10.0; its text then still ends in
            // ".0", which the split below strips.
            boolean isDividedInt = ((result * 10.0) % 10 == 0);
            if (isDividedInt) {
                getResult = (result * 10.0) / 10.0 + "";
            } else {
                getResult = roundToTwoDecimals(result) + "";
            }
            try {
                // A fraction that parses to zero is dropped, so "10.0" becomes "10" while "12.5"
                // keeps its decimal.
                String[] finalValue = getResult.split(Pattern.quote("."));
                if(finalValue.length>=2) {
                    int desValue = Integer.valueOf(finalValue[1]);
                    if (desValue == 0) {
                        getResult = finalValue[0];
                    }
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            getResult = getResult + " " + postfix;
            return getResult;
        }catch (Exception e){
            Logger.logError(logTag,"getFormatted == EXP == "+e);
            e.printStackTrace();
            return value+"";
        }
    }

    private static double roundToTwoDecimals(double value) {
        return CommonData.roundTo(value,2);
    }

    /**
     * val must be a whole-number string or BigInteger throws. For amounts under ten thousand, as
     * formatCompact passes, 1234 becomes "1,234" once the currency fraction and the whitespace
     * left by the blank symbol are removed.
     */
    public static String formatIndianDigits(String val) {
        BigInteger value = new BigInteger(val);
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        DecimalFormat decimalFormat = (DecimalFormat) format;
        DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
        decimalFormatSymbols.setCurrencySymbol("");
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        String formatted = decimalFormat.format(value);
        String[] values = formatted.split(Pattern.quote("."));
        return values[0].replaceAll("\\s+","");
    }
}
