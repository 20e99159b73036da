/*
 * Drives the home activity returned by AppHost.launch under Robolectric to check the navigation
 * drawer, the player observers, the surah search and the no-internet warning. Each test seeds
 * surahs where it needs them and launches the screen. It then acts on menus, views or callbacks
 * and runs AppHost.idle before asserting, because navigation, list filtering and network callbacks
 * are posted rather than run inline. Drawer choices go through a local helper that opens the
 * drawer first, so each destination is reached the way a user would tap it.
 */
package com.dorlelor.alquran.nav

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorlelor.alquran.AppHost
import com.dorlelor.alquran.R
import com.google.android.material.navigation.NavigationView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @Test
    fun drawerOpensEveryDestinationAndClosesAfterwards() {
        AppHost.seed(listOf(AppHost.surah(1, "Al-Fatihah")))
        val home = AppHost.launch()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawerLayout)
        val panel = home.findViewById<SlidingUpPanelLayout>(R.id.home_content)
        // True while the action bar shows its up indicator. It is a lambda, so each call reads the
        // current display options rather than those at launch.
        val navigationShown = { home.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0 }
        // Opens the drawer and lets it settle before the item is picked, so the selection happens
        // with the drawer open. Idling afterwards lets the navigation and the drawer close finish.
        fun choose(item: Int) {
            drawer.openDrawer(GravityCompat.START)
            AppHost.idle()
            home.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(item, 0)
            AppHost.idle()
        }

        // At a top-level destination, up has no parent to go to, and the assertion below expects
        // it to open the drawer instead.
        home.onSupportNavigateUp()
        AppHost.idle()
        assertTrue("Up at a top-level destination opens the drawer", drawer.isDrawerOpen(GravityCompat.START))
        // With the drawer fully open, the content panel is expected to shift right by exactly the
        // drawer width. For example, a drawer 300 px wide leaves translationX at 300f.
        assertEquals("the panel moves with the drawer", home.findViewById<View>(R.id.navView).width.toFloat(), panel.translationX)
        // With the drawer fully open, the toolbar is expected to be dimmed to 0.4 alpha.
        assertEquals(0.4f, home.findViewById<View>(R.id.toolbar).alpha)
        home.onBackPressed()
        AppHost.idle()
        assertFalse("back closes the drawer", drawer.isDrawerOpen(GravityCompat.START))

        // Each help-page item maps to the page name expected in the web view's last loaded URL.
        // The loop also requires each choice to close the drawer and hide the up indicator.
        mapOf(
            R.id.nav_about_quran to "about-quran", R.id.nav_about_sheikh to "about-sheikh",
            R.id.nav_team_mission to "team-mission", R.id.nav_contact_us to "contact-us"
        ).forEach { (item, page) ->
            choose(item)
            val web = home.findViewById<WebView>(R.id.webView)
            assertEquals("https://help-pages.example/$page.html", shadowOf(web).lastLoadedUrl)
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            assertFalse("a web page hides the navigation", navigationShown())
        }
        // Expanding the player panel shows the player app bar in place of the collapsed player
        // view. The favourites choice below must undo both.
        panel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        AppHost.idle()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.playerAppbar).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.playerCollapsedView).visibility)
        // Unlike the web pages, favourites is expected to collapse the expanded panel, hide the
        // player app bar and bring the up indicator back.
        choose(R.id.nav_favorites)
        assertEquals(R.id.favoriteFragment, home.navController.currentDestination!!.id)
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.panelState)
        assertEquals(View.GONE, home.findViewById<View>(R.id.playerAppbar).visibility)
        assertTrue(navigationShown())
        choose(R.id.nav_playlist)
        assertEquals(R.id.playlistFragment, home.navController.currentDestination!!.id)
        choose(R.id.nav_home)
        assertEquals(R.id.homeFragment, home.navController.currentDestination!!.id)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        // Share opens no destination. It starts a chooser wrapping an ACTION_SEND intent, which is
        // read from the shadow's queue of started activities.
        choose(R.id.nav_share)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
    }

    @Test
    fun leavingAListScreenLeavesNoPlayerObserversBehind() {
        // The observer lists of playState and currentSong on the home screen are the baseline.
        // After list screens are visited and home is reached again, the lists must match exactly,
        // so any observer a screen leaves behind fails the test.
        val home = AppHost.launch()
        val player = home.playerViewModel
        val observers = { listOf(AppHost.observers(player.playState), AppHost.observers(player.currentSong)) }
        val atHome = observers()
        fun go(item: Int) {
            home.binding.homeNavView.navView.menu.performIdentifierAction(item, 0)
            AppHost.idle()
        }
        go(R.id.nav_favorites)
        go(R.id.nav_home)
        assertEquals(atHome, observers())
        go(R.id.nav_playlist)
        // The playlist detail screen is reached through its navigation action with all three
        // arguments it needs. The comma-separated id list is given as null.
        home.navController.navigate(R.id.action_playlistFragment_to_playlistDetailFragment,
            bundleOf("playlistId" to 1L, "playlistTitle" to "Dawn", "playlistCommaSeparatedSurahId" to null))
        AppHost.idle()
        go(R.id.nav_home)
        assertEquals(atHome, observers())
    }

    @Test
    fun searchFiltersByTitleOrSubtitleAndCloseBringsOptionsBack() {
        // Three surahs are seeded so a query can narrow the list to one row and clearing it can
        // bring all three back.
        AppHost.seed(listOf(AppHost.surah(1, "Al-Fatihah"), AppHost.surah(2, "Al-Baqarah"), AppHost.surah(3, "Ali Imran")))
        val home = AppHost.launch()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the adapter holds every seeded row before searching, since the list fills
        // asynchronously.
        AppHost.idle { list.adapter?.itemCount == 3 }
        shadowOf(home).clickMenuItem(R.id.app_bar_search)
        val search = home.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.app_bar_search).actionView as SearchView
        // The mixed-case query is expected to match only Al-Fatihah, so the filter must ignore
        // case.
        search.setQuery("fATI", false)
        AppHost.idle { list.adapter?.itemCount == 1 }
        assertEquals(listOf("Al-Fatihah"), AppHost.rows(list, R.id.tvSurahTitle))
        // While a query is active, each row's options panel is expected to be INVISIBLE.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById<View>(R.id.flOptionsPanel).visibility)
        // Ali Imran alone is expected here, though this text is not in its title. Per the test
        // name, the match comes from the subtitle.
        search.setQuery("Meaning of Ali", false)
        // Waits on the title as well as the count, because the count is already 1 from the
        // previous query and would pass before the new filter lands.
        AppHost.idle { list.adapter?.itemCount == 1 && AppHost.rows(list, R.id.tvSurahTitle) == listOf("Ali Imran") }
        assertEquals(listOf("Ali Imran"), AppHost.rows(list, R.id.tvSurahTitle))
        // The empty query restores all three rows before the close button is pressed.
        search.setQuery("", false)
        AppHost.idle { list.adapter?.itemCount == 3 }
        // Closing the search view is the step after which the options panel must be VISIBLE again.
        search.findViewById<View>(androidx.appcompat.R.id.search_close_btn).performClick()
        AppHost.idle()
        assertEquals(3, AppHost.rows(list, R.id.tvSurahTitle).size)
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.flOptionsPanel).visibility)
    }

    @Test
    fun noInternetWarningFollowsTheNetworkWhileShown() {
        val home = AppHost.launch()
        val warning = home.findViewById<View>(R.id.tvWarningNoInternet)
        val cm = home.getSystemService(ConnectivityManager::class.java)
        assertEquals(View.GONE, warning.visibility)
        // Exactly one network callback must be registered while the screen is shown; single()
        // fails on zero or on more than one.
        val callback = shadowOf(cm).networkCallbacks.single()
        // Losing the active network must show the warning.
        callback.onLost(cm.activeNetwork!!)
        AppHost.idle()
        assertEquals(View.VISIBLE, warning.visibility)
        // Capabilities that include internet must hide the warning again.
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        callback.onCapabilitiesChanged(cm.activeNetwork!!, internet)
        AppHost.idle()
        assertEquals(View.GONE, warning.visibility)
        // Pausing and stopping the activity must leave the connectivity manager with no callbacks.
        AppHost.home.pause().stop()
        assertTrue("unregistered in onStop", shadowOf(cm).networkCallbacks.isEmpty())
    }
}
