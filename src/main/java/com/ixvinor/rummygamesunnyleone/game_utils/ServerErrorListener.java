/*
 * Volley error callback for the server-selection request. It logs the failure and passes the error
 * message, which may be null, to the callback as "chooseServerError".
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ServerErrorListener implements Response.ErrorListener {

    final ServerRequestTask request;
    
    ServerErrorListener(ServerRequestTask serverRequestTask) {
        this.request = serverRequestTask;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logError("VOLLEY CALL", "<<<<<<<<< RESPONSE Failed");
        if(request.callback != null){
            request.callback.onEvent("chooseServerError",error.getMessage());
        }
    }
}
