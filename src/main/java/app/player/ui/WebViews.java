/*
 * Holds a FrameLayout root, an inner FrameLayout container and a WebView from fragment_webview.
 * inflate builds the layout and hands it to bind, which looks up the two children and stores all
 * three in final fields.
 */
package app.player.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dorlelor.alquran.R;

public final class WebViews {
    public final FrameLayout root;
    public final FrameLayout webContainer;
    public final WebView webView;

    public WebViews(FrameLayout root, FrameLayout webViewContainer, WebView webView) {
        this.root = root;
        this.webContainer = webViewContainer;
        this.webView = webView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot set to false, so the inflater returns the layout's own root
     * rather than parent. When attachToParent is true, the view is then added by hand, which needs
     * a non-null parent.
     */
    public static WebViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root must be a FrameLayout with children whose ids are webViewContainer and webView.
     * Otherwise a cast throws, or a field ends up null.
     */
    public static WebViews bind(View view) {
        return new WebViews((FrameLayout) view,
                (FrameLayout) view.findViewById(R.id.webViewContainer),
                (WebView) view.findViewById(R.id.webView));
    }
}
