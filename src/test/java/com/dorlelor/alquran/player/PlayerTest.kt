/*
 * Follows playback from a tap in the surah list to the sliding player panel and the media
 * notification, then back in through the notification's intent. It also tests the notification's
 * broadcast buttons and the Song parcel round trip. The UI tests reach the home activity through
 * AppHost and read the SongPlayerService it holds, with its MediaAdapter queue, to see what is
 * playing. The button test builds the service alone with Robolectric. Checks wait on the main
 * looper, since panel moves, notification posts and progress updates are posted rather than
 * immediate.
 */
package com.dorlelor.alquran.player

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.dorlelor.alquran.AppHost
import com.dorlelor.alquran.R
import com.dorlelor.alquran.player.model.Song
import com.dorlelor.alquran.player.service.SongPlayerService
import com.dorlelor.alquran.ui.HomeActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read returns the notifications posted at that moment rather than a list
     * captured once.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * Each surah gets a different duration, so the duration text and the progress maximum show
     * which one is current.
     */
    private val surahs = listOf(AppHost.surah(1, "Al-Fatihah", 30), AppHost.surah(2, "Al-Baqarah", 40), AppHost.surah(3, "Ali Imran", 50))

    @Test
    fun playFromTheSurahListToThePanelAndTheNotification() {
        AppHost.seed(surahs)
        val home = AppHost.launch()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        AppHost.idle { list.adapter?.itemCount == 3 }
        AppHost.rows(list, R.id.tvSurahTitle)
        // The row's Share option shares the app and plays nothing; a tap on the row plays the list from it.
        AppHost.option(list.getChildAt(1), "Share")
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity.action)
        assertEquals(null, home.playerViewModel.currentSong.value)
        // Tapping the second row queues the whole list and plays from that row, so the queue holds
        // ids 1 to 3 while Al-Baqarah plays.
        list.getChildAt(1).performClick()
        val panel = home.binding.homeContent.mainSlidingUpPanel
        AppHost.idle { panel.panelState == PanelState.COLLAPSED }
        val service = home.songPlayerService!!
        val player = home.binding.homeContent.playerSlideView
        assertEquals(listOf(1, 2, 3), service.mediaAdapter!!.queue.queue.activeSongs.map { it.songId })
        // The same state the play button later gives in notificationButtons.
        assertEquals(3, service.playbackState)
        assertEquals(PanelState.COLLAPSED, panel.panelState)
        assertEquals("Al-Baqarah", player.collapsedTitle.text)
        // Al-Baqarah was seeded with 40, which shows as 00:40 and becomes a progress maximum of
        // 40000.
        assertEquals("00:40", player.collapsedDuration.text)
        assertEquals(40000, player.collapsedProgressBar.max)
        assertEquals(R.mipmap.sura_2, shadowOf(player.collapsedPlayingThumb.drawable).createdFromResId)
        // Only the playing row, index 1, shows its equalizer.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE),
            (0..2).map { list.getChildAt(it).findViewById<View>(R.id.llEqualizerPanel).visibility })
        assertEquals(1, notifications.size)

        // Tapping the notification: its intent crosses processes as a parcel and reaches onNewIntent.
        val parcel = Parcel.obtain()
        // Writes the notification's content intent to a parcel and reads it back, as a
        // cross-process delivery would. The activity's class loader is set so the Song list extra
        // can be unparcelled.
        shadowOf(notifications[0].contentIntent).savedIntent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val delivered = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(home.classLoader) }
        assertEquals(listOf(1, 2, 3), delivered.getParcelableArrayListExtra<Song>("SONG_LIST_KEY")!!.map { it.songId })
        // Progress is noted before the intent arrives, so the later check shows that playback went
        // on while the intent was handled.
        val position = player.collapsedProgressBar.progress
        // The intent reaches the running activity's onNewIntent, and the expanded title must still
        // name the playing song.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, delivered)
        AppHost.idle()
        assertEquals("Al-Baqarah", player.expandTitle.text)
        assertTrue(player.collapsedProgressBar.progress > position)
    }

    @Test
    fun theNotificationReopensHomeWithItsSongAndAPickedSurahThenPlays() {
        AppHost.seed(surahs)
        AppHost.launch()
        val list = AppHost.home.get().findViewById<RecyclerView>(R.id.recyclerView)
        AppHost.idle { list.adapter?.itemCount == 3 }
        AppHost.rows(list, R.id.tvSurahTitle)
        list.getChildAt(0).performClick()
        AppHost.idle()
        // Back leaves the app while the service plays on; the notification's tap starts HomeActivity again.
        AppHost.home.pause().stop().destroy()
        AppHost.home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(notifications[0].contentIntent).savedIntent).setup()
        val home = AppHost.home.get()
        AppHost.idle()
        // The relaunched activity must show the song carried by the notification intent.
        assertEquals("Al-Fatihah", home.binding.homeContent.playerSlideView.collapsedTitle.text)
        val rows = home.findViewById<RecyclerView>(R.id.recyclerView)
        AppHost.idle { rows.adapter?.itemCount == 3 }
        AppHost.rows(rows, R.id.tvSurahTitle)
        // Tapping the third row must replace the current song with surah 3.
        rows.getChildAt(2).performClick()
        AppHost.idle()
        assertEquals(3, home.playerViewModel.currentSong.value!!.songId)
        assertEquals("Ali Imran", home.binding.homeContent.playerSlideView.collapsedTitle.text)
    }

    @Test
    fun notificationButtons() {
        AppHost.seed(surahs)
        // Advances the main looper by one second so broadcasts and posted player updates run.
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val service = Robolectric.buildService(SongPlayerService::class.java).create().get()
        // Songs are built from only each seeded map's id and fileURL; their other fields are null.
        val songs = surahs.map { Song((it["id"] as String).toInt(), null, it["fileURL"] as String, null, null, null) }
        service.play(songs, songs[0])
        idle()
        fun press(action: String) {
            // With FLAG_NO_CREATE, getBroadcast returns null unless a matching PendingIntent
            // already exists, so the !! fails if the service never registered this button's
            // action.
            PendingIntent.getBroadcast(app, 12321, Intent("com.dorlelor.alquran.$action").setPackage(app.packageName),
                PendingIntent.FLAG_NO_CREATE)!!.send()
            idle()
        }
        press("pause")
        assertEquals(2, service.playbackState)
        press("play")
        assertEquals(3, service.playbackState)
        press("next")
        assertEquals(2, service.getCurrentSong()!!.songId)
        press("prev")
        assertEquals(1, service.getCurrentSong()!!.songId)
        notifications[0].deleteIntent.send() // swiped away: stop
        idle()
        // Along with the state change, the notification must be removed.
        assertEquals(1, service.playbackState)
        assertTrue(notifications.isEmpty())

        service.mediaAdapter!!.queue.moveBy(1) // playing again brings the notification and its buttons back
        idle()
        // One notification again, and the press below needs its pause PendingIntent to exist once
        // more.
        assertEquals(1, notifications.size)
        press("pause")
        assertEquals(2, service.playbackState)
    }

    @Test
    fun songParcelRoundTrip() {
        // One song has every field set and one has nulls in the nullable fields, so the round trip
        // is checked both ways on the whole object.
        for (song in listOf(Song(7, "Al-A'raf", "https://a/7.mp3", "Reciter", "/art/7.png", 206L, 3),
                Song(9, null, "https://a/9.mp3", null, null, null, 1))) {
            val parcel = Parcel.obtain()
            parcel.writeParcelable(song, 0)
            // Rewinds to the start, or the read would begin after the written data.
            parcel.setDataPosition(0)
            assertEquals(song, parcel.readParcelable<Song>(Song::class.java.classLoader))
        }
    }
}
