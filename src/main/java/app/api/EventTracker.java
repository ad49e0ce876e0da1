package app.api;

/**
 * Receives the server's events (and the app's local ones such as "finishScreen"): the event name and its data.
 */
public interface EventTracker {
    void onEvent(String event, String data);
}
