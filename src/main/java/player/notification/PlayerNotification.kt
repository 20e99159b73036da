/*
 * Builds and posts the media player's ongoing notification for SongPlayerService and receives the
 * broadcasts its buttons send. The constructor prepares five broadcast PendingIntents, one per
 * action string, and clears the app's earlier notifications. buildNotification reuses one lazily
 * made builder, makes fresh collapsed and expanded RemoteViews, wires those intents to their
 * buttons, shows pause or play from the service's playback state and posts under id 12321. A cover
 * image loads asynchronously and reposts the same notification when ready. Button taps reach
 * onReceive only while this object is registered as a receiver for those actions; it then sends
 * pause, play, skip or stop to the service.
 */
package player.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.api.load
import coil.target.Target
import com.dorlelor.alquran.MainApplication
import com.dorlelor.alquran.R
import com.dorlelor.alquran.player.model.ASong
import com.dorlelor.alquran.player.service.SongPlayerService
import java.io.File

/**
 * Acts as both the notification builder and the receiver for its buttons, so the action strings
 * set on the PendingIntents in init and those matched in onReceive must stay identical.
 */
class PlayerNotification(private val service: SongPlayerService) :
    BroadcastReceiver() {
    /**
     * Set in init from the service; every post and channel lookup goes through it, and all calls
     * are null-safe.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Created once on the first buildNotification call and then reused, so settings made in the
     * null-guarded block persist across rebuilds.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var built = false
    /**
     * Replaced on each build; the cover callback reads these fields when it fires, so it draws on
     * whichever views are current at that moment.
     */
    private var collapsedView: RemoteViews? = null
    private var expandedView: RemoteViews? = null
    /**
     * All five are made in init with request code 12321 but differ by action, so the system keeps
     * them as separate PendingIntents.
     */
    private val pausePendingIntent: PendingIntent
    private val playPendingIntent: PendingIntent
    private val prevPendingIntent: PendingIntent
    private val nextPendingIntent: PendingIntent
    private val clearPendingIntent: PendingIntent
    //Used when building notifications
    fun buildNotification(): Notification? {

        // Only the first call sets icons, titles, priority, delete intent and the channel; later
        // calls skip straight to the views.
        if (notificationBuilder == null) {
            val channel = MainApplication
                .getInstance()
                .getString(R.string.notification_channel)
            notificationBuilder = NotificationCompat.Builder(service, channel)

            //Build the basic base.
            notificationBuilder?.setSmallIcon(R.mipmap.ic_launcher)
            notificationBuilder?.setLargeIcon(
                BitmapFactory.decodeResource(
                    service.resources,
                    R.mipmap.ic_launcher
                )
            )
            notificationBuilder?.setContentTitle(service.getString(R.string.app_name))
            notificationBuilder?.setContentText(service.getString(R.string.app_name))
            // Removing the notification sends the stop broadcast, the same as tapping the clear
            // button.
            notificationBuilder?.setDeleteIntent(clearPendingIntent)
            // Priority applies below API 26; from API 26 the channel's importance governs instead.
            notificationBuilder?.setPriority(NotificationCompat.PRIORITY_HIGH)
            notificationBuilder?.setCategory("transport")
            // Repeated posts under the same id update the notification without sounding or
            // vibrating again.
            notificationBuilder?.setOnlyAlertOnce(true)

            //Create the notification channel (needed on API 26 and above).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val id = MainApplication.getInstance().getString(R.string.notification_channel)
                val channel = notificationManager?.getNotificationChannel(id)
                // An existing channel is left as it is, so changing the name or importance here
                // has no effect on devices where it was already created.
                if (channel == null) {
                    val name: CharSequence = service.getString(R.string.notification_channel_name)
                    val importance = NotificationManager.IMPORTANCE_LOW
                    val newChannel = NotificationChannel(id, name, importance)
                    newChannel.description = service.getString(R.string.notification_channel_name)
                    notificationManager?.createNotificationChannel(newChannel)
                }
            }
        }
        //Recreate remote views on every build.
        collapsedView = RemoteViews(
            getPackage(),
            R.layout.app_player_collapsed_notification
        )
        // Fresh views on each build keep the RemoteViews from carrying over the actions recorded
        // on earlier builds.
        notificationBuilder?.setCustomContentView(collapsedView)
        expandedView = RemoteViews(
            getPackage(),
            R.layout.app_player_expanded_notification
        )
        notificationBuilder?.setCustomBigContentView(expandedView)

        //Create the intent to relaunch the activity.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("alquranplayer://")
        )
        // With SINGLE_TOP, an activity already at the top receives the intent instead of a second
        // copy being started.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val song = service.getCurrentSong()
        // The song is attached under its class name as the key; with no current song the extra is
        // omitted.
        if (null != song) intent.putExtra(ASong::class.java.name, song)

        //Pass song list if available.
        var `in`: ArrayList<ASong>? = null
        val adapter = service.mediaAdapter
        val qp = adapter?.queue
        // If the queue's active songs are not an ArrayList, the safe cast yields null and no list
        // is attached.
        if (null != adapter && null != qp) `in` = qp.queue?.activeSongs as? ArrayList<ASong>
        if (null != `in`) intent.putExtra("SONG_LIST_KEY", `in`)

        //Create a pending intent to launch the activity from the notification.
        val stackBuilder = TaskStackBuilder.create(service)
        // Adds the activity resolved from the custom scheme together with its declared parents, so
        // back navigation from it leads through those parents.
        stackBuilder.addNextIntentWithParentStack(intent)
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 1234321 and replaces its
        // extras with this build's song and list.
        val contentIntent = stackBuilder.getPendingIntent(
            1234321,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationBuilder?.setContentIntent(contentIntent)

        //Set the rest of the non-view attributes.
        notificationBuilder?.setOngoing(true)

        //Set the view attributes.
        if (null != collapsedView) {
            val view: RemoteViews = collapsedView!!
            view.setOnClickPendingIntent(
                R.id.collapsed_notification_skip_back_image_view,
                prevPendingIntent
            )
            view.setOnClickPendingIntent(
                R.id.collapsed_notification_clear_image_view,
                clearPendingIntent
            )
            view.setOnClickPendingIntent(
                R.id.collapsed_notification_pause_image_view,
                pausePendingIntent
            )
            view.setOnClickPendingIntent(
                R.id.collapsed_notification_skip_next_image_view,
                nextPendingIntent
            )
            view.setOnClickPendingIntent(
                R.id.collapsed_notification_play_image_view,
                playPendingIntent
            )
            view.setImageViewResource(
                R.id.collapsed_notification_image_view,
                R.mipmap.ic_launcher
            )
            // Skip buttons are set visible on every build rather than left to the layout.
            view.setViewVisibility(
                R.id.collapsed_notification_skip_next_image_view, View.VISIBLE
            )
            view.setViewVisibility(
                R.id.collapsed_notification_skip_back_image_view, View.VISIBLE
            )
            // With no current song the title is null and the text view shows nothing.
            view.setTextViewText(
                R.id.collapsed_notification_song_name_text_view,
                service.getCurrentSong()?.title
            )
        }
        if (null != expandedView) {
            val view: RemoteViews = expandedView!!
            view.setOnClickPendingIntent(
                R.id.expanded_notification_skip_back_image_view,
                prevPendingIntent
            )
            view.setOnClickPendingIntent(
                R.id.expanded_notification_clear_image_view,
                clearPendingIntent
            )
            view.setOnClickPendingIntent(
                R.id.expanded_notification_pause_image_view,
                pausePendingIntent
            )
            view.setOnClickPendingIntent(
                R.id.expanded_notification_skip_next_image_view,
                nextPendingIntent
            )
            view.setOnClickPendingIntent(
                R.id.expanded_notification_play_image_view,
                playPendingIntent
            )
            view.setImageViewResource(
                R.id.expanded_notification_image_view,
                R.mipmap.ic_launcher
            )
            view.setViewVisibility(
                R.id.expanded_notification_skip_next_image_view, View.VISIBLE
            )
            view.setViewVisibility(
                R.id.expanded_notification_skip_back_image_view, View.VISIBLE
            )
            view.setTextViewText(
                R.id.expanded_notification_song_name_text_view,
                service.getCurrentSong()?.title
            )
        }

        //Load the song cover
        val songNint = service.getCurrentSong()
        if (null != songNint) {
            val picPath = songNint.clipArt
            // Without a clip art path no load starts and the launcher icon set above stays.
            if (null != picPath) {
                val picFile = File(picPath)
                // The cover loads asynchronously, so onSuccess can run after this method has
                // already posted and returned; it posts the notification again with the cover.
                // Until then the launcher icon set above stays.
                Coil.loader().load(service, picFile) {
                    target(object : Target {
                        override fun onStart(placeholder: Drawable?) {}

                        override fun onSuccess(result: Drawable) {
                            // If buildNotification ran again before this fires, the newer views
                            // receive the bitmap, and that newer build starts its own load as
                            // well.
                            collapsedView?.setImageViewBitmap(
                                R.id.collapsed_notification_image_view,
                                result.toBitmap()
                            )
                            expandedView?.setImageViewBitmap(
                                R.id.expanded_notification_image_view,
                                result.toBitmap()
                            )
                            // Reposts under the same id 12321, so the shown notification is
                            // replaced rather than duplicated.
                            notificationManager?.notify(12321, notificationBuilder?.build())
                        }

                        // A failed load changes nothing and posts nothing, leaving the launcher
                        // icon in place.
                        override fun onError(error: Drawable?) {}
                    })
                    placeholder(R.mipmap.ic_launcher)
                    error(R.mipmap.ic_launcher)
                }
            }
        }
        // For example, STATE_PAUSED or STATE_STOPPED falls to the else branch, which shows play
        // and hides pause in both views.
        val currentState = service.playbackState
        // While playing or fast-forwarding the pause button is shown and play is hidden. Every other
        // state does the reverse, so exactly one of the two is visible.
        if (currentState == PlaybackState.STATE_PLAYING || currentState == PlaybackState.STATE_FAST_FORWARDING) {
            //Hide the play button
            collapsedView?.setViewVisibility(
                R.id.collapsed_notification_pause_image_view,
                View.VISIBLE
            )
            collapsedView?.setViewVisibility(
                R.id.collapsed_notification_play_image_view,
                View.GONE
            )
            expandedView?.setViewVisibility(
                R.id.expanded_notification_pause_image_view,
                View.VISIBLE
            )
            expandedView?.setViewVisibility(
                R.id.expanded_notification_play_image_view,
                View.GONE
            )
        } else {
            //Hide the pause button
            collapsedView?.setViewVisibility(
                R.id.collapsed_notification_pause_image_view,
                View.GONE
            )
            collapsedView?.setViewVisibility(
                R.id.collapsed_notification_play_image_view,
                View.VISIBLE
            )
            expandedView?.setViewVisibility(
                R.id.expanded_notification_pause_image_view,
                View.GONE
            )
            expandedView?.setViewVisibility(
                R.id.expanded_notification_play_image_view,
                View.VISIBLE
            )
        }

        //Tell the system to notify the user.
        notificationManager?.notify(12321, notificationBuilder?.build())
        // Returns a fresh build from the same builder after posting, so the caller gets a
        // Notification matching the one just shown.
        return notificationBuilder?.build()
    }

    //Used for getting the package name
    fun getPackage(): String {
        // Used as the package for both RemoteViews and to restrict each button intent to this app.
        return service.packageName
    }

    //Used when receiving button clicks from the notification
    override fun onReceive(context: Context, intent: Intent) {
        // Each case matches one action string set on the PendingIntents in init; anything else
        // only logs a warning.
        when (intent.action) {
            "com.dorlelor.alquran.pause" -> {
                service.mediaAdapter?.playerControl?.pause()
            }

            "com.dorlelor.alquran.play" -> {
                val song = service.getCurrentSong()
                // Play needs a current song; with none, the tap does nothing.
                if (null != song) {
                    service.mediaAdapter?.playerControl?.play(song)
                }
            }

            "com.dorlelor.alquran.stop" -> {
                // Unregisters itself before stopping the service, so later taps on a leftover
                // notification are no longer delivered here.
                service.unregisterReceiver(this)
                service.stop()
            }

            "com.dorlelor.alquran.next" -> {
                // Moves the queue one step forward; the prev case below moves it one step back.
                service.mediaAdapter?.queue?.moveBy(1)
            }

            "com.dorlelor.alquran.prev" -> {
                service.mediaAdapter?.queue?.moveBy(-1)
            }

            else -> Log.w(TAG,"Unknown intent ignored.")
        }
    }

    companion object {
        /**
         * Tag for the warning logged on unknown actions.
         */
        val TAG = PlayerNotification::class.java.name
    }

    //Constructor
    init {
        // Runs after the property initializers above, so the five PendingIntent vals are first
        // assigned here, before any build can use them.
        notificationManager =
            service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same action and request
        // code, so taps on intents from a previous instance stop working.
        pausePendingIntent = PendingIntent.getBroadcast(
            service, 12321, Intent("com.dorlelor.alquran.pause").setPackage(
                getPackage()
            ), PendingIntent.FLAG_CANCEL_CURRENT
        )
        playPendingIntent = PendingIntent.getBroadcast(
            service, 12321, Intent("com.dorlelor.alquran.play").setPackage(
                getPackage()
            ), PendingIntent.FLAG_CANCEL_CURRENT
        )
        prevPendingIntent = PendingIntent.getBroadcast(
            service, 12321, Intent("com.dorlelor.alquran.prev").setPackage(
                getPackage()
            ), PendingIntent.FLAG_CANCEL_CURRENT
        )
        nextPendingIntent = PendingIntent.getBroadcast(
            service, 12321, Intent("com.dorlelor.alquran.next").setPackage(
                getPackage()
            ), PendingIntent.FLAG_CANCEL_CURRENT
        )
        clearPendingIntent = PendingIntent.getBroadcast(
            service, 12321, Intent("com.dorlelor.alquran.stop").setPackage(
                getPackage()
            ), PendingIntent.FLAG_CANCEL_CURRENT
        )

        //Dismiss old notifications.
        notificationManager?.cancelAll()
    }
}
