package app.api.request;

import android.app.Activity;
import android.content.Context;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class ApiRequest {
    private CommonData settings;
    private RequestQueue requestQueue;
    private static RequestQueue sharedQueue;
    private Activity activity;
    ApiCallback listener;
    JSONObject payload;
    String url;

    /**
     * Fields are package-private because the listeners and JsonRequest read url, payload and
     * listener back from here.
     */
    ApiRequest(Activity activity, String url, JSONObject payload, ApiCallback listener) {
        this.activity = activity;
        this.listener = listener;
        this.payload = payload;
        this.url = url;
        settings = CommonData.getInstance(activity);
    }

    // method: 0 = GET, otherwise POST
    void send(int method){
        String tag;
        if (method == 0) {
            tag = "GET";
        } else {
            tag = "POST";
        }
        // One queue, made by Volley.newRequestQueue on first use, is shared by every send.
        requestQueue = getSharedQueue(activity);
        JsonRequest req = new JsonRequest(this, method, url, new SuccessListener(this, tag), new ErrorListener(this, tag));
        requestQueue.add(req);
    }

    /**
     * The app's one request queue, made on first use; ServerRequestTask queues on it too.
     */
    public static synchronized RequestQueue getSharedQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }
}
