package com.ixvinor.rummygamesunnyleone.game_utils;

/**
 * Forwards a request failure to the callback as "chooseServerError" with the error message. No
 * retry is made.
 */
class ServerErrorListener implements d.a.b.r.a_2 {

    final ServerRequestTask request;
    
    ServerErrorListener(ServerRequestTask serverRequestTask) {
        this.request = serverRequestTask;
    }

    @Override
    public void a(d.a.b.w error) {
        Logger.logError("VOLLEY CALL", "<<<<<<<<< RESPONSE Failed");
        if(request.callback != null){
            request.callback.onEvent("chooseServerError",error.getMessage());
        }
    }
}
