/*
 * Binds one coming-soon VOD row (poster, badges, alarm and rating buttons) and drives an inline
 * player for it. User actions are not handled here; they post ComingSoonFragment.ComingSoonMessage
 * events with a numeric code and a Bundle through EventBus. Playback is shared between rows
 * through static fields on ComingSoonListAdapter: mediaView is the player currently playing,
 * selectedTag is the adapter position it belongs to, and pendingIds holds saved positions keyed by
 * that tag. A play click records the tag and ComingSoonFragment.requestCode and posts code 1.
 * playContent2 then receives the preview info, stops the previous player, picks a source and
 * starts this row's player. Listeners restore the poster overlay on buffering or error, and
 * toggleScreenOrientation2 switches between inline and full-screen layouts.
 */
package com.evtavik.smartrc.comingsoon.recycler.holder

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.comingsoon.ComingSoonFragment
import com.evtavik.smartrc.comingsoon.recycler.ComingSoonAdapter
import com.evtavik.smartrc.comingsoon.recycler.ComingSoonListAdapter
import com.evtavik.smartrc.comingsoon.recycler.ListItem
import com.evtavik.smartrc.comingsoon.recycler.item.ComingsoonVODItem
import com.evtavik.smartrc.databinding.ComingSoonItemBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.media.player.HttpMediaView
import com.evtavik.smartrc.media.player.PlayerListenerAdapter
import com.evtavik.smartrc.media.player.ui.EmptyHttpMediaViewListener
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.server.scs.RespPreviewInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus

class ComingsoonVodViewHolder(parent: ViewGroup) : ComingSoonAdapter.ItemViewHolder<ListItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_comingsoon_item, parent, false)) {

	/**
	 * DataBindingUtil.bind returns null when the inflated layout has no data binding, so the !!
	 * makes construction fail fast instead of failing later on first use.
	 */
	private val binding: ComingSoonItemBinding = DataBindingUtil.bind<ComingSoonItemBinding>(itemView)!!
	private val playerView: HttpMediaView = binding.player
	private val posterView: ImageView = binding.poster
	private val dimView: ImageView = binding.dimed
	private val playButton: ImageButton = binding.playButton
	private val mainLayout: ConstraintLayout = binding.mainLayout

	private val oceanView: View = binding.ivOcean
	private val adultView: View = binding.ivAdult
	private val alarmButton: View = binding.alarmBtn
	private val ratingButton: View = binding.ratingBtn
	private val logTag = "ComingsoonVODViewHolder"

	private fun isAutoPlayEnabled(): Boolean {
		// Falls back to false when the preference is absent or is not a Boolean.
		return SharedPrefUtil.getValue(itemView.context, "TYPE_BOOLEAN_PLAYER_AUTO_PLAY") as? Boolean ?: false
	}

