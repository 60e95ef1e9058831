/*
 * Renders an event banner card and turns a tap on it into a menu launch. For items whose level is
 * "Y", the launch first requires pairing and then a first adult authentication. bindItem loads the
 * image and background colour and installs the click listener. A tap goes from onClick to
 * handleItemClick, which either posts a pairing request on the EventBus, shows the adult-auth
 * induction dialog whose Runnable re-enters through callbackAdultAuth, or calls launchMenu3
 * directly. launchMenu3 picks an action by callUrl and then sends a navigation log for the current
 * page.
 */
package com.evtavik.smartrc.main.list.block.banner

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.MainBlockFragment
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus

class EventBannerBlockViewHolder(parent: ViewGroup) : BaseViewHolder<BannerBlockItem>(
		LayoutInflater.from(parent.context).inflate(R.layout.view_event_banner_card_item, parent, false)) {

	private val body = itemView.findViewById<ConstraintLayout>(R.id.body)
	private val bannerImage = itemView.findViewById<ImageView>(R.id.iv_image)

	private fun onClick(item: BannerBlockItem, view: View?) {
		AppLog.debug("EventBannerBlockItemViewHolder", "onClick: ")
		handleItemClick(item)
	}

	private fun handleItemClick(item: BannerBlockItem) {
		// For level "Y" on an unpaired device this posts MessageEvent(0) and stops, so the auth
		// check below is only reached once pairing exists.
		if (item.level == 'Y'.toString() && !NPSManager.isPaired()) {
			EventBus.getDefault().post(MainBlockFragment.MessageEvent(0))
		} else {
			if (item.level == 'Y'.toString() && !AdultIdentityAuth.hasFirstAdultAuth(itemView.context)) {
				showAdultAuthInductionDialog(itemView.context, Runnable { callbackAdultAuth(true, listOf(item)) })
			} else {
				launchMenu3(item)
			}
		}
	}

	private fun launchMenu3(item: BannerBlockItem) {
		AppLog.debug("EventBannerBlockItemViewHolder", "launch() ${item.callUrl}")
		// callUrl selects the launch helper, and the string it returns becomes the logged config.
		// Any other callUrl launches nothing and logs an empty config. For "503", callType must be
		// non-null or the !! throws.
		val config = when (item.callUrl) {
			"2" -> {
				getMenuTitle(body.context, item.imagePath, item.menuName)
			}

			"503" -> launchSynopsis(item.callType!!, item.isRestricted, item.synonymType, item.productId, "", "", null, null, null, null, null, null, null, item.posterPath, item.menuName)
			"501" -> launchMenu2(item.imagePath)
			else -> ""
		}

		val menuId = MenuManager.sharedMenuManager.currentPageId
		// Without a current page id the launch still happens, but no log is sent.
		if (menuId != null) {
			MenuNaviBuilder()
					.setPageId(menuId)
					.setActionId("click.banner.line_banner")
					.setActionBody(MenuNaviActionBodyItem().apply {
						this.menu_id = item.posterPath
						this.menu_name = item.menuName
						this.config = config
					})
					.send()
		}
	}

	override fun bindItem(item: BannerBlockItem, additionalPaddingStart: Int, backgroundColor: Int?, itemPosition: Int) {
		ImageLoader.loadImage(ImageInfo.Builder(bannerImage, item.episodeId)
			.sizeSpec("1065_0")
			.placeholderId(R.drawable.img_09_card_banner_default)
			.build())

		// A null or empty callId falls back to black, while a non-empty value that
		// Color.parseColor cannot read throws IllegalArgumentException.
		bannerImage.setBackgroundColor(Color.parseColor(item.callId?.let { if(it.isNotEmpty()) it else null } ?: "#000000"))

		body.contentDescription = item.menuName

		body.setOnClickListener { onClick(item, it) }
	}

	private fun callbackAdultAuth(result: Boolean, params: List<Any>?) {
		if (result && params != null) {
			// Only the first parameter is used, and it must be a BannerBlockItem, as
			// handleItemClick passes it.
			launchMenu3(params[0] as BannerBlockItem)
		}
	}

	companion object
}
