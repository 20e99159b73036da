/*
 * Keeps the surah list's equalizer indicators in step with the play state: each observed Boolean
 * becomes the adapter's equalizing flag, and then the adapter redraws them.
 */
package app.nav;

import androidx.lifecycle.Observer;

import com.dorlelor.alquran.ui.SurahFragment;

import app.playlist.ui.SurahAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SurahPlayStateObserver<T> implements Observer<T> {

    public final SurahFragment fragment;

    public SurahPlayStateObserver(SurahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        final Boolean isPlaying = (Boolean) t;
        final SurahAdapter adapterOf = SurahFragment.adapterOf(fragment);
        // A null value fails here, before the adapter is changed.
        Intrinsics.checkNotNullExpressionValue(isPlaying, "it");
        // The flag is set before refreshEqualizers, so the refresh sees the new value.
        adapterOf.setEqualizing(isPlaying);
        SurahFragment.adapterOf(fragment).refreshEqualizers();
    }
}
