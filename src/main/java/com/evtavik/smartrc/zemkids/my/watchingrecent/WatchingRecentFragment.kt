/*
 * Shows a profile's recently watched list in the kids "my" area and opens the item the user picks.
 * onCreate builds a WatchingRecentPresenter and an ItemAdapter, and onCreateView binds the adapter
 * to the recycler view and then starts the presenter. The presenter answers through
 * showContentsList or showError, and updateFragment asks it to reload for another profile. Pending
 * requests are cancelled in onPause. A click reads the title, episode, series and age level from
 * the item, shows an age popup when ZemNavigator reports a restriction, and otherwise logs the
 * click and opens the content.
 */
package com.evtavik.smartrc.zemkids.my.watchingrecent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.WatchingRecentBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.zemkids.common.GnbMenuStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.my.list.Item
import com.evtavik.smartrc.zemkids.my.list.ItemAdapter
import com.evtavik.smartrc.zemkids.my.list.items.MyMainRecentItem
import com.evtavik.smartrc.zemkids.my.list.items.UniformMarginDecoration
import com.evtavik.smartrc.zemkids.popup.ZemPopup
import com.evtavik.smartrc.zemkids.popup.ZemPopup.ZemPopupDismissListener

class WatchingRecentFragment : Fragment(), WatchingRecentView, ItemAdapter.AdapterActionListener {

    private lateinit var mBinding: WatchingRecentBinding

    /**
     * 菜单适配器。
     */
    private lateinit var mMenuAdapter: ItemAdapter

    /**
     * Created in onCreate with this fragment as its view. onCreateView calls start on it, so it
     * must exist before the view is built.
     */
    private lateinit var mPresenter: WatchingRecentPresenter

    /**
     * Returns the binding root's context, so it relies on mBinding having been inflated in
     * onCreateView. The return type is non-null, unlike Fragment's own getContext.
     */
    override fun getContext(): Context {
        return mBinding.root.context
    }

    /**
     * Called by the presenter when a request fails, and shows the shared network error dialog.
     */
    override fun showError() {
        ZemNavigator.showNetworkErrorDialog(context)
    }

