/*
 * Gives every screen built on it a connection to the playback service and one method per player
 * control. onCreate binds the service and onDestroy unbinds it. Until onServiceConnected stores
 * the service, songPlayerService is null and each control does nothing, except playSong, which
 * keeps one pending request and plays it once the connection arrives. repeat and shuffle change
 * the queue and then copy its flags into the shared view model.
 */
package com.dorlelor.alquran.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import com.dorlelor.alquran.R
import com.dorlelor.alquran.player.model.ASong
import com.dorlelor.alquran.player.service.SongPlayerService

/**
 * Base of the app's activities: binds [SongPlayerService] and gives the player's controls to the
 * screens, with the app-wide [playerViewModel].
 */
abstract class PlayerBaseActivity : AppCompatActivity() {
    val playerViewModel get() = PlayerViewModel.get()
    var songPlayerService: SongPlayerService? = null
    /**
     * Holds at most one request; a second playSong before the connection replaces the first.
     */
    private var pendingPlay: Pair<List<ASong>, ASong>? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            songPlayerService = (binder as? SongPlayerService.LocalBinder)?.service
            // A binder of another type leaves the service null, and the pending request is cleared
            // either way.
            pendingPlay?.let { (songs, song) -> songPlayerService?.play(songs, song) }
            pendingPlay = null
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            songPlayerService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindService(Intent(this, SongPlayerService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        unbindService(connection)
        super.onDestroy()
    }

    /** Plays [songs] from [song]; the service is started so that it keeps playing in the background. */
    fun playSong(songs: List<ASong>, song: ASong) {
        startService(Intent(this, SongPlayerService::class.java))
        // Without a connected service the request is stored here and replayed in
        // onServiceConnected.
        songPlayerService?.play(songs, song) ?: run { pendingPlay = songs to song }
    }

    fun skipToNext() {
        songPlayerService?.mediaAdapter?.queue?.moveBy(1)
    }

    fun skipToPrevious() {
        songPlayerService?.mediaAdapter?.queue?.moveBy(-1)
    }

    fun playPause() {
        val service = songPlayerService ?: return
        val control = service.mediaAdapter?.playerControl ?: return
        // When not playing, the current song is passed to play; with no current song nothing
        // happens.
        if (service.playbackState == PlaybackState.STATE_PLAYING) {
            control.pause()
        } else {
            service.getCurrentSong()?.let { control.play(it) }
        }
    }

    fun fastForward() {
        // The same SEEK_STEP is used for both forward and backward seeks.
        songPlayerService?.mediaAdapter?.playerControl?.seekForward(SEEK_STEP)
    }

    fun fastRewind() {
        songPlayerService?.mediaAdapter?.playerControl?.seekBackward(SEEK_STEP)
    }

    /** Steps through no repeat, repeat one and repeat all. */
    fun repeat() {
        val queue = songPlayerService?.mediaAdapter?.queue?.queue ?: return
        when {
            // Starting from off, the first call sets repeatOne, the second clears it and sets
            // repeatAll, and the third clears repeatAll, back to off. If both flags were ever set,
            // this first branch wins.
            queue.repeatOne -> { queue.repeatOne = false; queue.repeatAll = true }
            queue.repeatAll -> queue.repeatAll = false
            else -> queue.repeatOne = true
        }
        playerViewModel.isRepeatData.value = queue.repeatOne
        playerViewModel.isRepeatAllData.value = queue.repeatAll
    }

    /** Switches between the list's order and a shuffled order, staying on the current song. */
    fun shuffle() {
        val queuePlayer = songPlayerService?.mediaAdapter?.queue ?: return
        val current = queuePlayer.currentSong
        queuePlayer.queue.shuffled = !queuePlayer.queue.shuffled
        // The index is looked up again in the new order so the same song stays current after the
        // list is reordered.
        if (current != null) queuePlayer.index = queuePlayer.queue.activeSongs.indexOf(current)
        playerViewModel.isShuffleData.value = queuePlayer.queue.shuffled
    }

    fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "${getString(R.string.app_name)}: https://play.google.com/store/apps/details?id=$packageName")
        startActivity(Intent.createChooser(intent, getString(R.string.all_share)))
    }

    /** Shows or hides the toolbar's navigation button (the drawer icon or Up). */
    fun setNavigationVisible(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    companion object {
        const val SEEK_STEP = 5000L
    }
}
