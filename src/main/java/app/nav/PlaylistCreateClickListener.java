package app.nav;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.dorlelor.alquran.ui.PlaylistFragment;
import com.dorlelor.alquran.viewmodels.PlaylistViewModel;

import java.util.Objects;

import app.data.surah.CreatePlaylistAndSurahCoroutine;
import m.k.b.i_2;

@SuppressWarnings("Convert2Lambda")
public final class PlaylistCreateClickListener implements DialogInterface.OnClickListener {
    public final PlaylistFragment fragment;
    public final EditText text;

    public PlaylistCreateClickListener(PlaylistFragment fragment, EditText text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final String title = this.text.getText().toString();
        // If this check rejects the title, nothing is created and the adapter is not notified.
        if (title != null && !m.p.d.h(title)) {
            PlaylistViewModel model = this.fragment.getViewModel();
            String playlistTitle = m.p.d.u(title).toString();
            Objects.requireNonNull(model);
            i_2.e(playlistTitle, "playlistTitle");
            // Creates the playlist in the view model's coroutine scope.
            i.d.a.d.a.y0(g.h.b.e_2.A(model), null, null, new CreatePlaylistAndSurahCoroutine(model, playlistTitle, null, null), 3, null);
            ArrayAdapter adapter = this.fragment.adapter;
            if (adapter == null) {
                i_2.j("adapter");
            }

            adapter.notifyDataSetChanged();
        }
    }
}
