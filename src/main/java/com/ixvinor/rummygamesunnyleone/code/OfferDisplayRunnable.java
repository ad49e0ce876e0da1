package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

/**
 * Reveals the offer web view at full opacity and hides the loader. It then sends one tracking
 * event built from the activity's plan, payer and trigger fields.
 */
class OfferDisplayRunnable implements Runnable {
   final OfferWebViewClient owner;

   OfferDisplayRunnable(OfferWebViewClient owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.activity.webView.setAlpha(1.0F);
      this.owner.activity.gameHelper.dismissLoader();
      TrackingHelper.sendTrackEventWithDescription(true, "track_primary_data", "offer", "gp", this.owner.activity.planType, this.owner.activity.planTitle, this.owner.activity.payerType, this.owner.activity.triggerPoint, "");
   }
}
