/*
 * Shows the "Price" string from offerData in offerPriceText. If no price is stored, getString
 * throws and the text is left unchanged.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PriceTextUpdater implements Runnable {
   final SkuDetailsLoader2 loader;

   PriceTextUpdater(SkuDetailsLoader2 loader) {
      this.loader = loader;
   }

   @Override
   public void run() {
      try {
         this.loader.playing.offerPriceText.setText(this.loader.playing.offerData.getString("Price"));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
