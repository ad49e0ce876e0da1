/*
 * Runnable that passes its stored JSON payload to the owner's showItemResult when the posting
 * handler runs it.
 */
package app.dialog;

import org.json.JSONObject;

class ShowPayloadTask implements Runnable {
    final TableScreen owner;
    final JSONObject payload;

    ShowPayloadTask(TableScreen owner, JSONObject payload) {
        this.owner = owner;
        this.payload = payload;
    }

    public void run() {
        this.owner.showItemResult(this.payload);
    }
}
