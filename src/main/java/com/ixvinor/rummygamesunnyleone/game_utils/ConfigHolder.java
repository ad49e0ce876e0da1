/*
 * Plain mutable holder that pairs an enabled flag, false by default, with a text label, empty by
 * default.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

public class ConfigHolder {
    public boolean enabled = false;
    public String label = "";
}
