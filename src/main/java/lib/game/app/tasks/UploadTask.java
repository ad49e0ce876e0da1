/*
 * Reads the saved photo on a background thread and returns it as a Base64 JPEG string, or null on
 * any failure. onPostExecute then runs on the main thread and sends that string with avatarImage
 * as one JSON event through the tracker. A null result or a null tracker ends with a log line and
 * no event.
 */
package lib.game.app.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;

import com.ixvinor.rummygamesunnyleone.code.ProfileActivity;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.api.EventTracker;

/**
 * Uploads the photo the profile screen saved as profileImageFileName: the picture is shrunk to at
 * most 256 px, sent as a Base64 JPEG, and goes out through the profile screen's
 * "sendAvatarChange" like a chosen avatar.
 */
public class UploadTask extends AsyncTask<Void, Void, String> {
    private static final int MAX_SIZE = 256;
    private final ProfileActivity activity;
    private final EventTracker tracker;
    private final String avatarImage;

    public UploadTask(ProfileActivity activity, EventTracker tracker, String avatarImage) {
        this.activity = activity;
        this.tracker = tracker;
        this.avatarImage = avatarImage;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // Same place ProfileActivity.initImageFile chooses.
            File file = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? new File(Environment.getExternalStorageDirectory(), activity.profileImageFileName)
                    : new File(activity.getFilesDir(), activity.profileImageFileName);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // decodeFile gives null when the file is missing or not an image.
            if (bitmap == null) {
                return null;
            }
            // Example: 1024x768 gives 256/1024 = 0.25 and 256x192; min(1f, ...) keeps a 200x100
            // picture at its size instead of enlarging it.
            float scale = Math.min(1f, (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // Math.max(1, ...) keeps each side at least one pixel: 3000x5 would scale to 256x0,
            // and createScaledBitmap rejects a zero size.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // NO_WRAP leaves out line breaks, so the value goes into the JSON as one unbroken
            // string.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.logException("UploadTask", "doInBackground", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String image) {
        if (image == null || tracker == null) {
            Logger.logError("UploadTask", "No profile picture to upload.");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("AvatarImage", avatarImage);
            json.put("image", image);
            tracker.onEvent("sendAvatarChange", json.toString());
        } catch (Exception e) {
            Logger.logException("UploadTask", "onPostExecute", e);
        }
    }
}