	override fun bind(item: ListItem, position: Int) {
		val item = item as ComingsoonVODItem

		binding.item = item
		binding.holder = this

		// The click handlers read this tag back with "as Int" as the row's position, so it holds
		// the position from the most recent bind.
		itemView.tag = adapterPosition

		// 포스터
		ImageLoader.loadImage(ImageInfo.Builder(posterView, item.contents.horizonPoster)
				.sizeSpec("1280_0")
				.errorId(R.drawable.img_default_player)
				.build())
		alarmButton.isSelected = item.isNotification
		setRating(item.isLiked)

		if (item.contents.isMonthly) {
			ImageLoader.loadImage(ImageInfo.Builder(oceanView, item.contents.ppmGridImgPath).sizeSpec("0_0_A20").build())
		}

		playerView.setUiEventListener(ComingsoonPlayerListener())
		posterView.visibility = View.VISIBLE
		dimView.visibility = View.VISIBLE

		oceanView.visibility = if (item.contents.isMonthly) View.VISIBLE else View.GONE
		// The adult badge shows when watchCode is "19" or adultCode is "01" or "03"; any other
		// combination hides it.
		adultView.visibility = if (item.contents.watchCode == "19" || (item.contents.adultCode == "01" || item.contents.adultCode == "03")) View.VISIBLE else View.GONE

		playButton.visibility = View.VISIBLE

		var isAutoPlay = false
		// In PIP mode isAutoPlay stays false, so only a pending requestCode can start playback
		// from bind.
		if (!Global.instance.isPipMode) {
			isAutoPlay = SharedPrefUtil.getValue(itemView.context, "TYPE_BOOLEAN_PLAYER_AUTO_PLAY") as Boolean
		}

		// Since && binds tighter than ||, a requestCode equal to this row's position triggers code
		// 6 on its own, even in PIP mode or with auto-play off. Example: after a play click on row
		// 3 sets requestCode to 3, rebinding row 3 posts code 6 with its episodeResolutionId.
		if (!Global.instance.isPipMode && isAutoPlay && ComingSoonListAdapter.selectedTag == adapterPosition || ComingSoonFragment.requestCode == adapterPosition) {
			val message = ComingSoonFragment.ComingSoonMessage(6)
			val bundle = Bundle()
			bundle.putString("episodeResolutionId", item.contents.episodeResolutionId)
			message.params = bundle
			EventBus.getDefault().post(message)
			// Returning here skips releaseSharedPlayer, so the row that is about to play does not
			// stop the shared player.
			return
		}
		releaseSharedPlayer()
	}

	/**
	 * For a live stream, the current position is saved under selectedTag before stop(), and
	 * another ComingsoonPlaybackListener is attached to the shared player.
	 */
	private fun releaseSharedPlayer() {
		ComingSoonListAdapter.mediaView?.apply {
			if (isLiveStream()) {
				ComingSoonListAdapter.pendingIds[ComingSoonListAdapter.selectedTag] = getCurrentPosition()
				addListener(ComingsoonPlaybackListener())
			}
			stop()
		}
	}

	/**
	 * Updates both the button and the bound item, so a rebind of the row shows the same alarm
	 * state.
	 */
	fun setAlarmSelected(selected: Boolean) {
		alarmButton.isSelected = selected
		binding.item?.isNotification = selected
	}

	fun isFullScreen(): Boolean {
		// Full screen is inferred only from the layout height, which toggleScreenOrientation2
		// switches between MATCH_PARENT and WRAP_CONTENT.
		return mainLayout.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT
	}

	fun setRating(liked: Boolean?) {
		// Three states: true gives the focused icon, false gives the "down" icon, and null gives
		// the neutral icon, each with a tablet variant. The value is then written back to the
		// item.
		var resId = if (liked == true) {
			if (Utils2.isTablet2()) R.drawable.ic_release_rating_foc_t else R.drawable.ic_release_rating_foc
		} else if (liked == false) {
			if (Utils2.isTablet2()) R.drawable.ic_release_rating_down_foc_t else R.drawable.ic_release_rating_down_foc
		} else {
			if (Utils2.isTablet2()) R.drawable.ic_release_rating_nor_t else R.drawable.ic_release_rating_nor
		}
		ratingButton.setBackgroundResource(resId)
		binding.item?.isLiked = liked
	}

	fun onAlarmClick(view: View) {
		val message = ComingSoonFragment.ComingSoonMessage(4)
		val bundle = Bundle()
		AppLog.debug(logTag, "isSelected : ${view.isSelected}, position : ${itemView.tag as Int}")
		// Requests the opposite of the current selection; the button itself changes only when
		// setAlarmSelected is called.
		bundle.putBoolean("alarm", !view.isSelected)
		bundle.putInt("position", itemView.tag as Int)
		message.params = bundle
		EventBus.getDefault().post(message)
	}

