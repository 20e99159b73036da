/*
 * Observer that pushes each new favorite surah list into FavoriteFragment: it updates the header
 * count text, replaces the fragment's surah list and tells the adapter to redraw.
 */
package app.nav;

import androidx.lifecycle.Observer;

import android.widget.TextView;

import com.dorlelor.alquran.R;
import com.dorlelor.alquran.ui.FavoriteFragment;

import java.util.List;

import app.player.ui.PlaylistViews;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteSurahsObserver<T> implements Observer<T> {

    public final FavoriteFragment fragment;

    public FavoriteSurahsObserver(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        final List surahs = (List) t;

        final int numberOfSurahs = surahs.size();
        PlaylistViews binding = this.fragment.binding;
        if (binding == null) {
            // Throws when the fragment's binding is not set yet, so this observer must only fire
            // after the view is bound.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        final TextView textViewFavHeaderTotal = binding.textViewFavHeaderTotal;
        Intrinsics.checkNotNullExpressionValue(textViewFavHeaderTotal, "binding.textViewFavHeaderTotal");
        // The count goes in twice, once to choose the plural form and once as the format argument;
        // 1 picks the singular wording, and 5 picks the plural wording with 5.
        textViewFavHeaderTotal.setText(this.fragment.getResources().getQuantityString(R.plurals.all_numberOfSurahs, numberOfSurahs, numberOfSurahs));

        // Clearing before addAll replaces the list instead of appending to it.
        this.fragment.surahs.clear();
        Intrinsics.checkNotNullExpressionValue(surahs, "surahs");
        this.fragment.surahs.addAll(surahs);
        FavoriteFragment.requireAdapter(this.fragment).notifyDataSetChanged();
    }
}
