package com.ixvinor.rummygamesunnyleone.game_utils;

/**
 * Type of Dashboard.sessionData; the screen declares the field and uses none of its members.
 */
public class SessionData {
}
