package com.dorlelor.alquran.player.service

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.session.PlaybackState
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.text.format.DateUtils
import app.player.adapter.MediaAdapter
import app.player.adapter.MediaAdapterCallback
import app.player.control.ExoPlayerManager
import app.player.service.PlayerServiceBase
import com.dorlelor.alquran.player.PlayerViewModel
import com.dorlelor.alquran.player.model.ASong
import player.notification.PlayerNotification

/**
 * Owns the player, its queue (through [MediaAdapter]) and the notification with its receiver, and
 * publishes what plays to [PlayerViewModel].
 */
class SongPlayerService : PlayerServiceBase(), MediaAdapterCallback {

    inner class LocalBinder : Binder() {
        val service: SongPlayerService get() = this@SongPlayerService
    }

    private val binder = LocalBinder()
    private var notification: PlayerNotification? = null
    var mediaAdapter: MediaAdapter? = null
    var playbackState = PlaybackState.STATE_NONE
    private val playerViewModel get() = PlayerViewModel.get()

    override fun onCreate() {
        super.onCreate()
        mediaAdapter = MediaAdapter(ExoPlayerManager(), this)
        startNotification()
    }

    /** A new notification with its receiver for the buttons; after [stop] the next play gets one again. */
    private fun startNotification() {
        notification = PlayerNotification(this)
        val filter = IntentFilter()
        listOf("pause", "play", "stop", "next", "prev").forEach { filter.addAction("com.dorlelor.alquran.$it") }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notification, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(notification, filter)
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        if (notification != null) stop()
        super.onDestroy()
    }

    fun getCurrentSong(): ASong? = mediaAdapter?.queue?.currentSong

    /**
     * Plays [songs] from [song] on. The song that plays already from that list goes on: the
     * notification's content intent hands both back to HomeActivity, which plays them.
     */
    fun play(songs: List<ASong>, song: ASong) {
        val queue = mediaAdapter?.queue ?: return
        if (playbackState != PlaybackState.STATE_STOPPED && song.songId == getCurrentSong()?.songId &&
            songs.map { it.songId } == queue.queue.activeSongs.map { it.songId }) return
        queue.queue.originalSongs = ArrayList(songs)
        queue.queue.shuffledSongs = songs.shuffled()
        queue.selectSong(queue.queue.activeSongs.indexOfFirst { it.songId == song.songId })
    }

    /** Stops playing, takes the notification down and lets the service go. */
    fun stop() {
        mediaAdapter?.playerControl?.stop()
        notification?.let { unregisterReceiverQuietly(it) }
        notification = null
        (getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).cancel(12321)
        stopSelf()
    }

    private fun unregisterReceiverQuietly(receiver: PlayerNotification) {
        // The notification's stop button unregisters the receiver itself before it calls stop().
        try {
            unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
        }
    }

    override fun onSongSelected(song: ASong) {
        // The player has already reported its new state for this song, which rebuilt the notification.
        playerViewModel.currentSong.value = song
    }

    override fun onStateChanged(state: Int) {
        // MediaAdapter hands on the player's PlaybackState code here.
        playbackState = state
        if (notification == null && state != PlaybackState.STATE_STOPPED) startNotification()
        playerViewModel.playState.value = state == PlaybackState.STATE_PLAYING
        playerViewModel.isBufferingData.value = state == PlaybackState.STATE_BUFFERING
        if (getCurrentSong() != null) notification?.buildNotification()
    }

    override fun onProgress(currentDuration: Long, totalDuration: Long, buffered: Long) {
        playerViewModel.songDurationData.value = totalDuration.toInt()
        playerViewModel.songPositionData.value = currentDuration.toInt()
        playerViewModel.songDurationTextData.value = DateUtils.formatElapsedTime(totalDuration / 1000)
        playerViewModel.songPositionTextData.value = DateUtils.formatElapsedTime(currentDuration / 1000)
    }
}
