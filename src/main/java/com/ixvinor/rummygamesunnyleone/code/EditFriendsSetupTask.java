/*
 * Runnable that sets up an EditFriends screen: it runs the init steps and shows the list,
 * registers the static callback, replays an event passed in the intent, and gives the rules list a
 * vertical LinearLayoutManager with a default item animator.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

class EditFriendsSetupTask implements Runnable {
    final EditFriends friends;

    EditFriendsSetupTask(EditFriends friends) {
        this.friends = friends;
    }

    @Override
    public void run() {
        friends.initUtils();
        friends.initViews();
        friends.initCallback();
        friends.showFriendsList();
        friends.utils.addListener(EditFriends.callback , friends.context);
        Intent intent = friends.getIntent();
        // An event is replayed only when both the en and data extras are present; either one alone
        // is ignored.
        if(intent.hasExtra("en") && intent.hasExtra("data")){
            EditFriends.callback.onEvent(intent.getStringExtra("en") ,
                    intent.getStringExtra("data"));
        }
        if(intent.hasExtra("notification")){
            friends.listType = 1;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(friends.getApplicationContext());
        friends.rulesList.setLayoutManager(layoutManager);
        friends.rulesList.setItemAnimator(new DefaultItemAnimator());
    }
}
