/*
 * setSong builds a fresh MediaPlayer for each song and prepares it asynchronously; onPrepared then
 * stores the duration and calls play, so loading a song also starts it. The prepared flag blocks
 * play, pause, seeking and progress reports until that point, and release clears it and stops the
 * progress loop. A Handler on the main looper runs progressUpdate, which reposts itself every
 * second only while state is playing, so pausing or stopping ends the loop. onCompletion removes
 * the pending update directly.
 */
package app.player.control;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;

import com.dorlelor.alquran.player.model.ASong;

import java.io.IOException;

/**
 * Plays one song at a time over android.media.MediaPlayer and reports its state (a PlaybackState
 * code: stopped, paused, playing or buffering), its progress every second and its end to
 * the PlayerCallback.
 */
public final class ExoPlayerManager implements PlayerControl, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    public static final long PROGRESS_INTERVAL = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            if (mediaPlayer != null && state == PlaybackState.STATE_PLAYING) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };
    private MediaPlayer mediaPlayer;
    private PlayerCallback callback;
    private ASong song;
    private boolean prepared;
    /**
     * Only setState changes this value, and progressUpdate reads it to decide whether to repost.
     */
    private int state = PlaybackState.STATE_STOPPED;
    private long duration;
    private long buffered;

    public void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setSong(ASong song) {
        this.song = song;
        // The release comes first so that the old player and any pending progress update are gone
        // before the new player exists.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(song.getSource());
            mediaPlayer.prepareAsync();
            setState(PlaybackState.STATE_BUFFERING);
        } catch (IOException | RuntimeException e) {
            release();
            setState(PlaybackState.STATE_STOPPED);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        setDuration(mp.getDuration());
        play();
    }

    @Override
    public void play() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            setState(PlaybackState.STATE_PLAYING);
            // Removing any pending update before posting keeps a single progress loop when play is
            // called twice.
            handler.removeCallbacks(progressUpdate);
            handler.post(progressUpdate);
        }
    }

    @Override
    public void play(ASong song) {
        // Resumes the song that is loaded, and loads any other one.
        if (mediaPlayer != null && this.song != null && this.song.getSongId() == song.getSongId()) {
            play();
        } else {
            setSong(song);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(PlaybackState.STATE_PAUSED);
            // Pausing ends the repost loop, so one report here delivers the paused position.
            reportProgress();
        }
    }

    @Override
    public void seekTo(long pos) {
        if (mediaPlayer != null && prepared) {
            // Example: with a duration of 60000, a target of 65000 becomes 60000 and a target of
            // -3000 becomes 0; the cast happens after clamping.
            mediaPlayer.seekTo((int) Math.max(0, Math.min(pos, duration)));
            reportProgress();
        }
    }

    @Override
    public void seekForward(long millis) {
        if (mediaPlayer != null && prepared) {
            // Only the offset is added here; seekTo does the clamping to the track's bounds.
            seekTo(mediaPlayer.getCurrentPosition() + millis);
        }
    }

    @Override
    public void seekBackward(long millis) {
        if (mediaPlayer != null && prepared) {
            seekTo(mediaPlayer.getCurrentPosition() - millis);
        }
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setBuffered(long buffered) {
        this.buffered = buffered;
    }

    @Override
    public void stop() {
        release();
        setState(PlaybackState.STATE_STOPPED);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressUpdate);
        reportProgress();
        if (callback != null) {
            callback.onCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Example: a duration of 200000 ms at 45 percent gives 90000; the long duration keeps the
        // product from overflowing an int.
        setBuffered(duration * percent / 100);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stop();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    private void reportProgress() {
        if (callback != null && mediaPlayer != null && prepared) {
            callback.onProgress(mediaPlayer.getCurrentPosition(), duration, buffered);
        }
    }

    private void setState(int state) {
        this.state = state;
        if (callback != null) {
            callback.onStateChanged(state);
        }
    }

    /**
     * State is left unchanged here; the callers report stopped or buffering themselves.
     */
    private void release() {
        handler.removeCallbacks(progressUpdate);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
