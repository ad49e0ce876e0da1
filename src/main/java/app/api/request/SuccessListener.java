package app.api.request;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import d.a.b.r;

class SuccessListener implements r.b_2<String> {
    final ApiRequest owner;
    final String tag;
    SuccessListener(ApiRequest owner, String tag){
            this.owner = owner;
            this.tag = tag;
    }
    @Override
    public void a(String response) {
        Logger.logError("ApiCall", tag + " onResponse == " + response + "   === RUL = " + owner.url);
        // Every response is logged with the URL; it is forwarded only when a callback was given.
        if(owner.listener != null){
            owner.listener.onSuccess(response);
        }
    }
}
