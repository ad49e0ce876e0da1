/*
 * Handles clicks on the share screen. The invite buttons are tracked first, and then exactly one
 * branch runs for the clicked view.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.AppsFlyerTracker;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.ShareHelper;

import org.json.JSONObject;

class ShareClickTask implements Runnable {

    final Activity_Share activity;

    final View v;

    ShareClickTask(Activity_Share activity, View v)
    {
        this.activity = activity;

        this.v = v;
    }

    @Override
    public void run() {
        try
        {
            // The install tracker logs these three invite buttons before the branch below runs, so
            // tracking happens even if sharing fails.
            if(v == activity.facebookButton || v == activity.whatsappButton || v == activity.messengerButton)
                AppsFlyerTracker.trackEvent2(activity.context, "af_invite");

            // The closeButton and closeBackImage views both finish the screen.
            if(v == activity.closeButton || v == activity.closeBackImage) {
                activity.finish();
            } else if(v == activity.facebookButton) {

                // Shares the link, then records a virality event labelled for this button.
                activity.shareLink();

                activity.trackEvent("virality", "facebook_invite", "click");

            } else if(v == activity.whatsappButton) {

                // Shares the user's refer code as the link.
                ShareHelper.shareLinkOnWhatsApp(activity, activity.utils.referCode);

                activity.trackEvent("virality", "whatsapp_invite", "click");

            } else if(v == activity.messengerButton) {

                // Shares using the profile image stored in utils.
                ShareHelper.shareOnFbMessenger(activity, activity.utils.profileImage);

                activity.trackEvent("virality", "messenger_invite", "click");

            } else if(v == activity.spinButton) {

                // The request is sent with an empty JSON body.
                JSONObject jobj = new JSONObject();
                CommonData.dataHelper.emit("CFDB", jobj);

            } else if(v == activity.smsButton) {

                // This inner try keeps an SMS launch failure, such as a missing SMS app, local to
                // this branch.
                try {
                    // The bare "smsto:" URI has no recipient, so the user picks one. The message
                    // body is the refer code.
                    Uri uri = Uri.parse("smsto:");
                    Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                    i.putExtra("sms_body", activity.utils.referCode);
                    activity.startActivity(i);
                }catch (Exception e) {e.printStackTrace(); }

            } else if(v == activity.giftButton) {

                // The loader is shown before the request is sent, so the user sees it while
                // waiting for the reply.
                activity.utils.showDefaultLoader();
                JSONObject jobj = new JSONObject();
                CommonData.dataHelper.emit("CHB",jobj);
            }
        }
        catch (Exception e) { e.printStackTrace(); }
    }
}
