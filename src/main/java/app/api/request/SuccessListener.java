/*
 * Volley success handler for an ApiRequest: logs the method tag, response body and URL, then hands
 * the body to the request's callback if one is set.
 */
package app.api.request;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import com.android.volley.Response;

class SuccessListener implements Response.Listener<String> {
    final ApiRequest owner;
    final String tag;
    SuccessListener(ApiRequest owner, String tag){
            this.owner = owner;
            this.tag = tag;
    }
    @Override
    public void onResponse(String response) {
        Logger.logError("ApiCall", tag + " onResponse == " + response + "   === RUL = " + owner.url);
        if(owner.listener != null){
            owner.listener.onSuccess(response);
        }
    }
}
