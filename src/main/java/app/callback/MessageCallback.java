/*
 * Callback interface that passes a single message string to its implementer.
 */
package app.callback;

public interface MessageCallback {
    void onMessage(String message);
}
