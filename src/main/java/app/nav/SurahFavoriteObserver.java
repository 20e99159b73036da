package app.nav;

import androidx.lifecycle.Observer;

import com.dorlelor.alquran.ui.SurahFragment;

import app.playlist.ui.SurahAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SurahFavoriteObserver<T> implements Observer<T> {

    public final SurahFragment fragment;

    public SurahFavoriteObserver(SurahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        final Boolean isLiked = (Boolean) t;
        final SurahAdapter adapterOf = SurahFragment.adapterOf(fragment);
        Intrinsics.checkNotNullExpressionValue(isLiked, "it");
        // The flag is set before refreshEqualizers, so the refresh sees the new value.
        adapterOf.setEqualizing(isLiked);
        SurahFragment.adapterOf(fragment).refreshEqualizers();
    }
}
