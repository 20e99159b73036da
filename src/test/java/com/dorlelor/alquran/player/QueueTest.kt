package com.dorlelor.alquran.player

import app.player.adapter.MediaAdapter
import app.player.adapter.MediaAdapterCallback
import app.player.control.ExoPlayerManager
import app.player.queue.QueuePlayer
import com.dorlelor.alquran.player.model.ASong
import com.dorlelor.alquran.player.model.Song
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QueueTest {
    private val songs = (1..3).map { Song(it, "Surah $it", "https://audio.example/q/$it.mp3", null, null, 60L) }
    private val selected = mutableListOf<Int>()

    private val listener = object : QueuePlayer.QueueListener {
        override fun onSongSelected(song: ASong) { selected += song.songId }
        override fun onQueueEmpty() { selected += 0 }
    }

    @Test
    fun moveByAndSelectSong() {
        val queue = QueuePlayer(listener)
        assertFalse(queue.moveBy(1))
        queue.selectSong(0)
        assertEquals(listOf(0), selected) // empty queue

        queue.queue.originalSongs = ArrayList(songs)
        queue.selectSong(5) // out of range: stays, current song again
        assertTrue(queue.moveBy(2))
        assertFalse(queue.moveBy(1)) // past the end: no wrap, nothing selected
        assertTrue(queue.moveBy(-5)) // before the start: the first song
        assertFalse(queue.moveBy(-1)) // already first: selected again, no move
        queue.queue.repeatAll = true
        assertTrue(queue.moveBy(-1)) // repeat all wraps back to the last
        assertEquals(listOf(0, 1, 3, 1, 1, 3), selected)
    }

    @Test
    fun completionBranches() {
        val states = mutableListOf<Int>()
        val adapter = MediaAdapter(ExoPlayerManager(), object : MediaAdapterCallback {
            override fun onSongSelected(song: ASong) { selected += song.songId }
            override fun onStateChanged(state: Int) { states += state }
            override fun onProgress(currentDuration: Long, totalDuration: Long, buffered: Long) {}
        })
        val queue = adapter.queue
        queue.queue.originalSongs = ArrayList(songs)
        queue.selectSong(1)
        queue.queue.repeatOne = true
        adapter.onCompletion() // repeat one: the same song
        queue.queue.repeatOne = false
        adapter.onCompletion() // next
        queue.queue.repeatAll = true
        adapter.onCompletion() // at the end, repeat all: the list again
        assertEquals(listOf(2, 2, 3, 1), selected)
        queue.moveBy(2)
        queue.queue.repeatAll = false
        selected.clear()
        states.clear()
        adapter.onCompletion() // at the end: stop
        assertEquals(listOf<Int>(), selected)
        assertEquals(listOf(1), states)
    }
}