	fun onStoryClick(view: View) {
		val contentsBody = MenuNaviContentsBodyItem()

		binding.item?.contents?.also {
			// Unapproved content shows a toast and returns before anything is logged or posted.
			if (!it.isApproval) {
				Utils2.showLongCustomToast(itemView.context, it.dudateToast)
				return
			}
			contentsBody.title = it.title ?: ""
			contentsBody.type = "vod"
			contentsBody.episode_id = it.epsodeId
		}

		MenuNaviBuilder()
				.setPageId("/scheduled")
				.setActionId("click.movie.story")
				.setContentsBody(contentsBody)
				.send()

		// Stops this row's player before code 5 is posted with the row's position.
		if (playerView.isLiveStream()) {
			playerView.stop()
		}

		val message = ComingSoonFragment.ComingSoonMessage(5)
		val bundle = Bundle()
		bundle.putInt("position", itemView.tag as Int)
		message.params = bundle
		EventBus.getDefault().post(message)
	}

	fun onPlayClick2(view: View) {

		AppLog.debug(logTag, "onPlayClick()")

		// Forces sound on when the global mute is unset or on, so a manual play is never silent.
		if (Global.instance.isMuteUnset || Global.instance.isMute) {
			playerView.setMuted(false)
		}

		// 기존 로딩된 주소의 현재 재생 위치 확보
		ComingSoonListAdapter.mediaView?.apply {
			// Only a positive position is saved, so an unstarted player cannot overwrite an
			// earlier saved position with 0.
			if (isLiveStream()) {
				val position = getCurrentPosition()
				if (position > 0) {
					ComingSoonListAdapter.pendingIds[ComingSoonListAdapter.selectedTag] = position
				}
			}
		}

		// Example: for a detached holder (-1), selectedTag becomes 0 while requestCode keeps -1.
		ComingSoonListAdapter.selectedTag = if (bindingAdapterPosition < 0) 0 else bindingAdapterPosition
		ComingSoonFragment.requestCode = bindingAdapterPosition

		EventBus.getDefault().post(ComingSoonFragment.ComingSoonMessage(1))

		MenuNaviBuilder()
				.setPageId("/scheduled")
				.setActionId("click.scheduled_movie.play")
				.setContentsBody(MenuNaviContentsBodyItem().apply {
					type = "vod"
					title = binding.item?.contents?.title
					episode_id = binding.item?.contents?.epsodeId
					// Braces are stripped for the log, so "{abc}" is sent as "abc".
					episode_resolution_id = binding.item?.contents?.episodeResolutionId?.replace("{", "")?.replace("}", "")
				})
				.send()
	}

	fun onDetailClick(view: View) {
		val message = ComingSoonFragment.ComingSoonMessage(3)
		val bundle = Bundle()
		bundle.putInt("position", itemView.tag as Int)
		message.params = bundle
		EventBus.getDefault().post(message)
	}

