/*
 * Abstract type that joins the four fragment injectors and the webview fragment callback with
 * Hilt's fragment component and its view-model entry point. AppComponent's FragmentComponent
 * extends it, with empty injection bodies and a factory lookup delegated to the activity.
 */
package app.di;

import app.nav.FavoriteFragmentInjector;
import app.nav.PlaylistDetailInjector;
import app.nav.PlaylistFragmentInjector;
import app.nav.SurahFragmentInjector;
import app.nav.WebviewFragmentCallback;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase
        implements FavoriteFragmentInjector,
        PlaylistDetailInjector,
        PlaylistFragmentInjector,
        SurahFragmentInjector,
        WebviewFragmentCallback,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {}
