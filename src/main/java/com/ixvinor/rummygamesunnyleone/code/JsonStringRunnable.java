/*
 * Stores the JSON object, serialized with toString, as the pending tag of the owner's holder
 * spinner. Failures only print a stack trace.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

class JsonStringRunnable implements Runnable {
    final SpinnerEventRunnable owner;
    final JSONObject json;

    JsonStringRunnable(SpinnerEventRunnable a, JSONObject obj) {
        this.owner = a;
        this.json = obj;
    }

    @Override
    public void run() {
        try {
            owner.holder.spinner.pendingTag = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