	/**
	 * Expected to run after the preview info for this row is fetched. A null info posts a code-7
	 * notice, and so does a source without DRM data; otherwise playback of the chosen source
	 * starts.
	 */
	fun playContent2(info: RespPreviewInfo?) {
		AppLog.error(logTag, "playContent()")

		releaseSharedPlayer()

		if (info == null) {
			AppLog.error(logTag, "playContent() there is no streaming information.")
			// The notice is posted only while a request is pending; resetting requestCode to -1
			// stops it repeating.
			if (ComingSoonFragment.requestCode != -1) {
				ComingSoonFragment.requestCode = -1
				val message = ComingSoonFragment.ComingSoonMessage(7)
				val bundle = Bundle()
				bundle.putString("title", "안내")
				bundle.putString("message", "일시적으로 시청이 불가합니다.\n잠시 후 다시 이용해 주세요.")
				message.params = bundle
				EventBus.getDefault().post(message)
			}
			return
		}
		// Yields 1 when nothing has been saved yet (0 if the context is null), and writing it back
		// stores that default.
		var definition = getLastSelectedDefinition(playerView.context)
		setLastSelectedDefinition(playerView.context, definition)

		// 선택한 화질
		val pair = info.findSourceByDefinition(definition)
		// The source triple carries the definition first, the data source second and the DRM info
		// third; only a non-empty third item lets playback continue.
		val isWidevineDrm = !pair?.third.isNullOrEmpty()

		// DRM 정보가 없는 콘텐츠는 안내 팝업 표시
		if (!isWidevineDrm) {
			ComingSoonFragment.requestCode = -1
			val message = ComingSoonFragment.ComingSoonMessage(7)
			val bundle = Bundle()
			bundle.putString("title", "서비스 이용 안내")
			bundle.putString("message", "선택하신 콘텐츠는 편성 정보 변경으로\n모바일 B tv에서 이용하실 수 없습니다.\n다른 콘텐츠를 이용해 주세요.\n이용에 불편을 드려 죄송합니다.")
			message.params = bundle
			EventBus.getDefault().post(message)
			return
		}

		// While the global mute is unset, the player is muted exactly when auto-play is enabled;
		// otherwise it follows the global flag.
		val mute: Boolean = if (Global.instance.isMuteUnset) isAutoPlayEnabled() else Global.instance.isMute
		val audioMirrorHelper = AudioMirrorHelper.AudioMirrorUtil
		// When audio mirroring is connected and sound would play, a dialog is shown first; its
		// callback calls playContent2 again with the same info, and this call returns without
		// playing.
		if (audioMirrorHelper.isAudioMirrorConnected(itemView.context) && !mute) {
			audioMirrorHelper.showEarphoneOffDialog(
                    itemView.context, {
                playContent2(info)
            })
			return
		}
		ComingSoonFragment.requestCode = -1
		ComingSoonListAdapter.selectedTag = if (adapterPosition < 0) 0 else adapterPosition
		posterView.visibility = View.GONE
		dimView.visibility = View.GONE
		playButton.visibility = View.GONE
		AppLog.debug(logTag, "playContent() isWidevineDrm : $isWidevineDrm")
		// pair is non-null here because the DRM check above already returned for a null pair.
		playerView.setDataSourceWithOptions(pair!!.second, null, null)

		if (isWidevineDrm) {
			playerView.setDrmInfo(pair.third!!)
		}

		// SDK 24 이하에서는 서피스뷰 Z-order 초기화
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
			playerView.getSurfaceView()?.apply {
				setZOrderOnTop(false)
				setZOrderMediaOverlay(false)
			}
		}
		playerView.setComingSoon(true)
		playerView.setMuted(mute)
		// Resumes from the pendingIds entry for the selected row.
		playerView.startPlaybackAt(ComingSoonListAdapter.pendingIds[ComingSoonListAdapter.selectedTag])

