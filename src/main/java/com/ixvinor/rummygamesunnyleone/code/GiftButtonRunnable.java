/*
 * Re-enables the share screen's gift button on whatever thread runs it: the activity becomes its
 * touch listener again and the button returns to full opacity. Any failure is only printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

class GiftButtonRunnable implements Runnable {

    final Activity_Share share;
    GiftButtonRunnable(Activity_Share share){
        this.share = share;
    }

    @Override
    public void run() {
        try{
            share.giftButton.setOnTouchListener(share);
            share.giftButton.setAlpha(1.0f);
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
