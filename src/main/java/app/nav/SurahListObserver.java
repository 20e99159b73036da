package app.nav;

import com.dorlelor.alquran.ui.SurahFragment;

import java.util.List;

import m.k.b.i_2;

public final class SurahListObserver<T> implements g.p.f0 {

    public final SurahFragment fragment;

    public SurahListObserver(SurahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object t) {
        final List surahs = (List) t;
        // Replaces the fragment's surahs in place, keeping the same list object, before the
        // adapter call.
        this.fragment.surahs.clear();
        i_2.d(surahs, "surahs");
        this.fragment.surahs.addAll(surahs);
        SurahFragment.adapterOf(this.fragment).g_4.b();
    }
}
