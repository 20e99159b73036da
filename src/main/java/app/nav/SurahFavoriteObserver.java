package app.nav;

import com.dorlelor.alquran.ui.SurahFragment;

import app.playlist.ui.SurahAdapter;
import m.k.b.i_2;

public final class SurahFavoriteObserver<T> implements g.p.f0 {

    public final SurahFragment fragment;

    public SurahFavoriteObserver(SurahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object t) {
        final Boolean isLiked = (Boolean) t;
        final SurahAdapter adapterOf = SurahFragment.adapterOf(fragment);
        i_2.d(isLiked, "it");
        // The flag is set before refreshEqualizers, so the refresh sees the new value.
        adapterOf.equalizing = isLiked;
        SurahFragment.adapterOf(fragment).refreshEqualizers();
    }
}
