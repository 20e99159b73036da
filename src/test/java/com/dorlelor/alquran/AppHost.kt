package com.dorlelor.alquran

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.dorlelor.alquran.player.service.SongPlayerService
import com.dorlelor.alquran.ui.HomeActivity
import com.dorlelor.alquran.ui.LaunchActivity
import app.database.FirebaseDatabaseHolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * The host's part of a run under Robolectric, which Android does on a device: seeding the database
 * server's stand-in, giving the player service's binder to bindService, the device's network,
 * registering the media info
 * of the tracks' URLs, starting the launcher activity and then the activity it starts.
 */
object AppHost {
    lateinit var home: ActivityController<HomeActivity>

    fun surah(id: Int, title: String, seconds: Int = 60) = mapOf(
        "id" to "$id", "title" to title, "subTitle" to "Meaning of $title", "duration" to seconds,
        "thumb" to "", "fileURL" to "https://audio.example/test/$id.mp3", "favEnabled" to 0
    )

    /** Replaces the server's surah list and registers each track with the shadow MediaPlayer. */
    fun seed(surahs: List<Map<String, Any>>) {
        FirebaseDatabaseHolder.database.setValue(surahs.associateBy { it["id"] as String })
        surahs.forEach {
            ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(it["fileURL"] as String),
                ShadowMediaPlayer.MediaInfo((it["duration"] as Int) * 1000, 100)
            )
        }
    }

    /** Starts the app from its launcher intent and returns the HomeActivity it opens. */
    fun launch(): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(SongPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SongPlayerService::class.java), service.onBind(Intent())
        )
        setInternet(true)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val next = shadowOf(launch).nextStartedActivity
        home = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        idle()
        return home.get()
    }

    /** The device's default network, with or without internet. */
    fun setInternet(connected: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    /**
     * Runs the main looper and draws HomeActivity's window, as the device's renderer would (views
     * such as the drawer settle their animations while drawn), letting Room's threads finish,
     * until [done] holds (or 5 s pass).
     */
    fun idle(done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 5000
        var rounds = 0
        while ((rounds++ < 10 || !done()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (::home.isInitialized) home.get().window.decorView.let { if (it.width > 0) it.draw(Canvas(frame(it))) }
            Thread.sleep(10)
        }
    }

    private var frame: Bitmap? = null

    private fun frame(view: View) = frame?.takeIf { it.width == view.width && it.height == view.height }
        ?: Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { frame = it }

    /** Opens [row]'s options popup and picks the item titled [label], as a tap would; returns the items' titles. */
    fun option(row: View, label: String): List<String> {
        idle()
        row.findViewById<View>(R.id.flOptionsPanel).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val items = (0 until popup.menu.size()).map { popup.menu.getItem(it) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(items.first { it.title.toString() == label })
        return items.map { it.title.toString() }
    }

    /** Taps the one search icon that the toolbar shows and returns its search field. */
    fun search(): SearchView {
        val menu = home.get().binding.homeContent.toolbar.menu as MenuBuilder
        val item = (0 until menu.size()).map { menu.getItem(it) }.single { it.itemId == R.id.app_bar_search && it.isVisible }
        menu.performItemAction(item, 0)
        idle()
        return item.actionView as SearchView
    }

    /** How many observers [data] holds, whatever their state. */
    fun observers(data: LiveData<*>): Int {
        val map = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(data)
        return map.javaClass.getMethod("size").invoke(map) as Int
    }

    /** The texts of a list's rows, as shown. */
    fun rows(list: RecyclerView, id: Int): List<String> {
        idle()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }
}
