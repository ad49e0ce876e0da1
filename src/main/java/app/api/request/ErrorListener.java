/*
 * Volley error handler for an ApiRequest: logs the method tag, error message and URL, then
 * forwards the error to the request's callback when one is set.
 */
package app.api.request;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {
    final ApiRequest owner;
    final String tag;
    ErrorListener(ApiRequest owner, String tag){
        this.owner = owner;
        this.tag = tag;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logError("ApiCall", tag + " onErrorResponse == " + error.getMessage()+" "+owner.url);
        if(owner.listener != null){
            owner.listener.onError(error);
        }
    }
}
