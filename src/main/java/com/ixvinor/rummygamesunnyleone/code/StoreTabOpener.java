/*
 * Dialog listener that opens the Store screen from the playing activity, choosing tab 1 for chips
 * and tab 2 for coins, matched case-insensitively.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.GiftOutOfChipDialog;
import android.content.Intent;

class StoreTabOpener implements GiftOutOfChipDialog.DialogListener {
    final PlayingRoundHost owner;
    final String tab;

    StoreTabOpener(PlayingRoundHost owner, String tab) {
        this.owner = owner;
        this.tab = tab;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(owner.listener.playing , Store.class);
        // Any other tab value starts the store with no tab extra.
        if(tab.equalsIgnoreCase("chips")) {
            intent.putExtra("tab" , 1);
        }else if(tab.equalsIgnoreCase("coins")){
            intent.putExtra("tab" , 2);
        }
        owner.listener.playing.startActivity(intent);
    }
}
