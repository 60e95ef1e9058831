/*
 * Builds and refreshes a media-style notification backed by a MediaSessionCompat, and supplies
 * picture-in-picture actions for a MediaActivity. showNotification creates the channel, replaces
 * the session and posts a notification with three actions under a fixed id. updateNotification
 * reuses the session, playback-state builder and notification builder stored by that call, so it
 * does nothing until showNotification has run. Notification and PiP buttons both fire broadcasts
 * to MediaPlaybackReceiver, which re-sends the intent through LocalBroadcastManager. release
 * cancels the notification and drops the session, and clearActivity nulls the activity so that
 * later showNotification calls do nothing.
 */
package com.evtavik.smartrc.media

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.evtavik.smartrc.R
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.AppLog

import java.io.Serializable

/**
 * Keeps a nullable reference to the activity, which serves as the Context for the channel,
 * session, PendingIntents and PiP calls until clearActivity is called.
 */
class MediaNotificationHelper(activity: MediaActivity) {

    companion object

    /**
     * Mutable holder for one playback snapshot that callers fill with setters. isPlay selects the
     * playing or paused state and the play or pause icon, and isUpdate makes enterPipMode refresh
     * PiP parameters instead of entering PiP.
     */
    class MediaSessionParams(
        private var title: String? = null,
        private var subTitle: String? = null,
        private var duration: Long = -1L,
        private var position: Long = -1L,
        private var playbackSpeed: Float = 0f,
        private var isPlay: Boolean = false,
        private var isUpdate:Boolean = false
    ):Serializable {

        fun getTitle(): String? {
            return this.title
        }

        fun getDuration(): Long {
            return this.duration
        }

        fun getPlaybackSpeed(): Float {
            return this.playbackSpeed
        }

        fun getPosition(): Long {
            return this.position
        }



        fun isUpdate(): Boolean {
            return this.isUpdate
        }



        fun isPlay(): Boolean {
            return this.isPlay
        }


        fun setTitle(title: String?) {
            this.title = title
        }

        fun setSubTitle(subTitle: String?) {
            this.subTitle = subTitle
        }

        fun setPlay(isPlay: Boolean) {
            this.isPlay = isPlay
        }

        fun setUpdate(isUpdate: Boolean) {
            this.isUpdate = isUpdate
        }

        fun setDuration(duration: Long) {
            this.duration = duration
        }

        fun setPlaybackSpeed(playbackSpeed: Float) {
            this.playbackSpeed = playbackSpeed
        }

        fun setPosition(position: Long) {
            this.position = position
        }

        /**
         * Two params are equal only when all seven fields match, which are the same fields that
         * hashCode combines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MediaSessionParams) return false

            if (title != other.title) return false
            if (subTitle != other.subTitle) return false
            if (duration != other.duration) return false
            if (position != other.position) return false
            if (playbackSpeed.compareTo(other.playbackSpeed) != 0) return false
            if (isPlay != other.isPlay) return false
            if (isUpdate != other.isUpdate) return false
            return true
        }

        /**
         * Combines the fields in the same order as equals, using the usual 31 multiplier, with 0
         * standing in for a null title or subTitle.
         */
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (subTitle?.hashCode() ?: 0)
            result = 31 * result + duration.hashCode()
            result = 31 * result + position.hashCode()
            result = 31 * result + playbackSpeed.hashCode()
            result = 31 * result + (if (isPlay) 1 else 0)
            result = 31 * result + (if (isUpdate) 1 else 0)
            return result
        }


