/*
 * Generic callback reporting a list of items, an error code and message, or completion.
 */
package app.database;

import java.util.List;

public interface SurahListCallback<T> {
    void onSuccess(List<? extends T> items);
    void onError(String errorCode, String errorMessage);
    void onComplete();
}
