/*
 * Adds access to the target view to the drawable load callbacks.
 */
package app.view.target;

import android.view.View;

public interface ViewProvider<T extends View> extends DrawableCallback {
    T getView();
}
