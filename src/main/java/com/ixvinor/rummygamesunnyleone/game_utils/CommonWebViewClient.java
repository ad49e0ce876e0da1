/*
 * WebView client that reports completed page loads to an EventTracker, keeps each navigation
 * inside the same WebView and refuses pages with certificate errors.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import app.api.EventTracker;

class CommonWebViewClient extends WebViewClient {
    final String tag;
    final CommonData host;
    final EventTracker callback;

    CommonWebViewClient(CommonData commonData, String tag, EventTracker callback) {
        super();
        this.host = commonData;
        this.tag = tag;
        this.callback = callback;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.logError("CommonData", "onPageFinished " + view.getProgress());
        // onPageFinished can fire before loading is complete, so only full progress sends
        // webViewLoaded with the JSON body {"link": url}. A null callback throws here and is
        // logged.
        if (view.getProgress() == 100) {
            try {
                Logger.logError("CommonData", "WebView Loading done..........! " + tag);
                JSONObject obj = new JSONObject();
                obj.put("link", url);
                callback.onEvent("webViewLoaded", obj.toString());
            } catch (Exception e) {
                Logger.logException("CommonData", "onPageFinished", e);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            if (handler != null) {
                handler.cancel(); // Do not load pages whose certificate fails validation
            } else {
                // A null handler cannot be cancelled, so the default handling is used instead.
                super.onReceivedSslError(view, null, error);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Loading the URL here and returning true keeps links in this view instead of handing
            // them to another app.
            view.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