        override fun toString(): String {
            return "MediaSessionParams(title=$title, subTitle=$subTitle, duration=$duration, position=$position, playbackSpeed=$playbackSpeed, isPlay=$isPlay, isUpdate=$isUpdate)"
        }


    }
    private val logTag: String = "MediaNotificationHelper"

    private var activity:MediaActivity? = activity


    private var notificationBuilder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManagerCompat? = null
    /**
     * The channel id used here must match the one passed to NotificationCompat.Builder, or the
     * notification on Android O and later has no channel.
     */
    private val channelId = "mobile_btv_audio_play"
    /**
     * notify and cancel share this id, so each update replaces the single posted notification
     * instead of adding another.
     */
    private val notificationId = 30


    private var mediaSession: MediaSessionCompat? = null

    /**
     * Channels exist only from Android O, so older versions skip this. Creating a channel that
     * already exists with this id is allowed, which is why it can run on every build.
     */
    private fun createNotificationChannel() {
        activity?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                        channelId,
                        it.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_LOW
                )
                val notificationManager = it.getSystemService(NotificationManager::class.java)
                notificationManager?.createNotificationChannel(channel)
            }
        }

    }

    private var playbackStateBuilder: PlaybackStateCompat.Builder? = null

    /**
     * Order matters: the channel comes first, then a fresh session whose token the MediaStyle
     * needs, then the builder. It returns null when the activity is null because no builder has
     * been stored.
     */
    private fun buildNotification(param:MediaSessionParams, mediaCallback:MediaSessionCompat.Callback): Notification? {
        createNotificationChannel()
        activity?.let {



            // An existing session is released here and replaced, so each call creates a new one.
            mediaSession?.run {
                release()
            }
            kotlin.run {
                mediaSession = createMediaSession(param,mediaCallback)
            }

            notificationBuilder = NotificationCompat.Builder(it, channelId).apply {
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setSmallIcon(R.drawable.ic_push_btv)

                // The indices 0, 1, 2 passed to setShowActionsInCompactView refer to these actions
                // in the order added: rewind, play/pause, forward.
                addAction(createAction(android.R.drawable.ic_media_rew, "rewind_10", "actionRewind10"))
                addAction(createAction(android.R.drawable.ic_media_play, "play", "actionPlayPause"))
                addAction(createAction(android.R.drawable.ic_media_ff, "forward_10", "actionForward10"))

                setStyle(androidx.media.app.NotificationCompat.MediaStyle()
                    .setShowActionsInCompactView(0, 1, 2)
                    .setMediaSession(mediaSession?.sessionToken)
                )
                setContentText(" ")

            }
        }



        return notificationBuilder?.build() ?: null
    }

    /**
     * All actions use request code 0, but each intent carries a different action string, so the
     * three PendingIntents stay distinct. FLAG_UPDATE_CURRENT lets a repeated action reuse its
     * existing PendingIntent.
     */
    private fun createAction(icon: Int, title: String, action: String): NotificationCompat.Action {
        AppLog.debug(logTag, "generateAction()")
        val intent = Intent(Global.getInstance(), MediaPlaybackReceiver::class.java)
        intent.action = action

        val pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        return NotificationCompat.Action.Builder(icon, title, pendingIntent).build()
    }

    /**
     * Stores the playback-state builder in the field so updateNotification can change the state
     * later. The initial state is always STATE_PLAYING at the given position and speed, and the
     * session accepts play/pause and seek.
     */
    private fun createMediaSession(param:MediaSessionParams, mediaCallback:MediaSessionCompat.Callback): MediaSessionCompat {
        return MediaSessionCompat(activity!!, logTag).apply {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            setMetadata(
                MediaMetadataCompat.Builder()
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, param.getDuration())
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, " ")
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, param.getTitle())
                    .build()
            )

            playbackStateBuilder = PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PLAYING, param.getPosition(), param.getPlaybackSpeed())
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE.or(PlaybackStateCompat.ACTION_SEEK_TO)
                )

            setPlaybackState(playbackStateBuilder?.build())

            setCallback(mediaCallback)

            // The session is marked active so it receives media buttons and transport controls
            // through mediaCallback.
            isActive = true
        }
    }

    private var pipParamsBuilder:PictureInPictureParams.Builder? = null
    @SuppressLint("NewApi")
    private fun buildRemoteActions(isPlaying:Boolean):ArrayList<RemoteAction> {
        val remoteActions:ArrayList<RemoteAction> = arrayListOf()

        var icon = android.R.drawable.ic_media_play
        var iconDesc = "재생"

        if( isPlaying ) {
            icon = android.R.drawable.ic_media_pause
            iconDesc = "일시정지"
        }

        remoteActions.add(createRemoteAction(android.R.drawable.ic_media_rew,
            "10초 뒤로 건너뛰기",
            "actionRewind10"))
        remoteActions.add(createRemoteAction(icon,
            iconDesc,
            "actionPlayPause"))
        remoteActions.add(createRemoteAction(android.R.drawable.ic_media_ff,
            "10초 앞으로 건너뛰기",
            "actionForward10"))
        return remoteActions
    }

    @SuppressLint("NewApi")
    private fun createRemoteAction(icon: Int, description:String, action: String):RemoteAction {
        val intent:Intent = Intent(activity, MediaPlaybackReceiver::class.java)
        val remoteIcon:Icon = Icon.createWithResource(activity, icon)
        val pendingIntent:PendingIntent?

        pendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            intent.action = action
            PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            intent.action = action
            PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }

        return RemoteAction(remoteIcon, "", description, pendingIntent)
    }

    /**
     * Broadcasts from the notification and PiP buttons arrive here. onReceive forwards the
     * received intent with its action unchanged to in-process listeners through
     * LocalBroadcastManager, and a null intent is ignored.
     */
    class MediaPlaybackReceiver: BroadcastReceiver() {
        private val logTag = "MediaPlaybackReceiver"

        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let { intent ->
                AppLog.debug(logTag, "MediaPlayback Receive : ${intent.action}")

                val activity = Intent(context, MediaActivity::class.java)
                activity.action = intent.action
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }

    /**
     * The session is deactivated before it is released. Nulling both builders and the manager
     * makes a later updateNotification a no-op until showNotification is called again.
     */
    fun release() {
        playbackStateBuilder = null

        mediaSession?.setActive(false)
        mediaSession?.release()
        mediaSession = null

        notificationBuilder = null
        notificationManager?.cancel(notificationId)
        notificationManager = null
    }

    fun clearActivity() {
        activity = null
    }

    fun clearPipParams() {
        pipParamsBuilder = null
    }

    /**
     * The manager is stored only once a notification has been built, and updateNotification and
     * release then use it.
     */
    fun showNotification(param:MediaSessionParams, mediaCallback: MediaSessionCompat.Callback) {
        activity?.let{
            val notification = buildNotification(param, mediaCallback)
            notification?.run {
                notificationManager = NotificationManagerCompat.from(it)
                notificationManager?.notify(notificationId, this)
            }
        }
    }

    /**
     * The state follows isPlay. For example, isPlay false, position 5000 and speed 1.0 set
     * STATE_PAUSED at 5000. The actions are cleared and added again so the middle icon shows pause
     * while playing and play while paused, and the rebuilt notification replaces the posted one
     * under the same id.
     */
    fun updateNotification(param:MediaSessionParams) {
        mediaSession?.let { mediaSession ->

            playbackStateBuilder?.setState(
                if (param.isPlay()) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                param.getPosition(), param.getPlaybackSpeed()
            )
            mediaSession?.setPlaybackState(playbackStateBuilder?.build())
        }

        notificationBuilder?.let {
            it.clearActions()
            val play = if( param.isPlay() ){
                android.R.drawable.ic_media_pause
            }else {
                android.R.drawable.ic_media_play
            }
            with(it) {

                addAction(createAction(android.R.drawable.ic_media_rew, "rewind_10", "actionRewind10"))
                addAction(createAction(play, "play", "actionPlayPause"))
                addAction(createAction(android.R.drawable.ic_media_ff, "forward_10", "actionForward10"))
            }
            notificationManager?.notify(notificationId, it.build())
        }

    }

    @SuppressLint("NewApi")
    fun enterPipMode(param:MediaSessionParams):Boolean? {
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {

            var result:Boolean? = null

                // The builder is reused across calls until clearPipParams discards it, so only the
                // actions are rebuilt on each call.
                if( pipParamsBuilder == null ) {
                    pipParamsBuilder = PictureInPictureParams.Builder()
                }

                try {
                    pipParamsBuilder?.let {
                        it.setActions(buildRemoteActions(param.isPlay()))

                        val status = if( param.isUpdate() ) {
                            activity?.setPictureInPictureParams(it.build())
                            true
                        }else {
                            //PIP모드 호출
                            activity?.enterPictureInPictureMode(it.build()) as Boolean
                        }
                        result = status
                    }
                }catch ( e:Exception ) {
                    AppLog.debug(logTag, "error : ${e.message}")
                }

            return result
        }
        return null
    }

}
