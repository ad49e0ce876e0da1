package com.ixvinor.rummygamesunnyleone.game_utils;

/**
 * Posted by DebouncedClickListener when a seated callbreak avatar is clicked: asks for the profile
 * of the player on that seat.
 */
class UserViewClickRunnable implements Runnable {
    final DebouncedClickListener listener;

    UserViewClickRunnable(DebouncedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            EventSender.sendMyProfile(listener.panel.scaler, listener.panel.userId);
        } catch (Exception e) {
            Logger.logException("CallBreakUserView", "onClick", e);
        }
    }
}
