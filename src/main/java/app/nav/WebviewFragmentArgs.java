/*
 * Navigation arguments for the web-view screen, carrying one non-null URL that falls back to a
 * fixed help page. fromBundle uses that default when the url key is absent but throws
 * IllegalArgumentException when the key is present with a null value. Equality and hashing depend
 * on the URL alone.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.text.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class WebviewFragmentArgs implements NavArgs {

    public final String url;

    /**
     * The no-argument constructor gives the same default URL that fromBundle uses for a missing
     * key.
     */
    public WebviewFragmentArgs() {
        Intrinsics.checkNotNullParameter("https://help-pages.example/support.html", "url");
        this.url = "https://help-pages.example/support.html";
    }

    public static final WebviewFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(WebviewFragmentArgs.class.getClassLoader());
        String url;
        if (bundle.containsKey("url")) {
            url = bundle.getString("url");
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
        } else {
            url = "https://help-pages.example/support.html";
        }

        return new WebviewFragmentArgs(url);
    }

    public WebviewFragmentArgs(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    public String toString() {
        return StringHelper.appendPair(StringHelper.newBuilderOf("WebviewFragmentArgs(url="), this.url, ")");
    }

    public int hashCode() {
        String url = this.url;
        return url != null ? url.hashCode() : 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof WebviewFragmentArgs) {
            WebviewFragmentArgs other = (WebviewFragmentArgs)o;
            // Two instances are equal exactly when their URL strings are equal.
            if (Intrinsics.areEqual(this.url, other.url)) {
                return true;
            }
        }

        return false;
    }
}
