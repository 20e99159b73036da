/*
 * Drives favourites end to end through the launched app. Each test seeds three surahs, launches
 * the app and waits for the home list's three rows. A favourite is toggled from a row's options
 * menu, from the player's favourite button or through HomeActivity.onSurahSelected. Each toggle is
 * checked at once in the panel and the player's icons, and its write to Room by polling the view
 * model. The favourites screen is opened through the drawer and checked for its rows, header
 * count, search and play-all. The sync test checks that re-seeding keeps a stored favourite.
 */
package com.dorlelor.alquran.favorite

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlelor.alquran.AppHost
import com.dorlelor.alquran.R
import com.dorlelor.alquran.ui.HomeActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoriteTest {
    /**
     * Ids 1 to 3 in order, so the row at position n shows surah n + 1.
     */
    private val surahs = listOf(AppHost.surah(1, "Al-Fatihah"), AppHost.surah(2, "Al-Baqarah"), AppHost.surah(3, "Ali Imran"))

    /**
     * Seeds before launching, so the first server delivery already carries the three surahs.
     */
    private fun launch(): Pair<HomeActivity, RecyclerView> {
        AppHost.seed(surahs)
        val home = AppHost.launch()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        AppHost.idle { list.adapter?.itemCount == 3 }
        return home to list
    }

    /** The row's favourite option, which SurahMenuClickListener and SurahFragment hand on to onSurahSelected. */
    private fun toggleFromRow(list: RecyclerView, position: Int, label: String = "Add to favorites") {
        AppHost.option(list.getChildAt(position), label)
    }

    /** The slide-in panel shows [message] and both of the player's favourite buttons show [icon]. */
    private fun assertPanel(home: HomeActivity, message: String, icon: Int) {
        val content = home.binding.homeContent.contentMain
        assertEquals(View.VISIBLE, content.dialogfavoritesongadded.visibility)
        assertEquals(message, content.dialogsongadded.txtDialogMsg.text.toString())
        val player = home.binding.homeContent.playerSlideView
        assertEquals(listOf(icon, icon), listOf(player.collapsedFavorite, player.expandFavorite).map { shadowOf(it.drawable).createdFromResId })
    }

    /**
     * Blocks the test thread until the suspend lookup returns; null means the id is not stored.
     */
    private fun stored(home: HomeActivity, id: String) = runBlocking { home.viewModel.getSurahById(id) }

    @Test
    fun favouritesFromRowAndPlayerListedAndPlayedFromFavouritesScreen() {
        val (home, list) = launch()
        assertEquals(listOf("1", "2", "3"), AppHost.rows(list, R.id.tvSurahId))
        assertEquals(listOf("Al-Fatihah", "Al-Baqarah", "Ali Imran"), AppHost.rows(list, R.id.tvSurahTitle))
        // Each row's Arabic title image is picked by surah id: sura_1 to sura_3 for rows 0 to 2.
        assertEquals(listOf(R.mipmap.sura_1, R.mipmap.sura_2, R.mipmap.sura_3), (0..2).map {
            shadowOf(list.getChildAt(it).findViewById<ImageView>(R.id.imgSurahArabicTitle).drawable).createdFromResId })

        // Position 2 is Ali Imran, surah 3. The panel is checked at once, while the stored flag is
        // polled because the write finishes later.
        toggleFromRow(list, 2)
        assertPanel(home, "Surah Added to Favorite", R.mipmap.img_btn_favorite_pressed)
        AppHost.idle { stored(home, "3")!!.favEnabled == 1 }
        toggleFromRow(list, 1)
        AppHost.idle { stored(home, "2")!!.favEnabled == 1 }

        // Opens the favourites screen as a tap in the drawer would.
        home.binding.homeNavView.navView.menu.performIdentifierAction(R.id.nav_favorites, 0)
        AppHost.idle { home.findViewById<RecyclerView>(R.id.rvList)?.adapter?.itemCount == 2 }
        val favourites = home.findViewById<RecyclerView>(R.id.rvList)
        val header = home.findViewById<TextView>(R.id.textViewFavHeaderTotal)
        // Listed in id order, 2 then 3, though 3 was added first.
        assertEquals(listOf("Al-Baqarah", "Ali Imran"), AppHost.rows(favourites, R.id.tvSurahTitle))
        assertEquals("2 Surahs", header.text.toString())
        val search = AppHost.search()
        // The search matches part of the title regardless of case, so baq finds Al-Baqarah.
        search.setQuery("baq", false)
        AppHost.idle { favourites.adapter?.itemCount == 1 }
        assertEquals(listOf("Al-Baqarah"), AppHost.rows(favourites, R.id.tvSurahTitle))
        // Clearing the query brings both rows back.
        search.setQuery("", false)
        AppHost.idle { favourites.adapter?.itemCount == 2 }

        // Play all starts with the first listed favourite, Al-Baqarah.
        home.findViewById<View>(R.id.textViewFavHeaderPlayAll).performClick()
        AppHost.idle { home.playerViewModel.playState.value == true }
        assertEquals("Al-Baqarah", home.playerViewModel.currentSong.value!!.title)
        val player = home.binding.homeContent.playerSlideView
        // Paused, the favourite button does nothing; playing, it removes the playing surah.
        val message = { home.binding.homeContent.contentMain.dialogsongadded.txtDialogMsg.text.toString() }
        player.collapsedPlayPause.performClick()
        player.expandFavorite.performClick()
        AppHost.idle()
        // The message is still the one from the earlier row toggle, which shows the paused press
        // changed nothing.
        assertEquals("Surah Added to Favorite", message())
        player.collapsedPlayPause.performClick()
        player.expandFavorite.performClick()
        // Once playing again, the same press removes Al-Baqarah and turns both icons back to the
        // plain favourite image.
        AppHost.idle { message() == "Surah removed from Favorite" }
        assertPanel(home, "Surah removed from Favorite", R.mipmap.img_btn_favorite)
        AppHost.idle { favourites.adapter?.itemCount == 1 }
        assertEquals(listOf("Ali Imran"), AppHost.rows(favourites, R.id.tvSurahTitle))
        // The header uses the singular for one: 1 Surah, but 2 Surahs.
        assertEquals("1 Surah", header.text.toString())
    }

    @Test
    fun serverSyncKeepsFavouriteAndTakesNewData() {
        val (home, list) = launch()
        // Marks surah 2 directly through the view model, without touching the UI.
        home.viewModel.toggleFavourite(1, "2")
        AppHost.idle { stored(home, "2")!!.favEnabled == 1 }

        // The server's rows always come with favEnabled 0.
        AppHost.seed(surahs.map { if (it["id"] == "2") it + ("title" to "The Cow") else it } + AppHost.surah(4, "An-Nisa"))
        // Waiting for a fourth row shows the new delivery has reached Room.
        AppHost.idle { list.adapter?.itemCount == 4 }
        // Surah 2 takes its new title in place, and the list stays in id order.
        assertEquals(listOf("Al-Fatihah", "The Cow", "Ali Imran", "An-Nisa"), AppHost.rows(list, R.id.tvSurahTitle))
        val favourites = runBlocking { home.viewModel.surahRepository.getFavouriteSurahs().first() }
        // Only surah 2 is a favourite, now under its new title, so the sync updated the row
        // without clearing its flag.
        assertEquals(listOf("2" to "The Cow"), favourites.map { it.id to it.title })
    }

    @Test
    fun onSurahSelectedTogglesBothWaysAndPlayAllNeedsAFavourite() {
        val (home, list) = launch()
        val surah = stored(home, "3")!!
        // Called directly; since the surah's flag is 0, it is added.
        home.onSurahSelected(surah)
        assertPanel(home, "Surah Added to Favorite", R.mipmap.img_btn_favorite_pressed)
        AppHost.idle { stored(home, "3")!!.favEnabled == 1 }

        // With surah 3 now a favourite, the row's option reads Remove from favorites;
        // AppHost.option throws if no item has that label.
        toggleFromRow(list, 2, "Remove from favorites")
        assertPanel(home, "Surah removed from Favorite", R.mipmap.img_btn_favorite)
        AppHost.idle { stored(home, "3")!!.favEnabled == 0 }
        assertEquals(0, stored(home, "3")!!.favEnabled)

        home.binding.homeNavView.navView.menu.performIdentifierAction(R.id.nav_favorites, 0)
        // Waits on the header text, because an empty list has no row count to poll.
        AppHost.idle { home.findViewById<TextView>(R.id.textViewFavHeaderTotal)?.text == "0 Surahs" }
        home.findViewById<View>(R.id.textViewFavHeaderPlayAll).performClick()
        // With no favourites, play all starts nothing, so no current song is set.
        assertNull(home.playerViewModel.currentSong.value)
    }
}
