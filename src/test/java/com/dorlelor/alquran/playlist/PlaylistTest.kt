/*
 * Drives the playlist features through the home activity as a user would, then checks the rules
 * for titles and navigation arguments. Helpers wrap each gesture. drawer navigates and waits for
 * the destination; create and rename type into the latest AlertDialog and press OK. tap opens or
 * picks a playlist in the grid, and surahOption opens a row's options. Database writes and list
 * updates land later, so most assertions go through settle, which keeps the app running until the
 * expected value appears.
 */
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
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.dorlelor.alquran.AppHost
import com.dorlelor.alquran.R
import com.dorlelor.alquran.data.model.SurahEntity
import com.dorlelor.alquran.ui.HomeActivity
import com.dorlelor.alquran.ui.PlaylistDetailFragment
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

/** What a user does with playlists (from the launcher, through the drawer, dialogs and menus), then their rules. */
@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    /**
     * Set by start(), which each UI test calls first; every helper below reads it.
     */
    private lateinit var home: HomeActivity

    /**
     * Picks a drawer item, drains the looper, then waits until the nav controller reaches the
     * expected destination, the playlists screen by default.
     */
    private fun drawer(id: Int, destination: Int = R.id.playlistFragment) {
        home.binding.homeNavView.navView.menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
        AppHost.idle { destination() == destination }
    }

    /** Runs the app until [actual] shows [expected], then asserts it. */
    private fun <T> settle(expected: T, actual: () -> T) {
        AppHost.idle { actual() == expected }
        // Reports the expected and actual values if the wait ended without a match.
        assertEquals(expected, actual())
    }

    /**
     * The cast fails if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types [text] into the latest dialog's field and presses OK. */
    private fun typeAndOk(text: String) {
        val d = dialog()
        (d.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(text)
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun grid() = home.findViewById<GridView>(R.id.grid)

    /**
     * Each grid cell becomes "name: count", such as "Dawn: 2 Surahs", so one list comparison
     * checks order, names and counts.
     */
    private fun playlists(): List<String> {
        val g = grid()
        return (0 until g.childCount).map { i ->
            g.getChildAt(i).let { "${it.text(R.id.textPlaylistName)}: ${it.text(R.id.textTotalSongs)}" }
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * first throws NoSuchElementException when no visible cell has this title.
     */
    private fun playlistRow(title: String) =
        (0 until grid().childCount).map { grid().getChildAt(it) }.first { it.text(R.id.textPlaylistName) == title }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).text(R.id.tvSurahTitle) }

    /** Opens a surah row's options and picks the one titled [label]; returns the options offered. */
    private fun surahOption(list: RecyclerView, title: String, label: String): List<String> {
        // Waits until the row is laid out, since the list may still be loading.
        AppHost.idle { title in rows(list) }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.text(R.id.tvSurahTitle) == title }
        return AppHost.option(row, label)
    }

    private fun destination() = home.navController.currentDestination!!.id
    /**
     * Text of the in-content dialog that reports whether a surah was added to a playlist.
     */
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
        // The popup item with id 1 is the one this helper uses to rename; typeAndOk then fills the
        // dialog it opens.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(1, 0)
        typeAndOk(to)
    }

    private fun tap(title: String) {
        // Tapping a cell's play layout either opens the playlist or, while a surah is being added,
        // picks it as the target.
        playlistRow(title).findViewById<View>(R.id.btnPlaylistPlaylayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun createRenameFillOpenRemoveAndDeleteAPlaylist() {
        start()
        // The surrounding spaces are expected to be trimmed, so the cell shows Morning.
        create("  Morning ")
        settle(listOf("Morning: 0 Surahs")) { playlists() }

        rename("Morning", "Dawn")
        settle(listOf("Dawn: 0 Surahs")) { playlists() }

        // From the surah list: Add to playlist leads to the playlists screen, and choosing one returns to the list.
        for (title in listOf("Al-Baqarah", "Al-Fatihah")) {
            drawer(R.id.nav_home, R.id.homeFragment)
            // The home list offers Add to playlist. Picking it leads to the playlists screen, and
            // tapping Dawn returns home with the added message and this surah's title.
            assertEquals(listOf("Share", "Add to playlist", "Add to favorites", "Cancel"),
                surahOption(home.findViewById(R.id.recyclerView), title, "Add to playlist"))
            settle(R.id.playlistFragment) { destination() }
            tap("Dawn")
            settle(R.id.homeFragment) { destination() }
            assertEquals(home.getString(R.string.all_playlist_surah_added), message())
            assertEquals(title, home.binding.homeContent.contentMain.dialogsongadded.txtSontTitle.text.toString())
        }

        drawer(R.id.nav_playlist)
        // Each surah was added once, so the count is 2, in the plural form.
        settle(listOf("Dawn: 2 Surahs")) { playlists() }
        tap("Dawn")
        assertEquals(R.id.playlistDetailFragment, destination())
        val list = home.findViewById<RecyclerView>(R.id.rvList)
        // Rows are expected in surah order, 1 then 2, though Al-Baqarah was added first.
        settle(listOf("Al-Fatihah", "Al-Baqarah")) { rows(list) }
        assertEquals("Dawn", detail(R.id.txtPlaylistName))
        assertEquals("2 Surahs", detail(R.id.txtPlaylistCount))

        home.findViewById<View>(R.id.txtPlayALL).performClick()
        // Play all must start with the first row, surah 1.
        settle(1) { home.playerViewModel.currentSong.value?.songId }

        shadowOf(home).clickMenuItem(R.id.action_rename)
        typeAndOk("Night")
        // Renaming from the detail screen's menu updates its header at once.
        assertEquals("Night", detail(R.id.txtPlaylistName))

        val search = AppHost.search()
        search.setQuery("baq", false)
        // The detail screen filters its own rows, and an empty query restores both.
        settle(listOf("Al-Baqarah")) { rows(list) }
        search.setQuery("", false)
        settle(listOf("Al-Fatihah", "Al-Baqarah")) { rows(list) }

        // Inside a playlist, Remove from playlist takes the place of Add to playlist. Cancel must
        // leave the rows unchanged.
        assertEquals(listOf("Share", "Remove from playlist", "Add to favorites", "Cancel"),
            surahOption(list, "Al-Fatihah", "Cancel"))
        assertEquals(listOf("Al-Fatihah", "Al-Baqarah"), rows(list))
        surahOption(list, "Al-Fatihah", "Remove from playlist")
        settle(listOf("Al-Baqarah")) { rows(list) }
        // With one surah left, the count uses the singular form.
        assertEquals("1 Surah", detail(R.id.txtPlaylistCount))
        assertEquals("Night", detail(R.id.txtPlaylistName))

        shadowOf(home).clickMenuItem(R.id.action_delete)
        // Delete returns to the playlists screen, which must then be empty.
        settle(R.id.playlistFragment) { destination() }
        settle(listOf<String>()) { playlists() }
    }

    @Test
    fun blankTitlesAreRefusedAndAnExistingTitleIsReused() {
        start()
        create("Morning")
        settle(listOf("Morning: 0 Surahs")) { playlists() }
        // A whitespace-only title, a repeat of Morning in other case with a leading space, and a
        // blank rename. Per the test name, blanks are refused and the existing title is reused.
        create(" \t ")
        create(" MORNING")
        rename("Morning", "   ")
        // The writes run in order: once Evening shows, none of the above has added or renamed a playlist.
        create("Evening")
        settle(listOf("Morning: 0 Surahs", "Evening: 0 Surahs")) { playlists() }
    }

    @Test
    fun addingFromFavouritesAddsTheSurahOnceAndReturnsToFavourites() {
        start()
        create("Dawn")
        settle(listOf("Dawn: 0 Surahs")) { playlists() }
        // Makes Al-Baqarah a favourite through the view model, so it shows in the favourites list
        // opened next.
        home.viewModel.toggleFavourite(1, "2")

        drawer(R.id.nav_favorites, R.id.favoriteFragment)
        // The same surah is added twice. The first pass sees Dawn empty and reports it added; the
        // second sees 1 Surah and reports it already added, so the count stays 1.
        for ((count, expected) in listOf("0 Surahs" to R.string.all_playlist_surah_added, "1 Surah" to R.string.all_playlist_surah_already_added)) {
            surahOption(home.findViewById(R.id.rvList), "Al-Baqarah", "Add to playlist")
            settle(listOf("Dawn: $count")) { playlists() }
            tap("Dawn")
            settle(R.id.favoriteFragment) { destination() }
            assertEquals(home.getString(expected), message())
            assertEquals("Al-Baqarah", home.binding.homeContent.contentMain.dialogsongadded.txtSontTitle.text.toString())
        }

        // Only the surah list and the favourites lead to the playlists with a surah.
        val surah = SurahEntity(id = "1", title = "", subTitle = "", thumb = "", fileURL = "")
        home.onSurahAction(surah, PlaylistDetailFragment.TAG)
        // Given the detail screen's tag, onSurahAction must leave the destination unchanged.
        assertEquals(R.id.favoriteFragment, destination())
    }

    @Test
    fun navArgumentsAreRequiredOrDefaulted() {
        val args = bundleOf("playlistId" to 4L, "playlistTitle" to "Dawn", "playlistCommaSeparatedSurahId" to null)
        // All three detail arguments must be present. The id list may be null, but its key cannot
        // be missing.
        assertEquals(PlaylistDetailFragmentArgs(4, "Dawn", null), PlaylistDetailFragmentArgs.fromBundle(args))
        for (key in listOf("playlistId", "playlistTitle", "playlistCommaSeparatedSurahId")) {
            val missing = Bundle(args).apply { remove(key) }
            assertThrows(IllegalArgumentException::class.java) { PlaylistDetailFragmentArgs.fromBundle(missing) }
        }
        val nullTitle = Bundle(args).apply { putString("playlistTitle", null) }
        // A null title is rejected even though its key is present.
        assertThrows(IllegalArgumentException::class.java) { PlaylistDetailFragmentArgs.fromBundle(nullTitle) }

        // When absent, both PlaylistFragmentArgs fields default to the string "null", while an
        // explicit null fromViewName stays null.
        assertEquals(PlaylistFragmentArgs("null", "null"), PlaylistFragmentArgs.fromBundle(Bundle()))
        assertEquals(PlaylistFragmentArgs(null, "7"),
            PlaylistFragmentArgs.fromBundle(bundleOf("fromViewName" to null, "surahId" to "7")))
    }
}
