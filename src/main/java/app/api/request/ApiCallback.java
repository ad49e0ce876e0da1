package app.api.request;

import d.a.b.w;

/**
 * Receives the raw response text, or the request's error.
 */
public interface ApiCallback {
    void onSuccess(String response);
    void onError(w error);
}
