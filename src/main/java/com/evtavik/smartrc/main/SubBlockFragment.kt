/*
 * Shows a sub-menu page as a row of tabs above a vertical card list, both built in code.
 * onViewCreated turns the opening Bundle into SubBlockData and a split menu path, wraps them in
 * SubBlockInfo and binds that to SubBlockPresenter with the first menu to load. The presenter then
 * reaches the page through the HeaderView methods. Later loads come from tab taps, from
 * BundleEvents on EventBus, and from the list reporting its last visible card whenever scrolling
 * goes idle. The EventBus registration lasts from onCreateView to onDestroyView, so events reach
 * the page only while its view exists.
 */
package com.evtavik.smartrc.main

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.main.list.block.category.CategoryBlockViewHolder
import com.evtavik.smartrc.main.list.block.header.SubNormalTitleHolder
import com.evtavik.smartrc.main.presenter.SubBlockPresenter
import com.evtavik.smartrc.menu.TreeMenuActivity
import com.evtavik.smartrc.util.AppLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A sub-menu page ("view all" of a block, a category menu): its arguments are the Bundle of the
 * MainBlockFragment.MessageEvent(1) that opened it, and SubBlockPresenter loads the cards.
 */
class SubBlockFragment : AbsBaseFragment(), HeaderView {

    /**
     * The page's data, read from the opening Bundle; SubBlockPresenter.SubBlockInfo copies it.
     */
    class SubBlockData(args: Bundle) {
        /**
         * Each string or list key missing from the Bundle reads as null and each boolean as false,
         * so any subset of keys builds a valid object.
         */
        val title: String? = args.getString("title")
        val menuId: String? = args.getString("menuId")
        val callId: String? = args.getString("callId")
        val sessionId: String? = args.getString("sessionId")
        val viewType: String? = args.getString("viewType")
        val monthlyTickets: ArrayList<String>? = args.getStringArrayList("monthly_tickets")
        val isInMonthly: Boolean = args.getBoolean("is_in_monthly", false)
        val monthlyPid: String? = args.getString("monthly_pid")
        val menuExpsPropCd: String? = args.getString("menu_exps_prop_cd")
        val isViewingAllTouched: Boolean = args.getBoolean("is_viewingall_touched", false)
        val btrackId: String? = args.getString("btrackId")
        val callUrl: String? = args.getString("callUrl")
        val raceProfilingItemId: String? = args.getString("race_profiling_item_id")
        val raceProfilingEpisodeId: String? = args.getString("race_profiling_episode_id")
    }

    /**
     * Sent by TreeMenuActivity when another menu of the tree is picked ("currentMenuId",
     * "menuName", "currentPosition").
     */
    class BundleEvent(val what: Int, val bundle: Bundle?)

