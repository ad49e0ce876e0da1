/*
 * Callback pair receiving a request's response body string or its Volley error.
 */
package app.api.request;

import com.android.volley.VolleyError;

public interface ApiCallback {
    void onSuccess(String response);
    void onError(VolleyError error);
}
