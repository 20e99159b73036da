package app.player.ui;

import android.webkit.WebView;
import android.widget.FrameLayout;

public final class WebViews {
    public final FrameLayout webContainer;
    public final WebView webView;

    /**
     * webContainer is the second argument, webViewContainer, not root.
     */
    public WebViews(FrameLayout root, FrameLayout webViewContainer, WebView webView) {
        this.webContainer = webViewContainer;
        this.webView = webView;
    }
}
