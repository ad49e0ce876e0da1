/*
 * String request whose body is the owning ApiRequest's JSON payload, encoded as UTF-8 and labelled
 * as JSON; the response reaches the listeners as a plain string.
 */
package app.api.request;

import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

class JsonRequest extends StringRequest {
    final ApiRequest owner;
    JsonRequest(ApiRequest owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    // request body: the JSON payload as UTF-8
    @Override
    public byte[] getBody() {
        try {
            byte[] body = null;
            // A null payload, as chooseServer sends, yields no body at all.
            if(owner.payload == null) return body;
            return owner.payload.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", owner.payload, "utf-8");
            return null;
        }
    }

    // request body content type
    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
