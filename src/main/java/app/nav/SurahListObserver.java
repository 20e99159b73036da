/*
 * Observer that swaps each emitted surah list into SurahFragment.surahs and asks the fragment's
 * adapter to redraw.
 */
package app.nav;

import androidx.lifecycle.Observer;

import com.dorlelor.alquran.ui.SurahFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SurahListObserver<T> implements Observer<T> {

    public final SurahFragment fragment;

    public SurahListObserver(SurahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        final List surahs = (List) t;
        // Clearing first replaces the old contents rather than adding to them; duplicates in the
        // new list are kept.
        this.fragment.surahs.clear();
        Intrinsics.checkNotNullExpressionValue(surahs, "surahs");
        this.fragment.surahs.addAll(surahs);
        SurahFragment.adapterOf(this.fragment).notifyDataSetChanged();
    }
}
