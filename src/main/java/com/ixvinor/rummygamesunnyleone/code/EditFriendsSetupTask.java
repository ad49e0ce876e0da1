package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Runs the one-time setup of the friends screen. Views are created before listeners, loading or a
 * replayed event can touch them.
 */
class EditFriendsSetupTask implements Runnable {
    final EditFriends friends;

    EditFriendsSetupTask(EditFriends friends) {
        this.friends = friends;
    }

    @Override
    public void run() {
        friends.initViews();
        friends.initListeners();
        friends.loadFriends();
        friends.utils.registerListener(EditFriends.callback , friends.listenerTag);
        Intent intent = friends.getIntent();
        // An event from the launching intent is replayed only when both its name and its payload
        // are present.
        if(intent.hasExtra("en") && intent.hasExtra("data")){
            EditFriends.callback.onEvent(intent.getStringExtra("en") ,
                    intent.getStringExtra("data"));
        }
        if(intent.hasExtra("notification")){
            friends.fromNotification = 1;
        }

        // The recycler shows nothing until it has a layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(friends.getApplicationContext());
        friends.friendsRecycler.setLayoutManager(layoutManager);
        friends.friendsRecycler.setItemAnimator(new DefaultItemAnimator());
    }
}
