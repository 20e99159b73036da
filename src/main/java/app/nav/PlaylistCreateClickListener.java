/*
 * Dialog button handler that turns the text typed into an EditText into a new playlist. A blank
 * title does nothing. Otherwise the trimmed title goes to a coroutine in the PlaylistFragment view
 * model's scope, and the fragment's adapter is notified right away.
 */
package app.nav;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.dorlelor.alquran.ui.PlaylistFragment;
import com.dorlelor.alquran.viewmodels.PlaylistViewModel;

import java.util.Objects;

import androidx.lifecycle.ViewModelKt;

import app.data.surah.CreatePlaylistAndSurahCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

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
        // Empty and whitespace-only input both count as blank, so "   " creates nothing.
        if (title != null && !StringsKt.isBlank(title)) {
            PlaylistViewModel model = this.fragment.getViewModel();
            // Leading and trailing spaces are dropped, so "  Morning " becomes "Morning".
            String playlistTitle = StringsKt.trim(title).toString();
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(playlistTitle, "playlistTitle");
            // Creates the playlist in the view model's coroutine scope.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new CreatePlaylistAndSurahCoroutine(model, playlistTitle, null).invoke(continuation));
            // launch returns without waiting for the coroutine to finish, so this notify works on
            // the adapter's current data; it throws if the fragment's adapter was never set.
            ArrayAdapter adapter = this.fragment.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            adapter.notifyDataSetChanged();
        }
    }
}
