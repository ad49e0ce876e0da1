/*
 * Handles a tap on the avatar dialog's close controls. When the tapped view is either close view
 * and the dialog is showing, it sends the selected avatar to the profile manager, logs a tracking
 * event, resets the shared selection and dismisses the dialog. One second later
 * ResetAvatarRunnable runs.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

import app.adapter.AvatarAdapter;

import com.ixvinor.rummygamesunnyleone.code.ProfileActivity;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class AvatarChangeRunnable implements Runnable {

    final AvatarDialog dialog;
    final View view;

    AvatarChangeRunnable(
            AvatarDialog dialog,
            View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (view == dialog.closeView || view == dialog.closeTransparentView) {

                try {

                    if (dialog.isShowing()) {

                        // The selected entry is read from the shared AvatarAdapter list before
                        // selectedPosition is reset below. An out-of-range index throws, and the
                        // catch then skips tracking and dismissal.
                        ProfileActivity.profileManager.onEvent("sendAvatarChange", AvatarAdapter.sharedAvatars.getJSONObject(AvatarAdapter.selectedPosition).toString());
                        TrackingHelper.TrackingData trackingDataDefault = new TrackingHelper.TrackingData();
                        trackingDataDefault.setLabel("add_profile_pic");
                        trackingDataDefault.setAction("select_available");
                        TrackingHelper.sendTrackEventObject(trackingDataDefault.getData());

                        AvatarAdapter.selectedPosition = 0;

                        dialog.dismiss();
                        // The no-argument Handler binds to the calling thread's Looper, so this
                        // must run on a thread that has one, such as the UI thread.
                        Handler handler = new Handler();
                        handler.postDelayed(new ResetAvatarRunnable(this), 1000);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