    private val TAG = "SubBlockFragment"
    /**
     * Both views are made in onCreateView; getRecyclerView, setVisible and scrollToTop throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var tabRow: LinearLayout
    /**
     * Null until onViewCreated. Every call goes through ?., so a scroll stop or an event that
     * arrives earlier does nothing.
     */
    private var presenter: SubBlockPresenter? = null
    private var info: SubBlockPresenter.SubBlockInfo? = null
    /**
     * Starts as the Bundle title and becomes a BundleEvent's menuName. A tab tap sets it back to
     * info's title, and getTitle and getHeaderText both return it.
     */
    private var title: String = ""
    /**
     * Zero after a tab tap and the event's currentPosition after a BundleEvent; it goes to
     * TreeMenuActivity as selectPosition.
     */
    private var selectPosition = 0
    private var headerListener: SubNormalTitleHolder.SortArgs? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Paired with unregister in onDestroyView, so each created view holds exactly one
        // registration.
        EventBus.getDefault().register(this)
        recyclerView = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.VERTICAL, false)
            // Height 0 with weight 1 lets the list take all the height the tab strip leaves in the
            // vertical parent.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            // A scroll that comes to rest on the last card asks for the next page.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The cast holds because the layout manager set above is a
                        // LinearLayoutManager; with no visible item the position is
                        // RecyclerView.NO_POSITION, -1.
                        presenter?.onScrolledToPosition((rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
                    }
                }
            })
        }
        tabRow = LinearLayout(inflater.context)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) // fills its container
            setBackgroundColor(ContextCompat.getColor(inflater.context, R.color.c_11033a)) // opaque over the page it opens on
            addView(HorizontalScrollView(inflater.context).apply { addView(tabRow) })
            addView(recyclerView)
        }
    }

    /**
     * The tabs of a category menu ("tabInfoList", "tabFocusIndex"): a tap loads that menu's cards.
     */
    private fun showTabs(args: Bundle) {
        // A missing or mistyped tabInfoList adds no tabs.
        val tabs = tabsOf(args) ?: return
        tabs.forEachIndexed { index, tab ->
            tabRow.addView(TextView(requireContext()).apply {
                text = tab.title
                // setPadding takes pixels, so this padding does not scale with screen density.
                setPadding(24, 16, 24, 16)
                setTextColor(ContextCompat.getColorStateList(context, R.color.btn_gnb_text_selector))
                // The colour selector follows isSelected; without tabFocusIndex the first tab is
                // drawn selected.
                isSelected = index == args.getInt("tabFocusIndex", 0)
                // Selection is set by view identity, so only the tapped tab ends up selected.
                setOnClickListener { v ->
                    for (i in 0 until tabRow.childCount) tabRow.getChildAt(i).isSelected = tabRow.getChildAt(i) === v
                    // a tab shows its menu's first cards under the page's own title
                    title = info?.title ?: ""
                    (activity as? BaseActivity)?.setTopMenuTitle(title)
                    // A later title tap then opens the tree at position 0.
                    selectPosition = 0
                    // The tab's own viewType and list index go with the request, whereas a
                    // BundleEvent sends no viewType.
                    presenter?.requestCardInfo(tab.viewType, tab.menuId, index, info?.getMenuPath())
                }
            })
        }
    }

    /**
     * as? yields null for a missing key or for a value that is not an ArrayList.
     */
    @Suppress("UNCHECKED_CAST")
    private fun tabsOf(args: Bundle) = args.getSerializable("tabInfoList") as? ArrayList<CategoryBlockViewHolder.MenuBlockItem>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        val data = SubBlockData(args)
        title = data.title ?: ""
        (activity as? BaseActivity)?.apply {
            addTopMenuWithTitle(5, this@SubBlockFragment.title)
            setAppBarStyle(1)
        }
        // Splits on the literal "||" and drops empty pieces, so "A||B||" gives [A, B]; a missing
        // key gives null.
        val menuPath = args.getString("menuPathList")?.split("||")?.filter { it.isNotEmpty() }
        info = SubBlockPresenter.SubBlockInfo(data, menuPath)
        // a path that ends on the focused tab asks for that tab's cards, as a tap on it does
        val focus = args.getInt("tabFocusIndex", -1)
        // The focus index defaults to -1, which getOrNull turns into no tab. A tab is kept only
        // when its index is in range and its title equals the last path entry: path [A, B] with a
        // focused tab titled B picks that tab.
        val tab = tabsOf(args)?.getOrNull(focus)?.takeIf { it.title == menuPath?.lastOrNull() }
        presenter = SubBlockPresenter(this).also {
            // info was assigned just above, so !! holds. The first menu is the tab's, else the
            // Bundle's, else empty. The position is focus only when a tab matched; otherwise it is
            // -1.
            it.bindSubBlockInfo(info!!, tab?.menuId ?: data.menuId ?: "", if (tab != null) focus else -1)
        }
        showTabs(args)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBundleEvent(event: BundleEvent) {
        AppLog.debug(TAG, "onBundleEvent(${event.what})")
        // A null bundle drops the event without any request.
        val bundle = event.bundle ?: return
        // The title changes only when menuName is present.
        bundle.getString("menuName")?.let {
            title = it
            (activity as? BaseActivity)?.setTopMenuTitle(it)
        }
        selectPosition = bundle.getInt("currentPosition")
        presenter?.requestCardInfo(null, bundle.getString("currentMenuId"), selectPosition, info?.getMenuPath())
    }

    /**
     * A title tap (no sort type) opens the menu tree of the page.
     */
    override fun onLoadingClicked(args: SubNormalTitleHolder.SortArgs) {
        context?.let {
            val intent = android.content.Intent(it, TreeMenuActivity::class.java)
            intent.putExtra("parentMenuId", args.parentMenuId)
            intent.putExtra("currentMenuId", args.currentMenuId)
            intent.putExtra("menuName", args.menuName)
            // The tree gets the last tab or event position, or 0 before either has happened.
            intent.putExtra("selectPosition", selectPosition)
            startActivity(intent)
        }
    }

    /**
     * True when no listener is set, or when the set one has no sortType.
     */
    override fun getSortList(): Boolean = headerListener?.sortType == null

    override fun getRecyclerView(): RecyclerView = recyclerView

    override fun getViewContext(): Context = requireContext()

    override fun getTitle(): String = title

    override fun getHeaderText(): String = title

    override fun getSubTitle(): String = info?.getSubTitle() ?: ""

    /**
     * Block pages (menu detail 80, race 115-117, monthly 200) stack blocks; the rest list cards.
     */
    override fun isSubscribed(): Boolean {
        // A null info or type code falls to false, as does any code not listed.
        return when (info?.getTypeCode()) {
            "80", "115", "116", "117", "200" -> true
            else -> false
        }
    }

    override fun setHeaderListener(sortingListener: SubNormalTitleHolder.SortArgs?) {
        headerListener = sortingListener
    }

    override fun setVisible(visible: Boolean) {
        recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onFocused() {}

    override fun onQueryChanged(query: String?) {}

    override fun onBackPressed(): Boolean = false

    override fun onVisibilityChanged(visible: Boolean) {}

    override fun reload() {
        // reload only reports whether the current configuration is landscape.
        presenter?.onOrientationChanged(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun refresh() {}

    override fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    override fun onDestroyView() {
        // Unregistering first means no BundleEvent can reach the presenter after it is destroyed.
        EventBus.getDefault().unregister(this)
        presenter?.destroy()
        (activity as? BaseActivity)?.removeTopMenu()
        super.onDestroyView()
    }
}
