/*
 * Runnable that either reveals a coupon for a prize or hands control back to the prize host,
 * depending on the prize's cpnFlag.
 */
package app.dialog;

import android.view.View;

class ShowCpnTask implements Runnable {
    final PrizeTimerTask owner;

    ShowCpnTask(PrizeTimerTask owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            if (this.owner.prizeInfo.getInt("cpnFlag") == 1) {
                this.owner.host.couponImage.setVisibility(View.VISIBLE);
                // A view with a running animation is still drawn while invisible, so the animation
                // is cleared before hiding it.
                if (this.owner.host.itemImage.getAnimation() != null) {
                    this.owner.host.itemImage.clearAnimation();
                }

                // The item keeps its layout space.
                this.owner.host.itemImage.setVisibility(View.INVISIBLE);
                this.owner.host.showCoupon(this.owner.prizeInfo);
            } else {
                this.owner.host.decideNextStep();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
