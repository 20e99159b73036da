/*
 * Adds a clear() operation to a view-bound drawable load target.
 */
package app.view.target;

import android.view.View;

public interface ViewTarget<T extends View> extends ViewProvider<T> {
    void clear();
}
