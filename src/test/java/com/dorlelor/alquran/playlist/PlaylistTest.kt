package com.dorlelor.alquran.playlist

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.dorlelor.alquran.AppHost
import com.dorlelor.alquran.R
import com.dorlelor.alquran.data.model.SurahEntity
import com.dorlelor.alquran.ui.FavoriteFragment
import com.dorlelor.alquran.ui.HomeActivity
import com.dorlelor.alquran.ui.PlaylistDetailFragment
import com.dorlelor.alquran.ui.SurahFragment
import app.nav.PlaylistDetailFragmentArgs
import app.nav.PlaylistFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The playlist jobs as a user does them (from the launcher, through the drawer, dialogs and menus), then their rules. */
@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    private lateinit var home: HomeActivity

    private fun drawer(id: Int, destination: Int = R.id.playlistFragment) {
        home.binding.homeNavView.navView.menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
        AppHost.idle { destination() == destination }
    }

    /** Runs the app until [actual] shows [expected], then asserts it. */
    private fun <T> settle(expected: T, actual: () -> T) {
        AppHost.idle { actual() == expected }
        assertEquals(expected, actual())
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types [text] into the latest dialog's field and presses OK. */
    private fun typeAndOk(text: String) {
        val d = dialog()
        (d.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(text)
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun grid() = home.findViewById<GridView>(R.id.grid)

    private fun playlists(): List<String> {
        val g = grid()
        return (0 until g.childCount).map { i ->
            g.getChildAt(i).let { "${it.text(R.id.textPlaylistName)}: ${it.text(R.id.textTotalSongs)}" }
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun playlistRow(title: String) =
        (0 until grid().childCount).map { grid().getChildAt(it) }.first { it.text(R.id.textPlaylistName) == title }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).text(R.id.tvSurahTitle) }

    /** Opens a surah row's options dialog and picks item [which]. */
    private fun surahOption(list: RecyclerView, title: String, which: Int) {
        AppHost.idle { title in rows(list) }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.text(R.id.tvSurahTitle) == title }
        row.findViewById<View>(R.id.flOptionsPanel).performClick()
        dialog().listView.performItemClick(null, which, which.toLong())
    }

    private fun destination() = home.navController.currentDestination!!.id
    private fun message() = home.binding.homeContent.contentMain.dialogsongadded.txtDialogMsg.text.toString()
    private fun detail(id: Int) = home.findViewById<TextView>(id).text.toString()

    private fun start() {
        AppHost.seed(listOf(AppHost.surah(1, "Al-Fatihah"), AppHost.surah(2, "Al-Baqarah"), AppHost.surah(3, "Ali Imran")))
        home = AppHost.launch()
        drawer(R.id.nav_playlist)
    }

    private fun create(title: String) {
        home.findViewById<View>(R.id.btnAddPlaylist).performClick()
        typeAndOk(title)
    }

    private fun rename(from: String, to: String) {
        playlistRow(from).findViewById<View>(R.id.btnListOption).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(1, 0)
        typeAndOk(to)
    }

    private fun tap(title: String) {
        playlistRow(title).findViewById<View>(R.id.btnPlaylistPlaylayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun createRenameFillOpenRemoveAndDeleteAPlaylist() {
        start()
        create("  Morning ")
        settle(listOf("Morning: 0 Surahs")) { playlists() }

        rename("Morning", "Dawn")
        settle(listOf("Dawn: 0 Surahs")) { playlists() }

        // From the surah list: the row option wired to onSurahAction leads to the playlists screen.
        for (title in listOf("Al-Baqarah", "Al-Fatihah")) {
            drawer(R.id.nav_home, R.id.homeFragment)
            surahOption(home.findViewById(R.id.recyclerView), title, 1)
            settle(R.id.playlistFragment) { destination() }
            tap("Dawn")
            assertEquals(home.getString(R.string.all_playlist_surah_added), message())
            assertEquals(title, home.binding.homeContent.contentMain.dialogsongadded.txtSontTitle.text.toString())
        }
        settle(listOf("Dawn: 2 Surahs")) { playlists() }
        assertEquals(R.id.playlistFragment, destination())

        drawer(R.id.nav_playlist)
        tap("Dawn")
        assertEquals(R.id.playlistDetailFragment, destination())
        val list = home.findViewById<RecyclerView>(R.id.rvList)
        settle(listOf("Al-Fatihah", "Al-Baqarah")) { rows(list) }
        assertEquals("Dawn", detail(R.id.txtPlaylistName))
        assertEquals("2 Surahs", detail(R.id.txtPlaylistCount))

        home.findViewById<View>(R.id.txtPlayALL).performClick()
        settle(1) { home.playerViewModel.currentSong.value?.songId }

        shadowOf(home).clickMenuItem(R.id.action_rename)
        typeAndOk("Night")
        assertEquals("Night", detail(R.id.txtPlaylistName))

        shadowOf(home).clickMenuItem(R.id.app_bar_search)
        val search = home.binding.homeContent.toolbar.menu.findItem(R.id.app_bar_search).actionView as SearchView
        search.setQuery("baq", false)
        settle(listOf("Al-Baqarah")) { rows(list) }
        search.setQuery("", false)
        settle(listOf("Al-Fatihah", "Al-Baqarah")) { rows(list) }

        // The dialog's second item is the one SurahAdapter wires to onFavoriteChanged(.., true): remove.
        surahOption(list, "Al-Fatihah", 1)
        settle(listOf("Al-Baqarah")) { rows(list) }
        assertEquals("1 Surah", detail(R.id.txtPlaylistCount))
        assertEquals("Night", detail(R.id.txtPlaylistName))

        shadowOf(home).clickMenuItem(R.id.action_delete)
        settle(R.id.playlistFragment) { destination() }
        settle(listOf<String>()) { playlists() }
    }

    @Test
    fun blankTitlesAreRefusedAndAnExistingTitleIsReused() {
        start()
        create("Morning")
        settle(listOf("Morning: 0 Surahs")) { playlists() }
        create(" \t ")
        create(" MORNING")
        rename("Morning", "   ")
        // The writes run in order: once Evening shows, none of the above has added or renamed a playlist.
        create("Evening")
        settle(listOf("Morning: 0 Surahs", "Evening: 0 Surahs")) { playlists() }
    }

    @Test
    fun openingFromASurahListAddsTheSurahOnceAndStaysOnThePlaylists() {
        start()
        create("Dawn")
        settle(listOf("Dawn: 0 Surahs")) { playlists() }
        val surah = { id: Int -> SurahEntity(id = "$id", title = "", subTitle = "", thumb = "", fileURL = "") }

        drawer(R.id.nav_favorites, R.id.favoriteFragment)
        home.onSurahAction(surah(2), FavoriteFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        tap("Dawn")
        settle(listOf("Dawn: 1 Surah")) { playlists() }
        tap("Dawn")
        assertEquals(home.getString(R.string.all_playlist_surah_already_added), message())
        assertEquals("Al-Baqarah", home.binding.homeContent.contentMain.dialogsongadded.txtSontTitle.text.toString())

        // Only the surah list and the favourites lead here with a surah.
        drawer(R.id.nav_home, R.id.homeFragment)
        home.onSurahAction(surah(1), PlaylistDetailFragment.TAG)
        assertEquals(R.id.homeFragment, destination())
        home.onSurahAction(surah(1), SurahFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        tap("Dawn")
        assertEquals(home.getString(R.string.all_playlist_surah_added), message())
        settle(listOf("Dawn: 2 Surahs")) { playlists() }
        assertEquals(R.id.playlistFragment, destination())
    }

    @Test
    fun navArgumentsAreRequiredOrDefaulted() {
        val args = bundleOf("playlistId" to 4L, "playlistTitle" to "Dawn", "playlistCommaSeparatedSurahId" to null)
        assertEquals(PlaylistDetailFragmentArgs(4, "Dawn", null), PlaylistDetailFragmentArgs.fromBundle(args))
        for (key in listOf("playlistId", "playlistTitle", "playlistCommaSeparatedSurahId")) {
            val missing = Bundle(args).apply { remove(key) }
            assertThrows(IllegalArgumentException::class.java) { PlaylistDetailFragmentArgs.fromBundle(missing) }
        }
        val nullTitle = Bundle(args).apply { putString("playlistTitle", null) }
        assertThrows(IllegalArgumentException::class.java) { PlaylistDetailFragmentArgs.fromBundle(nullTitle) }

        assertEquals(PlaylistFragmentArgs("null", "null"), PlaylistFragmentArgs.fromBundle(Bundle()))
        assertEquals(PlaylistFragmentArgs(null, "7"),
            PlaylistFragmentArgs.fromBundle(bundleOf("fromViewName" to null, "surahId" to "7")))
    }
}
