package app.di;

import app.nav.FavoriteFragmentInjector;
import app.nav.PlaylistDetailInjector;
import app.nav.PlaylistFragmentInjector;
import app.nav.SurahFragmentInjector;
import app.nav.WebviewFragmentCallback;

/**
 * Base of FragmentComponent, which must implement every fragment injector listed here.
 */
public abstract class FragmentComponentBase
        implements FavoriteFragmentInjector,
        PlaylistDetailInjector,
        PlaylistFragmentInjector,
        SurahFragmentInjector,
        WebviewFragmentCallback,
        j.a.a.c.b.b,
        j.a.b.a {}
