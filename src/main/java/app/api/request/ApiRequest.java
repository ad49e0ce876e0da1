package app.api.request;

import android.app.Activity;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import d.a.b.a.n;
import d.a.b.q;

import org.json.JSONObject;

public class ApiRequest {
    private CommonData settings;
    private q requestQueue;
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
        // The queue is fetched from n.a on every send before the request is added.
        requestQueue = n.a(activity);
        JsonRequest req = new JsonRequest(this, method, url, new SuccessListener(this, tag), new ErrorListener(this, tag));
        requestQueue.a(req);
    }
}
