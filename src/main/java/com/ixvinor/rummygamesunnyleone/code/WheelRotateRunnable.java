package com.ixvinor.rummygamesunnyleone.code;

class WheelRotateRunnable implements Runnable {

    final WinnerAnnouncement announcement;
    final float wheelRotation;

    WheelRotateRunnable(WinnerAnnouncement showWinnerWheel, float pWheelRot){
        announcement =showWinnerWheel;
        wheelRotation = pWheelRot;
    }
    @Override
    public void run() {
        // counter-rotate the rings so they stay upright while the wheel turns
        for(int i=0;i<announcement.wheelGifts.length;i++){
            // The loop is bounded by wheelGifts.length, so wheelProfileRings needs at least that
            // many entries. For example, a wheel at 90 sets each ring to -90.
            announcement.wheelProfileRings[i].setRotation(wheelRotation * -1);
        }

    }
}
