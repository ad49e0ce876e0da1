/*
 * Receives the result of a Facebook game request dialog opened from EditFriends. It only logs
 * whether the request succeeded, was cancelled or failed; no result data is kept.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class EditFriendsInviteCallback implements FacebookCallback<com.facebook.share.widget.GameRequestDialog.Result> {
    final EditFriends friends;

    EditFriendsInviteCallback(EditFriends editFriends) {
        this.friends = editFriends;
    }

    @Override
    public void onSuccess(com.facebook.share.widget.GameRequestDialog.Result result) {
        // The request id is read, but the value is thrown away.
        result.getRequestId();
        Logger.logError("EditFriends", "INVITATION == onSuccess()");
    }

    @Override
    public void onCancel() {
        Logger.logError("EditFriends", "INVITATION == onCancel()");
    }

    @Override
    public void onError(FacebookException error) {
        Logger.logError("EditFriends", "INVITATION == onError()");
    }
}
