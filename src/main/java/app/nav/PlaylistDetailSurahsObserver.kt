/*
 * Refreshes the playlist detail screen each time the observed surah list changes. It updates the
 * count label, replaces the fragment's surah list, passes the playlist id and selected ids to the
 * adapter, and then redraws.
 */
package app.nav

import androidx.lifecycle.Observer
import com.dorlelor.alquran.R
import com.dorlelor.alquran.data.model.SurahEntity
import com.dorlelor.alquran.ui.PlaylistDetailFragment

class PlaylistDetailSurahsObserver(private val fragment: PlaylistDetailFragment) : Observer<List<SurahEntity>> {
    override fun onChanged(surahs: List<SurahEntity>) {
        fragment.binding.apply {
            // A null argument leaves selectedIds null; otherwise "1, 2" becomes ["1", "2"].
            val selectedIds = fragment.args.playlistSurahIds?.split(",")?.map { it.trim() }

            // Update count:
            txtPlaylistCount.text = fragment.resources.getQuantityString(R.plurals.all_numberOfSurahs, surahs.size, surahs.size)

            // Set list items:
            fragment.surahs.clear()
            fragment.surahs.addAll(surahs)
            fragment.adapter.playlistId = fragment.args.playlistId
            fragment.adapter.selectedIds = selectedIds
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
