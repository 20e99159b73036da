/*
 * Callbacks for a drawable load: start, failure, and a ready resource.
 */
package app.view.target;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onLoadStarted(Drawable placeholder);
    void onLoadFailed(Drawable errorDrawable);
    void onResourceReady(Drawable resource);
}
