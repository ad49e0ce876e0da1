package app.dialog;

/**
 * cpnFlag 1 swaps the item image for the coupon, and any other value goes to decideNextStep. A
 * missing cpnFlag throws and is only printed.
 */
class ShowCpnTask implements Runnable {
    final PrizeTimerTask owner;

    ShowCpnTask(PrizeTimerTask owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            if (this.owner.prizeInfo.getInt("cpnFlag") == 1) {
                this.owner.host.couponImage.setVisibility(0);
                if (this.owner.host.itemImage.getAnimation() != null) {
                    this.owner.host.itemImage.clearAnimation();
                }

                // 4 is INVISIBLE, so the item keeps its layout space.
                this.owner.host.itemImage.setVisibility(4);
                this.owner.host.showCoupon(this.owner.prizeInfo);
            } else {
                this.owner.host.decideNextStep();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
