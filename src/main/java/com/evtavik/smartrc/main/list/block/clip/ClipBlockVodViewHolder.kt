/*
 * Shows one VOD clip row in a clip list and drives a player that all rows share. bind fills in the
 * row's text, play time and poster. If this row is the autoplay row or the current row, it posts
 * ClipBlockMessage(6) with the episode resolution id; otherwise it stops the shared player.
 * playContent then receives product info, picks a DRM source and starts this row's HttpMediaView
 * at the position saved in ClipBlockListAdapter.selectedIds[clipCount]. It registers that view as
 * ClipBlockListAdapter.mediaView, so any later stopPlay, onPlayClick or PlaybackListener callback
 * acts on it. Click handlers send a MenuNavi log before acting, and full-screen requests reach the
 * fragment as ClipBlockMessage(5).
 */
package com.evtavik.smartrc.main.list.block.clip

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MediaClipBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.main.ClipBlockFragment
import com.evtavik.smartrc.media.player.HttpMediaView
import com.evtavik.smartrc.media.player.PlayerListenerAdapter
import com.evtavik.smartrc.media.player.ui.EmptyHttpMediaViewListener
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.server.scs.RespProductInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus

class ClipBlockVodViewHolder(parent:ViewGroup) : ClipBlockAdapter.ClipBlockViewHolder<BlockItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.view_clipblock_item, parent, false)
) {
    private val TAG = "ClipBlockVODViewHolder"
    /**
     * Counts binds of this holder, so the page_show log is sent only on its first autoplay bind.
     */
    private var bindCount = 0
    /**
     * DataBindingUtil.bind returns null when the inflated layout has no binding, and the !! then
     * throws in the constructor.
     */
    private val binding : MediaClipBinding = DataBindingUtil.bind(itemView)!!
    private var player: HttpMediaView = binding.player
    private var poster: ImageView = binding.poster
    private var dimmed: ImageView = binding.dimed
    private var playButton: ImageButton = binding.playButton
    private var playTime: TextView = binding.playTime
    private var mainLayout: ConstraintLayout = binding.mainLayout
    private var clipTitle: String? = ""

    /**
     * Attached to the shared player only by playContent. Its callbacks restore the idle overlay
     * and keep selectedIds[clipCount] up to date, keyed by the shared clipCount rather than by
     * this row's position.
     */
    inner class PlaybackListener : PlayerListenerAdapter() {
        override fun onPause2() {
            super.onPause2()
            AppLog.debug(TAG, "onPaused()")

            // save current position
            ClipBlockListAdapter.run {
                mediaView?.let {
                    // Does nothing when no player has been registered as mediaView yet.
                    selectedIds[clipCount] = it.getCurrentPosition()
                }
            }
        }

        override fun onResume2() {
            super.onResume2()
            AppLog.debug(TAG, "onStopped()")
            // Shows the overlay and saves a positive position; a zero or negative position leaves
            // the stored value alone.
            setPlayStop(false)
        }

        override fun onBuffering() {
            super.onBuffering()
            AppLog.debug(TAG, "onCompletion()")
            // Passing true makes setPlayStop store -1 instead of a position.
            setPlayStop(true)
        }

        override fun onError(errorCode: Int) {
            super.onError(errorCode)
            AppLog.debug(TAG, "onError() $errorCode")
            setPlayStop(false)
        }

        /**
         * Puts the row back into the look bind gives it, with poster, dim layer, play button and
         * play time visible and the text colours at half alpha.
         */
        private fun setPlayStop(isCompletion: Boolean) {
            AppLog.debug(TAG, "setPlayStop()")

            poster.visibility = View.VISIBLE

            dimmed.visibility = View.VISIBLE
            playButton.visibility = View.VISIBLE
            playTime.visibility = View.VISIBLE

            // Color.parseColor reads #AARRGGBB, so the leading 80 is roughly 50% alpha.
            binding.title.setTextColor(Color.parseColor("#80ffffff"))
            binding.subTitle.setTextColor(Color.parseColor("#80f46534"))

            ClipBlockListAdapter.run {
                // Passing true stores -1 instead of a position. The mediaView!! call throws if no
                // player is registered yet. A stop reports after the engine is reset: its 0 is not
                // stored over the position saved before the stop.
                selectedIds[clipCount] = if (isCompletion) {
                    -1
                } else {
                    mediaView!!.getCurrentPosition().takeIf { it > 0 } ?: return
                }
            }
        }
    }

    override fun bind(item: BlockItem, position: Int) {
        // Throws ClassCastException for any BlockItem that is not a ClipBlockVODItem.
        val clip = item as ClipBlockVODItem
        binding.clip = clip
        // Exposes this holder to the layout as clipInfo, alongside the clip itself.
        binding.clipInfo = this
        // openFullPlayer reads this tag back as an Int, so bind must run before any full-screen
        // request.
        itemView.tag = adapterPosition
        clipTitle = clip.content.clipDisplayTitle

        binding.title.text = clipTitle

        binding.subTitle.text = clip.content.keywrdVal

        // A null or blank play time hides the label; only non-blank strings are formatted.
        if (clip.content.playTmsHms == null) {
            binding.playTime.visibility = View.GONE
        } else if (clip.content.playTmsHms!!.isNotBlank()) {
            // format the digits of playTmsHms as a play time

            val timeStr: String = clip.content.playTmsHms!!
            // toInt drops leading zeros, so the digit count picks the layout. For example,
            // "000130" becomes "130", three chars, shown as "1:30". toInt throws
            // NumberFormatException on non-digits.
            val time = timeStr.toInt().toString()
            val timeChars = time.toCharArray()

            val timeType = timeChars.size

            var display = ""
            if (timeType == 5) {
                // Five digits are read as H:MM:SS, e.g. "12345" shows "1:23:45".
                display = timeChars[0] + ":" + timeChars[1] + timeChars[2] + ":" + timeChars[3] + timeChars[4]
            } else if (timeType == 1) {
                // One digit is seconds only, e.g. "5" shows "0:05". An all-zero value reduces to
                // "0" and also lands here, showing "0:00".
                display = "0:0" + timeChars[0]
            } else if (timeType == 2) {
                display = "0:" + timeChars[0] + timeChars[1]
            } else if (timeType == 3) {
                display = timeChars[0] + ":" + timeChars[1] + timeChars[2]
            } else if (timeType == 4) {
                // Four digits are read as MM:SS, e.g. "1030" shows "10:30".
                display = timeChars[0].toString() + "" + timeChars[1] + ":" + timeChars[2] + timeChars[3]
            } else if (timeType == 6) {
                // Six digits are read as HH:MM:SS with a trailing quote, e.g. "123456" shows
                // 12:34:56".
                display = timeChars[0].toString() + "" + timeChars[1] + ":" + timeChars[2] + timeChars[3] + ":" + timeChars[4] + timeChars[5] + "\""
            } else {
                // Seven or more digits fall back to "0:00".
                display = "0:00"
            }

            binding.playTime.text = display
            binding.playTime.visibility = View.VISIBLE
        } else {
            binding.playTime.visibility = View.GONE
        }

        AppLog.debug(TAG, "bind() - item :$item")
        // Requests the 1280_720 size of the horizontal poster and shows img_default_player if
        // loading fails.
        ImageLoader.loadImage(ImageInfo.Builder(poster, clip.content.posterFilenameH).sizeSpec("1280_720")
                .errorId(R.drawable.img_default_player).build())

        // A new control listener is set on every bind, replacing the one from the holder's
        // previous item.
        player.setUiEventListener(PlayerControlListener())

        // Resets a recycled holder to the idle look, because it may still show the playing state
        // of an earlier item.
        poster.visibility = View.VISIBLE

        dimmed.visibility = View.VISIBLE
        binding.title.setTextColor(Color.parseColor("#80ffffff"))
        binding.subTitle.setTextColor(Color.parseColor("#80f46534"))
        playButton.visibility = View.VISIBLE
        binding.playTime.visibility = View.VISIBLE

        // PiP mode always turns autoplay off for the row.
        val isAutoPlayEnabled = if (Global.getInstance().isPipMode) {
            false
        } else {
            // Unlike isAutoPlayEnabled(), this cast has no fallback, so the preference must hold a
            // Boolean.
            SharedPrefUtil.getValue(itemView.context, "TYPE_BOOLEAN_PLAYER_AUTO_PLAY") as Boolean
        }

        // Playback is requested when autoplay is on and this row is the adapter's clipCount, or
        // when onPlayClick marked this row as currentStateValue. For example, clipCount=2 with
        // autoplay on plays row 2. With autoplay off, row 2 plays only if currentStateValue is 2.
        if ((isAutoPlayEnabled && ClipBlockListAdapter.clipCount == adapterPosition) || ClipBlockFragment.currentStateValue == adapterPosition) {
            if (isAutoPlayEnabled) {
                // The first autoplay bind sends page_show followed by the play log; later binds of
                // this holder send only the play log.
                if (bindCount == 0) {
                    MenuNaviBuilder().setPageId("/category/clip_view_all").setActionId("page_show")
                            .setActionBody(MenuNaviActionBodyItem().apply {
                                target = clip.content.keywrdVal
                                menu_name = clip.menuName
                                menu_id = clip.menuId
                                category = if (isAutoPlayEnabled()) {
                                    "자동재생"
                                } else {
                                    "자동재생불가"
                                }
                            })
                            .setContentsBody(MenuNaviContentsBodyItem().apply {
                                episode_id = clip.content.epsdId
                                // Strips braces from the id, e.g. "{x}" becomes "x". The
                                // ClipBlockMessage(6) bundle below keeps the raw value.
                                episode_resolution_id = clip.content.epsdRsluId?.replace("{", "")
                                ?.replace("}", "")
                                type = "vod"
                                title = clip.content.title
                            })
                            .send()
                    sendPlayLog()
                } else {
                    sendPlayLog()
                }
            }

            // The fragment receives the raw epsdRsluId under "episodeResolutionId".
            val msg = ClipBlockFragment.ClipBlockMessage(6)
            val bundle = Bundle()
            bundle.putString("episodeResolutionId", clip.content.epsdRsluId)
            msg.bundle = bundle
            EventBus.getDefault().post(msg)
        } else {
            // Binding any row outside the play condition stops the shared player, whichever row
            // owns it.
            stopPlay()
        }

        bindCount++
    }

    /**
     * Sends the click.contents.play log with result "auto", built from the clip currently held by
     * the binding.
     */
    private fun sendPlayLog() {
        val contentsBody = MenuNaviContentsBodyItem()
        binding.clip?.let { item ->
            item.content?.let {
                contentsBody.apply {
                    // The title is prefixed with the broadcast sequence and "회 ", e.g. sequence 3
                    // and title "A" give "3회 A".
                    title = it.brcastTseqNm + "회 " + it.title
                    type = "vod"
                    episode_id = it.epsdId
                    episode_resolution_id = it.epsdRsluId?.replace("{", "")?.replace("}", "")
                    // chunked(2) splits "013045" into ["01","30","45"], giving 3600 + 1800 + 45 =
                    // 5445 seconds. Fewer than three chunks (under five chars) makes the index
                    // access throw.
                    it.playTmsHms?.chunked(2)?.let { time ->
                        if (time.isNotEmpty()) {
                            running_time = ((time[0].toInt() * 3600) + (time[1].toInt() * 60) + time[2].toInt()).toString()
                        }
                    }
                }
            }
        }

        val actionBody = MenuNaviActionBodyItem()
        // Uses let rather than ?.let, so the action body is still sent with null fields when there
        // is no clip.
        binding.clip.let { item ->
            actionBody.apply {
                target = item?.content?.keywrdVal
                menu_name = item?.menuName
                menu_id = item?.menuId
                result = "auto"
            }
        }

        MenuNaviBuilder()
                .setPageId("/category/clip_view_all")
                .setActionId("click.contents.play")
                .setActionBody(actionBody)
                .setContentsBody(contentsBody)
                .send()
    }

    /**
     * Receives UI events from this row's player controls.
     */
    inner class PlayerControlListener : EmptyHttpMediaViewListener() {

        /**
         * The log is chosen from the player state before anything changes. States 1 and 5 log
         * click.contents.play, and every other state logs click.contents.pause.
         */
        override fun onPlayPauseClick() {
            AppLog.debug(TAG, "onPlayPauseClick()")

            run {
                val contentsBody = MenuNaviContentsBodyItem()
                binding.clip?.let { item ->
                    item.content?.let {
                        contentsBody.apply {
                            title = it.brcastTseqNm + "회 " + it.title
                            type = "vod"
                            episode_id = it.epsdId
                            episode_resolution_id = it.epsdRsluId?.replace("{", "")?.replace("}", "")
                            it.playTmsHms?.chunked(2)?.let { time ->
                                if (time.isNotEmpty()) {
                                    running_time = ((time[0].toInt() * 3600) + (time[1].toInt() * 60) + time[2].toInt()).toString()
                                }
                            }
                        }
                    }
                }

                val pauseContentsBody = MenuNaviContentsBodyItem()
                binding.clip?.let { item ->
                    item.content?.let {
                        pauseContentsBody.apply {
                            title = binding.clip?.content?.title
                            type = "vod"
                            episode_id = binding.clip?.content?.epsdId
                            episode_resolution_id = binding.clip?.content?.epsdRsluId?.replace("{", "")?.replace("}", "")
                            // seekMax - (seekMax - seekPosition) reduces to seekPosition, then
                            // divides by 1000. For example, max 60000 and position 15000 give
                            // "15".
                            running_time = ((player.getControlPanel().getSeekMax() - (player.getControlPanel().getSeekMax() - player.getControlPanel().getSeekPosition())) / 1000).toString()
                        }
                    }
                }

                val actionBody = MenuNaviActionBodyItem()
                binding.clip.let { item ->
                    actionBody.apply {
                        target = item?.content?.keywrdVal
                        menu_name = item?.menuName
                        menu_id = item?.menuId
                        result = "user"
                    }
                }
                AppLog.error("player.getState()", "${player.getState()}")
                if (player.getState() == 5 || player.getState() == 1) {
                    MenuNaviBuilder().setPageId("/category/clip_view_all").setActionId("click.contents.play").setActionBody(actionBody).setContentsBody(contentsBody).send()
                } else {
                    MenuNaviBuilder().setPageId("/category/clip_view_all").setActionId("click.contents.pause").setContentsBody(pauseContentsBody).setActionBody(actionBody).send()
                }
            }
            // In state 1, onPlayClick also runs: it sends its own play log, resumes the player and
            // makes this row current.
            if (player.getState() == 1) {
                onPlayClick(playButton)
            }

            player.getPlaySpeed()
        }

        override fun onCloseRequested() {
            AppLog.debug(TAG, "onFullScreenToggleClick()")
            // Opens the full player without the origin content flag; openFullPlayer stops the
            // player first if it is prepared.
            openFullPlayer(false)
        }

        /**
         * The inline clip player never offers picture-in-picture.
         */
        override fun canEnterPip(): Boolean = false

        override fun onSettingsClicked() {
            // The settings button opens the full player with playOriginContent set to true.
            playFullScreen()
        }
    }

    /**
     * Stops this row's player only when it is prepared. It then posts ClipBlockMessage(5) with the
     * row position taken from itemView.tag and the origin-content flag.
     */
    private fun openFullPlayer(playOriginContent: Boolean) {
        AppLog.debug(TAG, "goClipFullPlayer()")

        player.takeIf { it.isPrepared() }?.let {
            it.stop()
        }

        val msg = ClipBlockFragment.ClipBlockMessage(5)
        val bundle = Bundle()
        bundle.putInt("position", itemView.tag as Int)
        bundle.putBoolean("playOriginContent", playOriginContent)
        msg.bundle = bundle
        EventBus.getDefault().post(msg)
    }

    private fun isAutoPlayEnabled(): Boolean {
        val pref  = SharedPrefUtil.getValue(itemView.context, "TYPE_BOOLEAN_PLAYER_AUTO_PLAY")

        // The safe cast gives false when the preference is missing or is not a Boolean.
        return pref as? Boolean ?: false
    }

    /**
     * Returns the stored definition, 1 when nothing is stored, and 0 when the context is null.
     */
    private fun loadLastDefinition(context: Context?): Int {
        return context?.let {
            SharedPrefUtil.getValueOrDefault(it, "TYPE_INTEGER__LAST_SELECTED_DEFINITION", 1) as Int
        } ?: 0
    }

    private fun saveLastDefinition(context: Context?, definition: Int) {
        context?.let {
            SharedPrefUtil.putValue(it, "TYPE_INTEGER__LAST_SELECTED_DEFINITION", definition)
        }
    }

    fun playFullScreen() {
        openFullPlayer(true)
    }

    /**
     * Logs click.clip_story.button with a position of "sortSeq@totalCount", e.g. "3@20", then
     * opens the full player without the origin content flag.
     */
    fun onSynopsisClick(v: View) {

        AppLog.error(TAG, "onLaunchSynopsisClicked()")

        run {
            val contentsBody = MenuNaviContentsBodyItem()
            binding.clip?.let { item ->
                item.content?.let {
                    contentsBody.apply {
                        title = it.brcastTseqNm + "회 " + it.title
                        type = "vod"
                        episode_id = it.epsdId
                        episode_resolution_id = it.epsdRsluId?.replace("{", "")?.replace("}", "")
                    }
                }
            }

            val actionBody = MenuNaviActionBodyItem()
            binding.clip.let { item ->
                actionBody.apply {
                    target = item?.content?.keywrdVal
                    menu_name = item?.menuName
                    menu_id = item?.menuId
                    position = "${item?.content?.sortSeq}@${item?.totalCount}"
                }
            }
            MenuNaviBuilder().setPageId("/category/clip_view_all").setActionId("click.clip_story.button").setActionBody(actionBody).setContentsBody(contentsBody).send()
        }
        openFullPlayer(false)
    }

    /**
     * A user play logs result "user", unmutes, releases a live stream held by the shared player
     * and resumes this row's view. It then makes this row current in both shared indexes and posts
     * ClipBlockMessage(1).
     */
    fun onPlayClick(v: View) {
        AppLog.debug(TAG, "onPlayClick()")

        run {
            val contentsBody = MenuNaviContentsBodyItem()
            binding.clip?.let { item ->
                item.content?.let {
                    contentsBody.apply {
                        title = it.brcastTseqNm + "회 " + it.title
                        type = "vod"
                        episode_id = it.epsdId
                        episode_resolution_id = it.epsdRsluId?.replace("{", "")?.replace("}", "")
                        it.playTmsHms?.chunked(2)?.let { time ->
                            if (time.isNotEmpty()) {
                                running_time = ((time[0].toInt() * 3600) + (time[1].toInt() * 60) + time[2].toInt()).toString()
                            }
                        }
                    }
                }
            }

            val actionBody = MenuNaviActionBodyItem()
            binding.clip.let { item ->
                actionBody.apply {
                    target = item?.content?.keywrdVal
                    menu_name = item?.menuName
                    menu_id = item?.menuId
                    result = "user"
                }
            }
            MenuNaviBuilder().setPageId("/category/clip_view_all").setActionId("click.contents.play").setActionBody(actionBody).setContentsBody(contentsBody).send()
        }
        // A user tap always starts with sound, whether the global mute is unset or on.
        if (Global.getInstance().isMuteUnset || Global.getInstance().isMute) {
            player.setMuted(false)
        }

        ClipBlockListAdapter.let {
            val player = it.mediaView
            // For live streams, the position is saved only when it is positive, and the stream is
            // stopped before another row becomes current.
            if (player != null && player.isLiveStream()) {
                val pos = player.getCurrentPosition()
                if (pos > 0) {
                    it.selectedIds[it.clipCount] = pos
                }
                player.stop()
            }
        }

        // Resumes this row's own view, which can differ from the shared mediaView handled just
        // above.
        player.resumePlayback()

        // clipCount clamps a negative adapter position to 0, while currentStateValue takes the raw
        // value, which can be -1.
        ClipBlockListAdapter.clipCount = if (bindingAdapterPosition < 0) 0 else bindingAdapterPosition
        ClipBlockFragment.currentStateValue = bindingAdapterPosition

        EventBus.getDefault().post(ClipBlockFragment.ClipBlockMessage(1))
    }

    /**
     * Starts this row's playback from product info, or shows a ClipBlockMessage(7) dialog and
     * returns when the info is missing or unusable.
     */
    fun playContent(streamingInfo: RespProductInfo?, item: ClipBlockVODItem?) {

        AppLog.error(TAG, "playContent()")

        if (streamingInfo == null) {
            val msg = ClipBlockFragment.ClipBlockMessage(7)
            val bundle = Bundle()
            bundle.putString("title", "안내")
            bundle.putString("message", "일시적으로 시청이 불가합니다.\n잠시 후 다시 이용해 주세요.")
            msg.bundle = bundle
            EventBus.getDefault().post(msg)
        }

        // A null response also clears currentStateValue, so a later bind does not request playback
        // for this row again through that condition.
        if (streamingInfo == null) {
            if (ClipBlockFragment.currentStateValue != -1) {
                ClipBlockFragment.currentStateValue = -1
            }
            AppLog.error(TAG, "playContent() - streamingInfo NULL!")
            return
        }

        // Reading and then writing back saves the default of 1 on the first play, and later plays
        // reuse the stored choice.
        val definition = loadLastDefinition(player.context)
        saveLastDefinition(player.context, definition)

        // The Triple's first element is passed to setSelectedDefinition, the second to
        // setDataSourceWithOptions and the third to setDrmInfo.
        val source = streamingInfo.findSourceByDefinition(definition)
        // isNullOrEmpty is true for a null source as well as for empty DRM info, so either case
        // takes the service-notice branch.
        val isWidevine = !source?.third.isNullOrEmpty()

        if (!isWidevine) {
            ClipBlockFragment.currentStateValue = -1

            val msg = ClipBlockFragment.ClipBlockMessage(7)
            val bundle = Bundle()
            bundle.putString("title", "서비스 이용 안내")
            bundle.putString("message", "선택하신 콘텐츠는 편성 정보 변경으로\n모바일 B tv에서 이용하실 수 없습니다.\n다른 콘텐츠를 이용해 주세요.\n이용에 불편을 드려 죄송합니다.")
            msg.bundle = bundle
            EventBus.getDefault().post(msg)
            return
        }

        // While the mute setting is unset, autoplay clips start muted and other plays follow the
        // preference. Once it is set, the global mute flag decides.
        val muted = if (Global.getInstance().isMuteUnset) {
            isAutoPlayEnabled()
        } else {
            Global.getInstance().isMute
        }

        AudioMirrorHelper.AudioMirrorUtil.apply {
            // When audio mirroring is connected and playback would be audible, a dialog is shown
            // instead. Its callback calls playContent again with the same arguments.
            if (isAudioMirrorConnected(itemView.context) && !muted) {
                showEarphoneOffDialog(itemView.context, { playContent(streamingInfo, item) })
                return
            }
        }

        // Stops whatever row currently owns the shared player and removes its listeners before
        // this row takes over.
        stopPlay()

        PlaybackLogger.params = PlaybackLogger.Params(item?.content, streamingInfo)

        // Cleared so the currentStateValue branch in bind no longer matches; a rebind requests
        // playback again only through the autoplay condition.
        ClipBlockFragment.currentStateValue = -1

        ClipBlockListAdapter.run {
            // clipCount is pointed at this row (negative positions become 0), so the position read
            // at startPlaybackAt and later saves use this row's slot.
            clipCount = if (adapterPosition < 0) {
                0
            } else {
                adapterPosition
            }
        }

        // Hides the overlay and switches the text to full opacity (#ff alpha) while playing.
        poster.visibility = View.GONE
        dimmed.visibility = View.GONE
        playButton.visibility = View.GONE
        playTime.visibility = View.GONE
        binding.title.setTextColor(Color.parseColor("#ffffffff"))
        binding.subTitle.setTextColor(Color.parseColor("#fff46534"))

        AppLog.debug(TAG, "playContent() isWidevineDrm : $isWidevine")

        source?.let {
            player.setDataSourceWithOptions(source.second, null, null)

            if (isWidevine) {
                player.setDrmInfo(source.third!!)
            }

            // On API 24 and below, the player's SurfaceView is taken off the top z-order layers.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                player.getSurfaceView()?.apply {
                    setZOrderOnTop(false)
                    setZOrderMediaOverlay(false)
                }
            }

            player.setComingSoon(true)

            player.setMuted(muted)

            // The elvis operator binds tighter than <=, so a null or empty originEpisodeId gives 0
            // and hides the origin-content button.
            player.setPlayOriginContentVisibility(if (item?.originEpisodeId?.length ?: 0 <= 0) {
                View.GONE
            } else {
                View.VISIBLE
            })

            ClipBlockListAdapter.run {
                player.startPlaybackAt(selectedIds[clipCount])

                player.getControlPanel().setSelectedDefinition(it.first)

                // Registering this view as mediaView is what lets stopPlay, onPlayClick and
                // PlaybackListener reach it.
                mediaView = player

                // Clearing before adding keeps exactly one PlaybackListener on the player, even
                // across repeated plays.
                mediaView!!.clearOnMediaEventListeners2()
                mediaView!!.addListener(PlaybackListener())
            }

        } ?: run {
            val msg = ClipBlockFragment.ClipBlockMessage(7)
            val bundle = Bundle()
            bundle.putString("title", "안내")
            bundle.putString("message", "재생 정보가 없습니다.")
            msg.bundle = bundle
            EventBus.getDefault().post(msg)
        }
    }

    /**
     * Saves the current position of the shared player under clipCount before stopping it, then
     * clears the playback log parameters. Only a playing clip is still clipCount's own: a paused one
     * was saved at its pause, and a stopped or ended one holds no position.
     */
    private fun stopPlay() {

        AppLog.debug(TAG, "playStop()")
        ClipBlockListAdapter.let {
            it.mediaView?.let { player ->
                if (player.isLiveStream()) {
                    it.selectedIds[it.clipCount] = player.getCurrentPosition()
                }

                player.stop()
                // Removing the listeners keeps a stopped player's callbacks from writing into
                // selectedIds for whichever row later becomes clipCount.
                player.clearOnMediaEventListeners2()
            }
        }

        // Clearing the params means the playback logger no longer holds this clip's content or
        // streaming info.
        PlaybackLogger.params = null
    }
}
