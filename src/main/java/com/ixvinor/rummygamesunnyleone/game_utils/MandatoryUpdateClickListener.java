package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Ok button of the mandatory update popup. It opens the app's store page and leaves the popup up,
 * so the game is not reached without updating.
 */
class MandatoryUpdateClickListener implements View.OnClickListener {
    final UpdatePopupTask task;

    MandatoryUpdateClickListener(UpdatePopupTask updatePopupTask) {
        this.task = updatePopupTask;
    }

    @Override
    public void onClick(View v) {
        openStore(v.getContext());
    }

    /**
     * The market scheme targets the Play Store app. If no activity handles it, the web page is
     * opened instead.
     */
    static void openStore(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
