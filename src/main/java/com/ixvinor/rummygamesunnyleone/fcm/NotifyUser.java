/*
 * Shows a custom push notification when a broadcast arrives. onReceive keeps the context and
 * intent in fields, then posts a ShowNotificationRunnable to a Handler. That runnable runs a
 * NotificationTask, whose background thread calls showNotification. showNotification reads an
 * optional JSON "data" extra for the message, type and image. It then builds a RemoteViews layout
 * whose tap opens GameSplashActivity and posts it with id 0 on the resource-defined channel.
 */
package com.ixvinor.rummygamesunnyleone.fcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.code.GameSplashActivity;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class NotifyUser extends BroadcastReceiver {

    private final String logTag = "NotifyUser";
    private Context context;
    private Intent intent;
    /**
     * Extra names put on the launch intent for GameSplashActivity; whatever reads those extras
     * must use these same keys.
     */
    public static String notiTypeKey = "notiType";
    public static String fromNotiKey = "fromNoti";
    @Override
    public void onReceive(Context context, Intent intent){

        // The fields hold the receiver's context and intent so showNotification, which runs later
        // on another thread, can still reach them.
        this.context = new WeakReference<Context>(context).get();
        this.intent = new WeakReference<Intent>(intent).get();
        try {
            // Handler() binds to the calling thread's Looper and throws if that thread has none,
            // which the catch below absorbs.
            Handler handler = new Handler();
            handler.post(new ShowNotificationRunnable(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs showNotification off the posting thread, since it may download an image over the
     * network.
     */
    class NotificationTask extends AsyncTask<Void,Void,Void>{
        @Override
        protected Void doInBackground(Void... voids) {
            showNotification();
            return null;
        }
    }

    private void showNotification(){

        String channelId = "Rummy_With_Sunny";
        String channelName = "Rummy_With_Sunny";

        Logger.logError(logTag, "isGameOn = " + isGameOn(context));
        // isGameOn returns false unconditionally, so this early return is never taken.
        if (isGameOn(context)) {
            Logger.logError(logTag, "Game is on so ignoring the notification............................!");
            return;
        }

        try {
            // Defaults used when the data extra is missing, unparsable or leaves a field out.
            String msg = "You got hourly bonus.Tap to collect it.";
            String type = "daily";
            String imageUrl = "";

            try {
               // A null or non-JSON data extra throws here, and all three defaults stay.
               // getString("msg") also throws when msg is absent, which skips the type and image
               // reads, so those two only apply when msg is present. An empty msg keeps the
               // default text.
               JSONObject obj = new JSONObject(intent.getStringExtra("data"));
                Logger.logError(logTag, "jjjjjjjjjjjjjjjj  = " + obj);

                if (!obj.getString("msg").equalsIgnoreCase("")) {
                    msg = obj.getString("msg");
                }

                if (obj.has("type")) {
                    type = obj.getString("type");
                }
                if (obj.has("image")) {
                    imageUrl = obj.getString("image");
                }

            } catch (Exception e) {
                Logger.logException(logTag, "data.hasExtra", e);
            }

            Logger.logError(logTag, "type = " + type);
            Logger.logError(logTag, "onReceive.......................!");

            try {
                // Resource values replace the hardcoded channel id and name; if a lookup fails,
                // that value and any later one keep their fallbacks.
                channelId = context.getResources().getString(R.string.default_notification_channel_id);
                channelName = context.getResources().getString(R.string.default_notification_channel_name);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            Intent intentAction = new Intent(context, GameSplashActivity.class);
            intentAction.putExtra(fromNotiKey,true);
            intentAction.putExtra("msg",msg);
            intentAction.putExtra(notiTypeKey,type);
            intentAction.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
            // notification replaces the extras of the previous one instead of adding another.
            PendingIntent pendingIntent=PendingIntent.getActivity(context, 0, intentAction, PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification_view);

            remoteViews.setOnClickPendingIntent(R.id.ivNotiBackground, pendingIntent);
            remoteViews.setImageViewResource(R.id.ivNotiBackground,R.drawable.noti_back);

            Bitmap bitmap = null;
            // The remote image is used only when a non-empty URL was sent and a network is
            // connected. A null download result falls through to the bundled art: type "daily"
            // picks daily_noti_back, and any other type, e.g. "hourly", picks hourly_noti_back.
            if (imageUrl != null && !imageUrl.equals("") && isNetworkAvailable(context)) {
                bitmap = MyFirebaseMessagingService.downloadBitmap(imageUrl);
            }
            if (bitmap == null) {
                Resources res = context.getResources();
                @SuppressLint("UseCompatLoadingForDrawables")
                Drawable dr = type.equals("daily") ? res.getDrawable(R.drawable.daily_noti_back) : res.getDrawable(R.drawable.hourly_noti_back);
                // The cast needs a bitmap-backed drawable; anything else throws, and the outer
                // catch then drops the notification.
                bitmap = ((BitmapDrawable) dr).getBitmap();
            }
            remoteViews.setImageViewBitmap(R.id.ivNotiBackground, bitmap);

            remoteViews.setTextViewText(R.id.tvNotiInfoText, "");
            remoteViews.setInt(R.id.tvNotiInfoText, "setTextColor", Color.WHITE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.icon_shilhoutte);
            builder.setColor(0);
            builder.setContent(remoteViews);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_LIGHTS;

            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Sound and vibration are added only in normal ringer mode; silent and vibrate modes
            // get lights alone.
            if (audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT && audio.getRingerMode() != AudioManager.RINGER_MODE_VIBRATE) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/noti_sound");
                notification.sound = uri;
            }

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null)
                return;
            // Channels exist only from Android O; creating one again with an existing id does not
            // change that channel's importance.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                @SuppressLint("WrongConstant") NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(chan);
            }
            // The fixed id 0 makes each new notification replace the one already shown.
            manager.notify(0, notification);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and reports connected; a missing
     * ConnectivityManager gives false.
     */
    static public boolean isNetworkAvailable(Context context_i) {

        boolean isInternetAvailable = false;

        ConnectivityManager connectivity = (ConnectivityManager) context_i.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            if (connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected()) {
                isInternetAvailable = true;
            }
        }
        return isInternetAvailable;
    }

    private boolean isGameOn(Context context) {
        return false;
    }
}
