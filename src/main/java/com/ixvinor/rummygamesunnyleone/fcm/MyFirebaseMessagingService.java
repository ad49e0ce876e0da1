/*
 * Receives push messages and turns each data payload into a notification. onMessageReceived drops
 * messages with no data and starts an ImageNotificationTask, whose background work reads the
 * image, Message, type and nType keys. A "text" type becomes a plain notification, and any other
 * type becomes a custom RemoteViews notification built from downloaded images. Image notifications
 * use id 1001 and text ones id 0, so each new one replaces the last of its kind. The dismiss
 * receiver cancels id 1001 through the service's notificationManager.
 */
package com.ixvinor.rummygamesunnyleone.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.code.GameSplashActivity;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Used by NotificationDismissReceiver to cancel the image notification; the receiver does
     * nothing while this is null.
     */
    private NotificationManager notificationManager;

    /**
     * On any broadcast, cancels notification 1001, the id that showNotification posts under.
     */
    public class NotificationDismissReceiver extends BroadcastReceiver {

        /**
         * The service whose notificationManager the receiver reads. It must be set before a
         * broadcast arrives, because onReceive dereferences it.
         */
        MyFirebaseMessagingService service;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (service.notificationManager != null) {
                service.notificationManager.cancel(1001);
            }
        }
    }

    /**
     * Opens the URL on the calling thread and decodes the body into a Bitmap. Returns null when
     * the URL is malformed, the connection or read fails, or the bytes are not a decodable image.
     * Try-with-resources closes the stream in every case. Because it blocks on the network, it is
     * called here from the AsyncTask's background work.
     */
    public static Bitmap downloadBitmap(String str) {
        Bitmap bmp = null;

        try {
            Logger.logError("MyFirebaseMessagingService", "Image URL = "+str);

            URL url = new URL(str);
            URLConnection connection = url.openConnection();
            try (InputStream stream = connection.getInputStream()) {
                bmp = BitmapFactory.decodeStream(stream);
            }
        } catch (Exception e) {
            Logger.logException("MyFirebaseMessagingService", "getBitmapFromURL ", e);
        }

        return bmp;
    }

    /**
     * Only logs, then delegates to the base implementation.
     */
    @Override
    public Context createConfigurationContext(Configuration config) {
        Logger.logError("MyFirebaseMessagingService", "Configuration change..........");
        return super.createConfigurationContext(config);
    }

    /**
     * Prints the new configuration and otherwise keeps the base behaviour.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        System.out.println("mmmmmmm onConfigurationChanged " + configuration);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Logger.logError("MyFirebaseMessagingService", "FCM Received Data : " + remoteMessage.getFrom());

            // A message with an empty data map, such as one carrying only a notification block,
            // stops here, and no task is started.
            if (remoteMessage.getData().size() <= 0) {
                Logger.logError("MyFirebaseMessagingService", "No data found in fmc notification...................!");
                return;
            }

            // Each weak reference is read back at once while the method still holds the object, so
            // get returns the message and this service.
            WeakReference<RemoteMessage> w_msg = new WeakReference<>(remoteMessage);

            RemoteMessage msg = w_msg.get();

            WeakReference<MyFirebaseMessagingService> service = new WeakReference<>(this);

            startImageNotificationTask(service.get(), msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * execute runs doInBackground on a background thread. Only exceptions thrown by execute itself
     * are caught here; exceptions inside doInBackground are not.
     */
    private void startImageNotificationTask(final Context context, final RemoteMessage message) {
        try {
            new ImageNotificationTask(context, message).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the context and message for the background step; the context passed in is this
     * service.
     */
    private class ImageNotificationTask extends AsyncTask<Void, Void, Void> {

        private Context context;
        private RemoteMessage message;

        public ImageNotificationTask(final Context context, final RemoteMessage message) {
            this.context = context;
            this.message = message;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // shouldSuppress returns false for any context, so only an empty data map ends the
            // work early. This repeats the check in onMessageReceived.
            if (shouldSuppress(context) || message.getData().size() <= 0) {
                return null;
            }

            Logger.logError("MyFirebaseMessagingService", "Message data payload: " + message.getData());

            // image is used only by showNotification, and type decides which notification is
            // built.
            String imageUrl = (String) message.getData().get("image");
            String msg = (String) message.getData().get("Message");
            String msgType = (String) message.getData().get("type");
            String notiType = (String) message.getData().get("nType");

            // The match ignores case, so "TEXT" also takes the plain path. Any other type,
            // including an unknown one, builds the custom image notification.
            if (msgType.equalsIgnoreCase("text")) {
                showTextNotification(msg, notiType);
            } else {
                showNotification(imageUrl, msg, notiType, message);
            }

            return null;
        }

    }

    /**
     * Builds a custom-layout notification from downloaded images and posts it as id 1001 on a
     * high-importance channel. It returns without posting when a table_invite background image or
     * profile picture cannot be downloaded.
     */
    private void showNotification(String imageUrl, String msg, String notiType, RemoteMessage message) {
        String notificationChannelName = "Rummy_With_Sunny";
        String channelId = "Rummy_With_Sunny";

        // The literal names are kept only if these string resources are missing.
        try {
            channelId = getResources().getString(R.string.default_notification_channel_id);
            notificationChannelName = getResources().getString(R.string.default_notification_channel_name);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // The whole data map is serialised as JSON into the "allData" extra, so the splash
        // activity gets every key, not just the type.
        JSONObject message_data = new JSONObject(message.getData());

        // create the pending intent and add to the notification
        Intent intent = new Intent(MyFirebaseMessagingService.this, GameSplashActivity.class);
        intent.putExtra(NotifyUser.fromNotiKey, true);
        intent.putExtra(NotifyUser.notiTypeKey, notiType);
        intent.putExtra("allData", message_data.toString());
        // Request code 0 with FLAG_UPDATE_CURRENT makes every image notification share one
        // PendingIntent, whose extras are overwritten by the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent dismissIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationDismissReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews;
        // table_invite uses the private-table layout with a background image, the sender's rounded
        // picture from "pp" and the sender's name from "un". Other types use the plain layout with
        // one background image and the message.
        if (notiType.equalsIgnoreCase("table_invite")) {
            remoteViews = null;
            try {
                remoteViews = new RemoteViews(getPackageName(), R.layout.custom_notification_private_table);
                remoteViews.setOnClickPendingIntent(R.id.ivNotiBackground, pendingIntent);
                remoteViews.setImageViewResource(R.id.ivNotiBackground, 0);
                // A failed background download stops the method without posting anything.
                Bitmap bitmap = downloadBitmap(imageUrl);
                if (bitmap == null) {
                    Logger.logError("MyFirebaseMessagingService", "background image blank............!");
                    return;
                }

                remoteViews.setImageViewBitmap(R.id.ivNotiBackground, bitmap);
                remoteViews.setImageViewResource(R.id.ivUser, 0);

                Bitmap pp = downloadBitmap(message_data.getString("pp"));
                // Rounds the corners with a 30 px radius. roundCorners passes null through, so the
                // check below also catches a failed download.
                pp = roundCorners(pp, 30);

                if (pp == null) {
                    Logger.logError("MyFirebaseMessagingService", "user image blank............!");
                    return;
                }

                remoteViews.setImageViewBitmap(R.id.ivUser, pp);
                remoteViews.setTextViewText(R.id.tvUserName, message_data.getString("un"));
                remoteViews.setTextViewText(R.id.tvMsg, msg);
                remoteViews.setInt(R.id.tvUserName, "setTextColor", Color.WHITE);
                remoteViews.setInt(R.id.tvMsg, "setTextColor", Color.WHITE);
            } catch (Exception e) {
                // A JSONException from a missing "pp" or "un" key lands here. The notification is
                // still built with whatever the views already hold.
                e.printStackTrace();
            }
        } else {
            remoteViews = new RemoteViews(getPackageName(), R.layout.custom_notification_view);
            remoteViews.setOnClickPendingIntent(R.id.ivNotiBackground, pendingIntent);
            // Unlike the invite path, a failed download passes null here, and the notification is
            // still posted.
            remoteViews.setImageViewBitmap(R.id.ivNotiBackground, downloadBitmap(imageUrl));
            remoteViews.setTextViewText(R.id.tvNotiInfoText, msg);
            remoteViews.setInt(R.id.tvNotiInfoText, "setTextColor", Color.WHITE);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.drawable.icon_shilhoutte);
        builder.setColor(Color.WHITE);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        // setCustomContentView is used from Lollipop up, and the older setContent below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCustomContentView(remoteViews);
        } else {
            builder.setContent(remoteViews);
        }

        Notification notification = builder.build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            // Sound and vibration are added only in normal ringer mode. In silent or vibrate mode
            // the notification shows with lights only.
            if (audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT && audio.getRingerMode() != AudioManager.RINGER_MODE_VIBRATE) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                // The sound is the app's raw noti_sound resource, addressed by an android.resource
                // URI built from the package name.
                notification.sound = Uri.parse("android.resource://" + getPackageName() + "/raw/noti_sound");
            }
        }

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }

        // From Android O a notification is shown only if its channel exists, so the channel is
        // created before notify. IMPORTANCE_HIGH lets it appear as a heads-up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, notificationChannelName, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // The fixed id 1001 means each image notification replaces the previous one, and the
        // dismiss receiver cancels this same id.
        mNotificationManager.notify(1001, notification);
    }

    /**
     * Posts a plain text notification under id 0. From Android O it delegates to
     * CommonData.NotificationHelper, with the winner_gift image as the large icon. Below that it
     * builds the notification by hand, with the app name as title.
     */
    private void showTextNotification(String msg, String notiType) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CommonData.NotificationHelper notificationHelper = new CommonData.NotificationHelper(this);
            NotificationCompat.Builder builder = notificationHelper.buildNotification(this, msg, notiType, BitmapFactory.decodeResource(getResources(), R.drawable.winner_gift));
            notificationHelper.getNotificationManager().notify(0, builder.build());
        } else {
            String notificationTitle = getResources().getString(R.string.app_name);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            int notificationId = 0;
            long when = System.currentTimeMillis();
            int notificationIcon = R.mipmap.ic_launcher;
            final Notification mNotify;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mNotify = new Notification(notificationIcon, msg, when);
            } else {
                mNotify = new Notification(notificationIcon, msg, when);
            }

            mNotify.flags = mNotify.flags | Notification.FLAG_AUTO_CANCEL;
            Logger.logError("MyFirebaseMessagingService", "Displaying notification.............!");
            Intent intent = new Intent(MyFirebaseMessagingService.this, GameSplashActivity.class);
            intent.putExtra("msg", msg);
            intent.putExtra(NotifyUser.fromNotiKey, true);
            intent.putExtra(NotifyUser.notiTypeKey, notiType);
            // SINGLE_TOP reuses the splash activity if it is already on top instead of starting a
            // second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Masking with 0xfffffff keeps only the low 28 bits of the millisecond time, so the
            // request code is never negative and usually differs from call to call. Each text
            // notification therefore gets its own PendingIntent and extras.
            int iUniqueId = (int) (System.currentTimeMillis() & 0xfffffff);
            PendingIntent pIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, iUniqueId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder = new Notification.Builder(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.icon_shilhoutte);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                builder.setContentTitle(notificationTitle);
                builder.setContentText(msg);
                builder.setContentIntent(pIntent);
            } else {
                builder.setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
                builder.setContentTitle(notificationTitle);
                builder.setContentText(msg);
                builder.setContentIntent(pIntent);
            }
            Notification notification = builder.getNotification();

            // Unlike showNotification, this path always adds vibration and the custom sound,
            // whatever the ringer mode.
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.sound = Uri.parse("android.resource://" + getPackageName() + "/raw/noti_sound");
            if (mNotificationManager != null) {
                // Id 0 means a new text notification replaces the last one posted on this path.
                mNotificationManager.notify(notificationId, notification);
            }
        }
    }

    /**
     * Returns a new ARGB_8888 copy with rounded corners, or null for null input. A filled rounded
     * rectangle is drawn first as a mask. SRC_IN then draws the source only where that mask is
     * opaque, so the corners stay transparent. pixels is the corner radius: with 30 on a 100 by
     * 100 image, each corner is cut along a 30 px arc.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int pixels) {
        if (bitmap == null) {
            return null;
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Returns false for any context, so doInBackground never stops here.
     */
    private boolean shouldSuppress(Context context) {
        return false;
    }
}
