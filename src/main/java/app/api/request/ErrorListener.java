package app.api.request;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import d.a.b.r;
import d.a.b.w;

class ErrorListener implements r.a_2 {
    final ApiRequest owner;
    final String tag;
    ErrorListener(ApiRequest owner, String tag){
        this.owner = owner;
        this.tag = tag;
    }
    @Override
    public void a(w error) {
        // Failures are logged with the URL and forwarded only when a callback exists.
        Logger.logError("ApiCall", tag + " onErrorResponse == " + error.getMessage()+" "+owner.url);
        if(owner.listener != null){
            owner.listener.onError(error);
        }
    }
}
