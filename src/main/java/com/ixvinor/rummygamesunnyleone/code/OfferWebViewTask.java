/*
 * Runnable holding the WebViewOfferActivity passed to its constructor, ready to be posted to a
 * handler.
 */
package com.ixvinor.rummygamesunnyleone.code;

class OfferWebViewTask implements Runnable {
    final WebViewOfferActivity activity;

    OfferWebViewTask(WebViewOfferActivity argActivity) {
        this.activity = argActivity;
    }

    @Override
    public void run() {
    }
}
