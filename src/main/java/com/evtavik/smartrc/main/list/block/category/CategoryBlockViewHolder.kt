/*
 * Shows a category tile in the main list and turns a tap on it into navigation to a detail screen.
 * bindItem sets the icon, the name and the click listener. onClick sends a navigation log, then
 * handleItemClick gates items of level "Y" by pairing, first adult authentication and an age check
 * before calling launchDetailMenu3. launchDetailMenu3 builds a DetailMenuInfo, using
 * setupNormalBlock2 and MenuManager's current blocks for ordinary menus, and posts it in a Bundle
 * as MainBlockFragment.MessageEvent(1). Both the induction dialog and the age dialog return
 * through callbackAdultAuth, which relaunches with the item passed in params.
 */
package com.evtavik.smartrc.main.list.block.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.MainBlockFragment
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus

class CategoryBlockViewHolder(parent: ViewGroup) : BaseViewHolder<CategoryBlockItem>(
		LayoutInflater.from(parent.context).inflate(R.layout.view_category_menu_item, parent, false)) {
	private val logTag = "CategoryBlockViewHolder"

	private val bodyView: View = itemView.findViewById(R.id.body)
	private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
	private val nameView: TextView = itemView.findViewById(R.id.tv_name)

	override fun bindItem(item: CategoryBlockItem, additionalPaddingStart: Int, backgroundColor: Int?, index: Int) {
		ImageLoader.loadImage(ImageInfo.Builder(iconView, item.imageUrl)
			.sizeSpec("186_186_A20")
			.placeholderId(R.drawable.ic_category_03)
			.build())

		nameView.text = item.title

		bodyView.contentDescription = "${nameView.text} 버튼"

		bodyView.contentDescription = "${item.title}버튼"

		bodyView.setOnClickListener { onClick(item, it) }
	}

	private fun onClick(item: CategoryBlockItem, view: View) {
		// The log is sent before the click is handled, with result set to the capitalized level,
		// or "N" when level is null. A missing page id skips only the log.
		MenuManager.sharedMenuManager?.currentPageId?.let { menuId ->
			MenuNaviBuilder()
					.setPageId(menuId)
					.setActionId("click.category.menu")
					.setActionBody(MenuNaviActionBodyItem().apply {
						this.menu_id = item.menuId
						this.menu_name = item.title
						this.result = item.level?.capitalize() ?: "N"
					})
					.send()
		}
		handleItemClick(item)
	}

	private fun handleItemClick(item: CategoryBlockItem) {
		// restrictedAge is cleared for users who are not adult-authorized, so the age dialog below
		// can only appear for authorized users.
		var restrictedAge: Int? = Utils2.getRestrictedAge(itemView.context)

		if (!Utils2.isAdultAuthorized(itemView.context)) {
			restrictedAge = null
		}

		if (item.level == 'Y'.toString() && !NPSManager.isPaired()) {
			EventBus.getDefault().post(MainBlockFragment.MessageEvent(0))
		} else {
			if (item.level == 'Y'.toString() && !AdultIdentityAuth.hasFirstAdultAuth(itemView.context)) {
				AppLog.debug(logTag, "showAdultAuthInductionDialog()")
				showAdultAuthInductionDialog(itemView.context, Runnable { callbackAdultAuth(true, listOf(item)) })
			} else {
				// Example: a restricted age of 19 and a web watch age of 15 give 15 < 19, so the
				// age dialog is shown instead of the launch.
				if (item.level == 'Y'.toString() && (restrictedAge != null && restrictedAge <= 19) && Global.getWebWatchAge().toInt() < 19) {
					showAgeAuthDialog("19", closure=::callbackAdultAuth, params = listOf(item))
				} else {
					launchDetailMenu3(item)
				}
			}
		}
	}

	private fun launchDetailMenu3(item: CategoryBlockItem) {
		AppLog.debug(logTag, "launchDetailMenu() ${item.title}, ${item.menuId}")

		// menuType "BP_03_10" opens with an empty DetailMenuInfo, and "BP_03_04" posts
		// PendingMessage(12) and returns without the MessageEvent. Other types build the info from
		// the current blocks, and on that path menuId must be non-null or the !! throws.
		val menuInfo = if (item.menuType == "BP_03_10") {
			DetailMenuInfo()
		} else if (item.menuType == "BP_03_04") {
			EventBus.getDefault().post(MainContainerActivity.PendingMessage(12))
			return
		} else if (!MenuManager.sharedMenuManager.hasSubBlocks(item.menuId!!, 0)) {
			setupNormalBlock2(item)
		} else {
			// keeps only the tab list of the normal block, titled after the item itself
			val normalInfo = setupNormalBlock2(item)
			DetailMenuInfo().apply {
				title = item.title
				menuId = item.menuId
				tabInfoList = normalInfo.tabInfoList
				viewType = item.viewType.toString()
			}
		}

		EventBus.getDefault().post(MainBlockFragment.MessageEvent(1).also {
			it.params = Bundle().apply {
				// "BP_03_10" targets ComingSoonFragment, and every other menuType that reaches
				// here targets SubBlockFragment.
				this.putString("fragment_name", if (item.menuType == "BP_03_10") "com.evtavik.smartrc.comingsoon.ComingSoonFragment" else "com.evtavik.smartrc.alpha.SubBlockFragment")
				item.menuPath?.let {
					this.putString("menuPathList", item.menuPath)
				}
				// Every branch above assigns a non-null DetailMenuInfo, so these keys are always
				// written.
				menuInfo?.let {
					this.putString("title", it.title)
					this.putString("menuId", it.menuId)
					this.putString("callUrl", it.callUrl)
					this.putString("callId", it.callId)
					this.putString("viewType", it.viewType)
					this.putSerializable("tabInfoList", it.tabInfoList)
				}
			}
		})
	}

	// item list 에 들어갈 DetailMenuInfo 를 세팅
	private fun setupNormalBlock2(item: CategoryBlockItem): DetailMenuInfo {
		AppLog.debug(logTag, "setupNormalBlock() ${item.title}, ${item.menuId}")
		var viewType: String? = "101"

		var title: String? = ""
		var callId: String? = ""
		var parentMenuId: String? = ""
		var subBlockList: List<RespEuxpMenuBlocksInfo.Blocks>? = null

		// subBlocks is only created when the matching current block has type code "20". Otherwise
		// the adds below do nothing and the returned tabInfoList is null.
		var subBlocks: ArrayList<MenuBlockItem>? = null
		MenuManager.sharedMenuManager.currentBlocks?.find { it.menuId == item.menuId }?.let { currentBlock ->
			title = currentBlock.menuName.orEmpty()
			callId = currentBlock.callId.orEmpty()

			subBlockList = currentBlock.blocks

			if (currentBlock.blockTypeCode == "20") {
				subBlocks = ArrayList()
			}
		}

		// The first sub-block's menuId becomes the returned menuId and must be non-null.
		subBlockList?.forEachIndexed { index, subBlock ->
			if (index == 0) {
				parentMenuId = subBlock.menuId!!
			}

			var isHeader = false
			// A sub-block becomes grid type when it is a type "20" block with sub-banner exposure
			// "06", or when it has no nested blocks. Example: sub-blocks A with null blocks and B
			// with nested blocks give A isGridType true and B false. viewType lives outside the
			// loop, so once it is set to "104" it carries into every later MenuBlockItem.
			if ((subBlock.blockTypeCode == "20" && subBlock.subBannerExposureCode == "06") || subBlock.blocks == null) {
				if (subBlock.blockTypeCode == "30" && (subBlock.posterExposureTypeCode == "10" || subBlock.posterExposureTypeCode == "30")) {
					viewType = "104"
				}

				isHeader = true
			}

			subBlocks?.add(MenuBlockItem(title = subBlock.menuName, menuId = subBlock.menuId, isGridType = isHeader, viewType = viewType, isAdult = subBlock.isAdult))
		}

		// The returned viewType is fixed at "101" whatever the per-item values above are.
		return DetailMenuInfo(title = title, menuId = parentMenuId, callId = callId, viewType = "101", tabInfoList = subBlocks)
	}

	private fun showAgeAuthDialog(authAge: String?, closure: (result: Boolean, params: List<Any>?) -> Unit, params: List<Any>?) {
		// Dialog type 1003 with code 2001, cancelable and closable with the back key.
		val dialogBuilder = DialogBuilder(itemView.context, 1003)
		dialogBuilder.setDialogCode(2001)
		dialogBuilder.setCancelable(true)
		dialogBuilder.setBackKeyDisabled(false)

		dialogBuilder.setSelectionListener(object : ResultListener {
			override fun onPositive(selectionCode: Int, dialogCode: Int) {
				AppLog.info(logTag, "onRequestResult() $selectionCode")
				// Only selection code 0 counts as success: it shows a toast, stores age "19" and
				// calls callbackAdultAuth directly. The negative path only logs.
				if (selectionCode == 0) {
					Utils2.showLongCustomToast(itemView.context, "인증이 완료되었습니다.")
					Global.setAge("19")
					callbackAdultAuth(true, params)
				}
			}

			override fun onNegative(selectionCode: Int, dialogCode: Int) {
				AppLog.debug(logTag, "onRequestResetResult() $selectionCode, $dialogCode")
			}
		})
		DialogDirector.create(dialogBuilder).show()
	}

	private fun callbackAdultAuth(result: Boolean, params: List<Any>?) {
		// The launch also requires the stored identify-auth preference to be true. The value is
		// cast with as Boolean, so a null or non-Boolean result throws.
		if (result && SharedPrefUtil.getValue(itemView.context, "TYPE_BOOLEAN_IS_IDENTIFY_AUTH_ABOVE_470") as Boolean && params != null) {
			launchDetailMenu3(params[0] as CategoryBlockItem)
		}
	}

	/**
	 * Carries the destination's title, ids, view type and tab list into the Bundle. As an inner
	 * class, each instance keeps a reference to this view holder.
	 */
	inner class DetailMenuInfo(
			var title: String? = null,
			var menuId: String? = null,
			var callId: String? = null,
			var callUrl: String? = null,
			var viewType: String? = null,
			var tabInfoList: ArrayList<MenuBlockItem>? = null)

	/**
	 * One tab entry of a sub-block menu, whose isGridType comes from the header test in
	 * setupNormalBlock2.
	 */
	class MenuBlockItem(var title: String? = null, var menuId: String? = null, var isGridType: Boolean = false, var viewType: String? = null, var isAdult: Boolean = false)
}