		playerView.getControlPanel().apply {
			setSelectedDefinition(pair.first)
		}
		ComingSoonListAdapter.mediaView = playerView
		// Removing old listeners before adding one keeps a single ComingsoonPlaybackListener on
		// the shared player.
		ComingSoonListAdapter.mediaView!!.clearOnMediaEventListeners2()
		ComingSoonListAdapter.mediaView!!.addListener(ComingsoonPlaybackListener())
	}

	inner class ComingsoonPlaybackListener : PlayerListenerAdapter() {

		override fun onResume2() {
			super.onResume2()
			AppLog.debug(logTag, "onStopped()")
		}

		override fun onPause2() {
			super.onPause2()
			AppLog.debug(logTag, "onPaused()")

			// A pause saves the shared player's current position for the selected row.
			ComingSoonListAdapter.mediaView?.also {
				ComingSoonListAdapter.pendingIds.set(ComingSoonListAdapter.selectedTag, it.getCurrentPosition());
			}
		}

		override fun onBuffering() {
			super.onBuffering()
			AppLog.debug(logTag, "onCompletion()")
			// Passing true stores -1 for the row instead of a position.
			saveLastPosition(true)
		}

		override fun onError(errorCode: Int) {
			super.onError(errorCode)
			AppLog.debug(logTag, "onError() $errorCode")
			saveLastPosition(false)
		}

		private fun saveLastPosition(isEnd: Boolean) {
			posterView.visibility = View.VISIBLE
			dimView.visibility = View.VISIBLE
			playButton.visibility = View.VISIBLE
			// With isEnd false, the shared player's current position is stored for the row.
			ComingSoonListAdapter.pendingIds[ComingSoonListAdapter.selectedTag] = if (isEnd) -1 else ComingSoonListAdapter.mediaView?.getCurrentPosition()!!
			// Playback leaving the screen in landscape returns the layout to the inline form.
			if (playerView.isLandscape()) {
				toggleScreenOrientation2()
			}
		}
	}


	fun toggleScreenOrientation2() {
		playerView.setLandscape(!playerView.isLandscape())
		// isFullScreen is read before the height changes, so it describes the state being left.
		// Example: WRAP_CONTENT gives false, the height becomes MATCH_PARENT, and the ratio and
		// margins are cleared.
		val isFullScreen = mainLayout.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT
		AppLog.debug(logTag, "toggleScreenOrientation() $isFullScreen")

		mainLayout.layoutParams.height = if (isFullScreen) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT

		// 영상컨테이너에 대한 비율조정
		(playerView.layoutParams as ConstraintLayout.LayoutParams)
			.apply {
				// Only for the "land" tag: the width share is 0.5 when returning inline and
				// 0.99999 when going full screen.
				if (playerView.tag == "land") {
					matchConstraintPercentWidth = if (isFullScreen) 0.5f else 0.99999f
				}
				dimensionRatio = if (isFullScreen) "H, 16:9" else null
				bottomToBottom = if (isFullScreen) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
			}

		// 영상컨테이너에 대한 마진 조정
		// 탭은 recyclerItem의 부모가 RelativeLayout, 폰은 RecyclerView
		val params = when {
			// Tablet rows sit in a RelativeLayout and phone rows in the RecyclerView; if the cast
			// fails, params is null and no margins change.
			Utils2.isTablet2() -> (mainLayout.layoutParams as? RelativeLayout.LayoutParams)
			else -> (mainLayout.layoutParams as? RecyclerView.LayoutParams)
		}
		params?.apply {
			leftMargin = if (isFullScreen) Utils2.dpToPx(mainLayout.context, 10) else 0
		}
		params?.apply {
			rightMargin = if (isFullScreen) Utils2.dpToPx(mainLayout.context, 10) else 0
		}
		params?.apply {
			// When returning inline, the top margin is 12dp for the "land" tag and 20dp otherwise.
			topMargin = if (isFullScreen) (if (playerView.tag == "land") Utils2.dpToPx(mainLayout.context, 12) else Utils2.dpToPx(mainLayout.context, 20)) else 0
		}

		EventBus.getDefault().post(ComingSoonFragment.ComingSoonMessage(2).apply {
			this.params = Bundle().apply {
				putBoolean("isFullScreen", isFullScreen)
				putString("layoutOrientation", playerView.tag as String)
			}
		})

		// The page view is logged only when entering full screen.
		if (!isFullScreen) {
			MenuNaviBuilder()
					.setPageId("/play")
					.setActionId("page_show")
					.setActionBody(MenuNaviActionBodyItem().apply {
						category = "scheduled"
					})
					.also {
						PlaybackLogger.applyParams(it, PlaybackLogger.params)
					}
					.send()
		}
	}

	inner class ComingsoonPlayerListener : EmptyHttpMediaViewListener() {

		override fun onBack() {
			toggleScreenOrientation2()
		}

		override fun onControlsTapped() {
			super.onControlsTapped()

			// When the player reports state 1, a tap on the controls behaves like pressing the
			// play button.
			if (playerView.getState() == 1) {
				onPlayClick2(playButton)
			}
		}

		override fun onCloseRequested() {
			toggleScreenOrientation2()
		}

		/**
		 * Picture-in-picture is refused for this player.
		 */
		override fun canEnterPip(): Boolean {
			return false
		}
	}

	private fun getLastSelectedDefinition(context: Context?): Int {
		var result = 0
		if (context != null) {
			result = SharedPrefUtil.getValueOrDefault(context, "TYPE_INTEGER__LAST_SELECTED_DEFINITION", 1) as Int
		}
		return result
	}

	private fun setLastSelectedDefinition(context: Context?, definition: Int) {
		if (context != null) {
			SharedPrefUtil.putValue(context, "TYPE_INTEGER__LAST_SELECTED_DEFINITION", definition)
		}
	}
}
