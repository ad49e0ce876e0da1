/*
 * Item listener for PlayingOffline that ignores both click and selection callbacks. The stored
 * offline reference is never read here.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import app.helper.api.listeners.ItemListener;

class NoOpItemListener implements ItemListener {
    final PlayingOffline offline;

    NoOpItemListener(PlayingOffline offline) {
        this.offline = offline;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemSelected(View view, int position[]) {
    }
}