    /**
     * Gives the presenter the view lifecycle scope. Reading viewLifecycleOwner throws when no view
     * exists, and that exception becomes a null return, so callers must handle null.
     */
    override fun getScope(): LifecycleCoroutineScope? {
        return try {
            viewLifecycleOwner.lifecycleScope
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 최근 시청 목록 표시.
     * @param items          목록 아이템.
     * @param itemCount      아이템 수.
     */
    override fun showContentsList(items: List<Item>, itemCount: Int) {
        // Both containers are hidden first, so at most one of them ends up visible. The count
        // label is updated on every call, including a count of zero.
        mBinding.apply {
            layoutRecent.visibility = View.GONE
            tvZemMyRecentEmpty.visibility = View.GONE
            ZemNavigator.asTextView(tvRecentCnt).text =
                String.format(getString(R.string.zem_my_watch_recent_cnt), itemCount)

            // Items reach the adapter only when the count is positive. With a count of 0 the
            // adapter keeps whatever list it held before, and only the empty message is shown.
            if (itemCount > 0) {
                mMenuAdapter.submitList(items)
                layoutRecent.visibility =  View.VISIBLE
            }else{
                tvZemMyRecentEmpty.visibility =  View.VISIBLE
            }

        }
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter and adapter are made here rather than in onCreateView, so they outlive
        // view recreation. The adapter reports clicks back to this fragment through onItemClick.
        mPresenter = WatchingRecentPresenter(this)
        mMenuAdapter = ItemAdapter().apply {
            currentKey = "MyRecentWatched"
            actionListener = this@WatchingRecentFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_zem_my_watching,
            container,
            false
        )
        // The margin decoration is added to each newly inflated recycler view.
        ZemNavigator.asRecyclerView(mBinding.rvRecentList).addItemDecoration(
            UniformMarginDecoration(context)
        )
        ZemNavigator.asRecyclerView(mBinding.rvRecentList).adapter = mMenuAdapter
        // Both the list and the empty message stay hidden until showContentsList receives results.
        mBinding.layoutRecent.visibility = View.GONE
        mBinding.tvZemMyRecentEmpty.visibility = View.GONE
        // start runs after the adapter is attached, so results arriving in showContentsList find a
        // bound list.
        mPresenter.start()

        return mBinding.root
    }

    override fun onPause() {
        // Requests are cancelled before the superclass pause, each time the fragment pauses.
        mPresenter.cancelRequests()
        super.onPause()
    }

    /**
     * 목차 정보 데이터 셋 변경.
     * @param profile            프로파일.
     * @param menuName          메뉴 이름.
     */
    fun updateFragment(profile: RespProfileList.Profile?, menuName: String) {
        AppLog.debug("ZemMyWatchingRecent", "updateFragment: ${profile?.profileId}, [${menuName}]")
        mBinding.layoutRecent.visibility = View.GONE
        mBinding.tvZemMyRecentEmpty.visibility = View.GONE
        // A missing profile is sent as the id "0". Otherwise the profile's own id is used.
        if (profile == null) {
            mPresenter.updateData("0", menuName)
        } else {
            mPresenter.updateData(profile.profileId, menuName)
        }

    }

    /**
     *  아이템 클릭.
     * @param item            목차 아이템.
     * @param scrollPos     스크롤 포지션.
     * @param position        선택 행.
     */
    override fun onItemClick(item: Item, scrollPos: Int, position: Int) {
        AppLog.debug("ZemMyWatchingRecent", "onItemClick : position $scrollPos")
        // The stored dev-server flag picks which of two fixed menu ids is looked up in
        // GnbMenuStore.
        val isDev = SharedPrefUtil.getValue(
            context,
            "TYPE_BOOLEAN_IS_DEV_SERVER"
        ) as Boolean
        val menuId = if (isDev) {
            "NM2000038381"
        } else {
            "NM2000033072"
        }

        val inf = GnbMenuStore.getMenuBlock(GnbMenuStore.menuBlocks, menuId)

        var blockMenuId: String? = null
        var menuName: String? = null
        // If no menu block matches, menuName and blockMenuId stay null and are left out of the action
        // log.
        inf?.let {
            menuName = it.menuName
            blockMenuId = it.menuId
        }

        var title: String? = null
        var episodeId: String? = null
        var srisId: String? = null
        var level: Int = 0

        // The cast assumes every clicked item is a MyMainRecentItem. Fields come from recent when
        // it is present, else from stb_recent, and stay null with level 0 when both are null.
        val mainItem = item as MyMainRecentItem
        if (mainItem.recent != null) {
            title = mainItem.recent.title
            episodeId = mainItem.recent.epsdId
            srisId = mainItem.recent.srisId
            // The level is parsed with toInt, so "12" gives 12. When the code is absent, level
            // stays 0.
            mainItem.recent.watLvlCd?.let { level = it.toInt() }
        }else{
            if (mainItem.stb_recent != null) {
                title = mainItem.stb_recent.title
                episodeId = mainItem.stb_recent.epsdId
                srisId = mainItem.stb_recent.srisId
                mainItem.stb_recent.level?.let { level = it.toInt() }
            }
        }

        val nav = ZemNavigator
        // For a restricted level a popup is shown, and its secondary action only dismisses it. The
        // confirm callback logs and opens the content only when block is true, passing true as the
        // flag, and dismisses the dialog in both cases.
        if (nav.isRestrictedAge(context, level)) {
            ZemPopup.Builder(context)
                .setTitleType(4)
                .setMessageType(4)
                .setOnSecondaryListener(DialogDismissListener())
                .setOnConfirmListener { dialog, block ->
                    if (block) {
                        sendClickLog(
                            item.id,
                            episodeId,srisId,
                            title,
                            menuName,
                            blockMenuId,
                            block
                        )
                    }
                    dialog.dismiss()
                }
                .show()
        } else {
            // Unrestricted items are logged and opened at once, with the flag set to false.
            sendClickLog(item.id, episodeId,srisId, title,menuName, blockMenuId, false)
        }
    }

    /**
     * Sends a click.contents.view log for the my-page path, then opens the content through
     * ZemNavigator, so the log always comes before navigation.
     */
    private fun sendClickLog(
        id: String,
        episodeId: String?,
        srisId: String?,
        title: String?,
        menuName: String?,
        menuId: String?,
        flag: Boolean
    ) {
        // 接口埋点日志发送 click.contents.view 点击内容查看
        MenuNaviBuilder()
            .setPageId("/category/zemkids/mypage")
            .setActionId("click.contents.view")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    // Spaces are stripped from the id, menu name and title before logging, so "My
                    // Menu" becomes "MyMenu". menu_name and menu_id are set only when they are
                    // non-null.
                    config = id.replace(" ", "")
                    if (menuName != null) {
                        menu_name = menuName.replace(" ", "")
                    }
                    if (menuId != null) {
                        menu_id = menuId
                    }
                }
            )
            .setContentsBody(
                MenuNaviContentsBodyItem().apply {
                    episode_id = episodeId
                    this.title = title?.replace(" ", "")
                }
            )
            .send()

        // The menu id and name passed here are the block values resolved in onItemClick, and flag
        // is forwarded as received.
        ZemNavigator.openContent(
            context,
            episodeId,
            srisId,
            null,
            null,
            null,
            false,
            null,
            "89",
            flag,
            null,
            menuId,
            menuName
        )
    }

    /**
     * The popup's secondary-action handler only dismisses the dialog. It is a nested class rather
     * than an inner one, so it holds no reference to the fragment.
     */
    class DialogDismissListener : ZemPopupDismissListener {
        override fun onSecondaryAction(dialog: ZemPopup) {
            dialog.dismiss()
        }
    }

}
