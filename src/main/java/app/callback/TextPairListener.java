/*
 * Callback that receives an action string paired with a message string.
 */
package app.callback;

public interface TextPairListener {
    void onPairAction(String action, String message);
}
