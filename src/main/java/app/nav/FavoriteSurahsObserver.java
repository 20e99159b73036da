package app.nav;

import android.widget.TextView;

import com.dorlelor.alquran.R;
import com.dorlelor.alquran.ui.FavoriteFragment;

import java.util.List;

import app.player.ui.PlaylistViews;
import m.k.b.i_2;

public final class FavoriteSurahsObserver<T> implements g.p.f0 {

    public final FavoriteFragment fragment;

    public FavoriteSurahsObserver(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object t) {
        final List surahs = (List) t;

        // A null list throws NullPointerException here, before any view is touched.
        final int numberOfSurahs = surahs.size();
        PlaylistViews binding = this.fragment.binding;
        if (binding == null) {
            i_2.j("binding");
        }
        final TextView textViewFavHeaderTotal = binding.textViewFavHeaderTotal;
        i_2.d(textViewFavHeaderTotal, "binding.textViewFavHeaderTotal");
        // The count both picks the plural form and fills the format argument, for example 1 or 12.
        textViewFavHeaderTotal.setText(this.fragment.G().getQuantityString(R.plurals.all_numberOfSurahs, numberOfSurahs, numberOfSurahs));

        // The contents are replaced in place, so the fragment keeps the same list object.
        this.fragment.surahs.clear();
        i_2.d(surahs, "surahs");
        this.fragment.surahs.addAll(surahs);
        FavoriteFragment.requireAdapter(this.fragment).g_4.b();
    }
}
