/*
 * Ends the gift-sending step on EditFriends. It locks the friends adapter, removes the send
 * button's touch listener, shows the button's disabled background, refreshes the list and finishes
 * the activity. If any step throws, the exception is printed and the later steps are skipped.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.R;

class GiftDisableRunnable implements Runnable {
    final EditFriendsClickTask holder;

    GiftDisableRunnable(EditFriendsClickTask editFriendsClickTask) {
        holder = editFriendsClickTask;
    }

    @Override
    public void run() {
        try {
            holder.friends.friendsAdapter.lock();
            holder.friends.sendToAddButton.setOnTouchListener(null);
            holder.friends.sendToAddButton.setBackgroundResource(R.drawable.btn_check_gift_disable);
            holder.friends.friendsAdapter.notifyDataSetChanged();
            holder.friends.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
