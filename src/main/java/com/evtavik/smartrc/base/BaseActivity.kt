/*
 * Provides the shared base screen for the app's activities. It builds one layout holding a
 * collapsing app bar, a stack of top menus, a bottom navigation bar, a notice banner and a loading
 * overlay, and places each subclass's content inside it. onCreate runs setup in a fixed order:
 * init creates the fragment controller, initLayout inflates the base layout and the subclass
 * content, then the code sizes views for the status bar, adds the offset listener and focus
 * receiver, and detaches the root's coordinator behavior. The bottom bar is rebuilt from
 * MenuManager's shared menu items, and its clicks reach MainContainerActivity as delayed
 * PendingMessage events on EventBus. The app bar styles combine four settings: the root behavior,
 * the app bar behavior, the body's top margin and the status bar color. Shared state includes
 * isKidsMode, which picks colors and icons, and noticeVisibility, where null means the notice was
 * dismissed.
 */
package com.evtavik.smartrc.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.google.android.material.appbar.AppBarLayout
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.ConstantsMarker
import com.evtavik.smartrc.constants.EmptyHelper
import com.evtavik.smartrc.controller.FragmentController
import com.evtavik.smartrc.databinding.BaseActivityBinding
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.popup.PopupManager
import com.evtavik.smartrc.settings.SettingsActivity
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2 as Utils
import com.evtavik.smartrc.util.imageloader.IconWrapper
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

import kotlin.math.abs
import kotlin.system.exitProcess

import org.greenrobot.eventbus.EventBus

/**
 * Subclasses must supply getContentLayoutId and handleTopButton, and may override init,
 * initLayout, pageId, the loading hooks and onPopupResult. The class also implements the top
 * menu's click callback, so a TopMenuView added without its own listener reports to onItemClick.
 */
abstract class BaseActivity : AppCompatActivity(), ConstantsMarker, TopMenuView.ItemClickListener {
    private val tag = "BaseActivity"

    /**
     * Request code checked in onPopupResult; a popup returning RESULT_OK under this code opens
     * PairingActivity.
     */
    private val pairingRequestCode = 2001
    private val dialogRequestCode = 2002

    private var pendingValue: Boolean? = false
    /**
     * Created in init against the base_root_body container and released in onDestroy; while it is
     * null the fragment helpers only log and return.
     */
    private var fragmentController: FragmentController<BaseFragmentCore>? = null
    /**
     * Tags of every fragment passed to addFragment or replaceFragment; this class only appends to
     * it and never removes entries.
     */
    private var fragmentTags: ArrayList<String>? = null
    /**
     * Frame animation taken from the base_loading view's background in initLayout; the base
     * loading overlay methods start and stop it, and onDestroy resets it to its first frame.
     */
    private var loadingAnimation: AnimationDrawable? = null

    /**
     * Flag reported by isLoading and changed only by startLoading and stopLoading; it is
     * independent of the overlay that startBaseLoading shows.
     */
    private var loading = false
    /**
     * Coordinator behavior that base_root had in the inflated layout, saved in onCreate before it
     * is detached so that setBottomContainerBehavior(true) can put it back.
     */
    private var savedBehavior: CoordinatorLayout.Behavior<*>? = null
    protected var appContext: Context? = null
    private var isStatusBarTransparent = false
    /**
     * Selects white colors and the white icon maps for the bottom bar and is passed to every new
     * top menu; change it through setKidsMode so the bar is rebuilt.
     */
    private var isKidsMode = false
    /**
     * Assigned by initLayout or initLayoutWithView; any member that reads it before one of them
     * has run throws UninitializedPropertyAccessException.
     */
    protected lateinit var baseBinding: BaseActivityBinding

    /**
     * Called from onCreate before initLayout. Overrides should call super: appContext must be set
     * for addTopMenuWithListener to create a view, and the fragment controller must exist for the
     * fragment helpers.
     */
    protected open fun init() {
        appContext = applicationContext
        fragmentController = FragmentController(supportFragmentManager,
                R.id.base_root_body)
        fragmentTags = ArrayList()
    }

    protected fun isBaseLoadingVisible(): Boolean {
        return baseBinding.baseLoadingContainer.visibility == View.VISIBLE
    }

    open fun isLoading(): Boolean {
        return loading
    }

    /**
     * Height kept by the Global singleton; used for the body margin, the gradation view, the empty
     * spacer and the notice offset.
     */
    fun getStatusBarHeight(): Int {
        return Global.getInstance().statusBarHeight
    }

    /**
     * Without a GNB type code, scans the children for a Pair tag whose first element equals menuId
     * (refreshBottomMenu tags every item this way) and falls back to child 0 when none matches.
     * With a type code, it asks MenuManager for the index instead. The container needs at least
     * one child, because the result is cast to ViewGroup.
     */
    fun findBottomMenuItem(menuId: String, gnbTypeCode: String?): ViewGroup {
        val manager = MenuManager.sharedMenuManager
        val bottomContainer = baseBinding.bottomContainer
        if (gnbTypeCode == null) {
            val cnt = bottomContainer.childCount
            for (i in 0 until cnt) {
                val tag = bottomContainer.getChildAt(i).tag
                if (tag is Pair<*, *>) {
                    if (menuId == tag.first) {
                        return bottomContainer.getChildAt(i) as ViewGroup
                    }
                }
            }
            return bottomContainer.getChildAt(0) as ViewGroup
        }
        return bottomContainer.getChildAt(manager.getGnbIndexByType(gnbTypeCode)) as ViewGroup
    }

    /**
     * Always takes the tag-scan path. refreshBottomMenu passes the found view's id to
     * selectBottomMenu, which works because each item's id equals its index.
     */
    fun findBottomMenuView(menuId: String): ViewGroup {
        return findBottomMenuItem(menuId, null)
    }

    /**
     * Builds a two-button dialog: the first button only dismisses, and the second opens the
     * inquiry page with a unit id chosen by the dev-server flag, then dismisses. The builder calls
     * are chained with ?., so nothing is shown when create returns null.
     */
    fun showBuzzAdInquiryDialog() {
        val builder = CommonDialog.Builder().create(this)
        builder?.setTitle(getString(R.string.zenvitec_b_cash_question_title))
            ?.setDescription(getString(R.string.zenvitec_b_cash_question_desc))
            ?.setFirstButton(getString(R.string.cancel), DismissDialogListener())
            ?.setSecondButton(getString(R.string.zenvitec_b_cash_inquire),
                object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        // The stored value is cast to Boolean, so the preference must hold a
                        // Boolean under this key.
                        val isDev = SharedPrefUtil.getValue(this@BaseActivity,
                            "TYPE_BOOLEAN_IS_DEV_SERVER") as Boolean
                        val unitId: String
                        unitId = if (isDev) {
                            "DEV_INQUIRY_UNIT_ID"
                        } else {
                            "INQUIRY_UNIT_ID"
                        }
                        BuzzAdBenefit.getInstance().showInquiryPage(this@BaseActivity, unitId)
                        dlg.dismiss()
                    }
                })
        builder?.show4()
    }

    /**
     * Returns at once if the overlay is already visible. Otherwise the work is posted to the
     * loading view's queue, so the visibility change and animation start run on the UI thread;
     * stopBaseLoading undoes both.
     */
    fun startBaseLoading() {
        AppLog.debug(tag, "startBaseLoading()")
        if (isBaseLoadingVisible()) return
        baseBinding.baseLoading.post {
            // Checked again inside the post because another call may have shown the overlay
            // between posting and running.
            if (baseBinding.baseLoadingContainer.visibility != View.VISIBLE) {
                baseBinding.baseLoadingContainer.visibility = View.VISIBLE
            }
            if (loadingAnimation != null) {
                loadingAnimation!!.start()
            }
        }
    }

    /**
     * Has no early check: the stop is always posted, and both steps are guarded, so repeated calls
     * change nothing further.
     */
    fun stopBaseLoading() {
        AppLog.debug(tag, "stopBaseLoading()")
        baseBinding.baseLoading.post {
            if (loadingAnimation != null) {
                loadingAnimation!!.stop()
            }
            if (baseBinding.baseLoadingContainer.visibility == View.VISIBLE) {
                baseBinding.baseLoadingContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Only MainContainerActivity reacts. It hides the notice and stores the current time as the
     * last time the notice balloon was checked. It then posts PendingMessage(2) twice, first bare
     * and then with subMenu set to notice, and logs the "notice" action.
     */
    fun onNoticeListClicked(v: View) {
        if (this !is MainContainerActivity) {
            return
        }
        AppLog.debug(tag, "onNoticeListClicked()")
        setNoticeVisibility(View.GONE)
        val time = System.currentTimeMillis()
        SharedPrefUtil.putValue(applicationContext,
                "TYPE_LONG_CHECKED_NOTICE_BALLOON", time)
        EventBus.getDefault().post(MainContainerActivity.PendingMessage(2))
        EventBus.getDefault().post(
                MainContainerActivity.PendingMessage(2).apply {
                    params = Bundle().apply { putString("subMenu", "notice") }
                })
        sendNoticeLog("notice")
    }

    /**
     * Passing null hides the notice and leaves noticeVisibility null, after which every later
     * setNoticeVisibility call returns early, so the notice stays hidden for this activity
     * instance.
     */
    fun onNoticeClosed(v: View) {
        AppLog.debug(tag, "onNoticeClosed()")
        setNoticeVisibility(null)
        val time = System.currentTimeMillis()
        SharedPrefUtil.putValue(applicationContext,
                "TYPE_LONG_CHECKED_NOTICE_BALLOON", time)
        sendNoticeLog("close")
    }

    /**
     * Rebuilds the bottom bar from MenuManager's menuItems and then reselects the current menu. On
     * phones each item gets equal weight across the full width; on tablets wrap-content items are
     * centered in a container 65 dp high. When menuItems is null nothing is rebuilt, but the
     * selection step at the end still runs.
     */
    fun refreshBottomMenu() {
        val manager = MenuManager.sharedMenuManager
        val resColorId = if (isKidsMode) R.color.white else R.color.c_11033a
        runOnUiThread {
            baseBinding.bottomBg.setBackgroundColor(ContextCompat.getColor(applicationContext, resColorId))
            baseBinding.bottomContainer.setBackgroundColor(ContextCompat.getColor(applicationContext, resColorId))
        }
        val menuItems = MenuManager.sharedMenuManager.menuItems
        val widthGnbItem: LinearLayout.LayoutParams
        if (!Utils.isTablet()) {
            widthGnbItem = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        } else {
            baseBinding.bottomContainer.gravity = Gravity.CENTER
            widthGnbItem = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (menuItems != null) {
            // When refreshBottomMenu runs on the UI thread, runOnUiThread executes this block at
            // once, so the new children exist before the selection lookup at the end; the apply
            // helpers called inside also run immediately.
            runOnUiThread {
                baseBinding.bottomContainer.removeAllViews()
                val count = menuItems.size
                for (i in 0 until count) {
                    val view = View.inflate(applicationContext, R.layout.view_gnb_item, null)
                    val container = view as RelativeLayout
                    // The view id is the item's index. onBottomMenuClicked uses it to index
                    // menuItems and selectBottomMenu compares it with child positions, so ids and
                    // positions must stay equal.
                    container.id = i
                    // findBottomMenuItem matches on this Pair of menuId and menuName, and
                    // onBottomMenuClicked copies it into the event bundle.
                    container.tag = Pair(menuItems[i].menuId, menuItems[i].menuName)
                    container.contentDescription = menuItems[i].menuName + " 버튼"
                    // gnbTypeCode must be non-null and present in the icon maps for the current
                    // mode, or the !! in the helpers throws. applyGnbIconDefault fills the
                    // selected onIcon, and applyGnbIconInfo fills the normal offIcon.
                    applyGnbIconDefault(menuItems[i], container, menuItems[i].gnbTypeCode!!)
                    applyGnbIconInfo(menuItems[i], container, menuItems[i].gnbTypeCode!!)
                    applyGnbLabel(menuItems[i], container)
                    container.layoutParams = widthGnbItem
                    // This assignment replaces the description set a few lines above, so this
                    // value is the one that stays.
                    container.contentDescription = menuItems[i].menuName + "버튼"
                    container.setOnClickListener { onBottomMenuClicked(it) }
                    // On tablets the last item's divider is hidden so no divider trails the final
                    // item.
                    if (Utils.isTablet() && i == menuItems.size - 1) {
                        val divider = container.findViewById<View>(R.id.gnb_item_divider)
                        divider?.visibility = View.GONE
                    }
                    baseBinding.bottomContainer.addView(container)
                }
                if (Utils.isTablet()) {
                    val bcParams = baseBinding.bottomContainer
                            .layoutParams as RelativeLayout.LayoutParams
                    bcParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    bcParams.height = Utils.dpToPx(baseContext, 65)
                    val lastIndex = baseBinding.bottomContainer.childCount - 1
                    val view = baseBinding.bottomContainer.getChildAt(lastIndex) as RelativeLayout
                    val divider = view.findViewById<View>(R.id.gnb_item_divider)
                    divider?.visibility = View.GONE
                }
            }
        }
        // Reselects the menu that MenuManager holds as current, whose menuId must be non-null; if
        // no item's tag matches, the fallback in findBottomMenuItem selects child 0.
        val currentMenuItem = manager.currentMenuItem
        if (currentMenuItem != null) {
            val fragmentMenuId = currentMenuItem.menuId!!
            selectBottomMenu(findBottomMenuView(fragmentMenuId).id)
        }
    }

    /**
     * Child 1 of a GNB item must be the label TextView. Its color state list switches with the
     * selected state that selectBottomMenu sets.
     */
    private fun applyGnbLabel(menu: MenuManager.GnbItem, container: ViewGroup) {
        runOnUiThread {
            val colorId = if (isKidsMode) R.color.btn_gnb_white_text_selector else R.color.btn_gnb_text_selector
            val label = container.getChildAt(1) as TextView
            label.text = menu.menuName
            label.setTextColor(ContextCompat.getColorStateList(this, colorId))
        }
    }

    /**
     * Child 0 must be the IconWrapper. Loads the "on" image path for the current mode (kids or
     * normal) into onIcon, with the mapped drawable as the error image; without a path, the mapped
     * drawable is set as the background directly.
     */
    private fun applyGnbIconDefault(menu: MenuManager.GnbItem, container: ViewGroup, key: String) {
        runOnUiThread {
            val iconWrapper = container.getChildAt(0) as IconWrapper
            val iconView = iconWrapper.binding?.onIcon
            val defResId: Int
            val manager = MenuManager.sharedMenuManager
            defResId = if (isKidsMode) {
                manager.gnbFocusWhiteIconMap[key]!!
            } else {
                manager.gnbFocusIconMap[key]!!
            }
            val path = if (isKidsMode) menu.zemKidsGnbOnImgPath else menu.menuOnImgPath
            if (path != null) {
                val iconInfo = ImageInfo.Builder(iconView, path)
                        .errorId(defResId)
                        .sizeSpec("65_65_A20")
                        .build()
                ImageLoader.loadImage(iconInfo)
            } else {
                iconView?.setBackgroundResource(defResId)
            }
        }
    }

    /**
     * Mirrors applyGnbIconDefault, but fills offIcon from the normal icon maps and the "off" image
     * paths.
     */
    private fun applyGnbIconInfo(menu: MenuManager.GnbItem, container: ViewGroup, key: String) {
        runOnUiThread {
            val iconWrapper = container.getChildAt(0) as IconWrapper
            val iconView = iconWrapper.binding?.offIcon
            val defResId: Int
            val manager = MenuManager.sharedMenuManager
            defResId = if (isKidsMode) {
                manager.gnbNormalWhiteIconMap[key]!!
            } else {
                manager.gnbNormalIconMap[key]!!
            }
            val path = if (isKidsMode) menu.zemKidsGnbOffImgPath else menu.menuOffImgPath
            if (path != null) {
                val iconInfo = ImageInfo.Builder(iconView, path)
                        .errorId(defResId)
                        .sizeSpec("65_65_A20")
                        .build()
                ImageLoader.loadImage(iconInfo)
            } else {
                iconView?.setBackgroundResource(defResId)
            }
        }
    }

    /**
     * Announces the click by local broadcast, finishes the activity unless it is
     * MainContainerActivity, and stores the item index as the GNB index. Then, 200 ms later, it
     * posts PendingMessage(1) so the main container switches menu. Any exception, including one
     * thrown while the bundle is being built, is caught and dropped, which can leave a partly
     * filled bundle.
     */
    fun onBottomMenuClicked(v: View) {
        try {
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
                    Intent("com.evtavik.smartrc.action.BOTTOM_MENU_CLICKED"))
            // A sub-screen closes itself so that the main container underneath receives the
            // delayed event.
            if (this !is MainContainerActivity) {
                finish()
            }
            MenuManager.sharedMenuManager.gnbIndex = v.id
            // Handler() binds to the calling thread's looper; from a click listener that is the UI
            // thread.
            Handler().postDelayed({
                EventBus.getDefault().post(
                        MainContainerActivity.PendingMessage(1).apply {
                            params = Bundle().apply {
                                try {
                                    val items = MenuManager.sharedMenuManager.menuItems!!
                                    // MENU_DATA joins the sub type code and the menu id with a
                                    // slash; for example, sub type "S1" and id "M7" give "S1/M7".
                                    val menuData = "${items[v.id].gnbSubTypeCode}/${items[v.id].menuId}"
                                    val pair = v.tag as? Pair<*, *>
                                    if (pair != null) {
                                        putString("FIRST_MENU_ID", pair.first as String?)
                                        putString("FIRST_MENU_NAME", pair.second as String?)
                                        putString("gnbTypeCode", items[v.id].gnbTypeCode)
                                        putBoolean("externalEnter", false)
                                        putBoolean("isUserCliced", true)
                                    }
                                    putString("MENU_DATA", menuData)
                                } catch (e: Exception) {
                                }
                            }
                        })
            }, 200)
        } catch (e: Exception) {
        }
    }

    /**
     * Marks the child whose index equals id as selected and shows its onIcon; every other item is
     * deselected and its onIcon hidden. An id outside the child range deselects every item.
     */
    fun selectBottomMenu(id: Int) {
        runOnUiThread {
            val childCount = baseBinding.bottomContainer.childCount
            for (i in 0 until childCount) {
                baseBinding.bottomContainer.getChildAt(i).isSelected = i == id
                val iconWrapper = baseBinding.bottomContainer.getChildAt(i)
                        .findViewById<View>(R.id.gnb_icon) as IconWrapper
                iconWrapper.binding?.onIcon?.visibility = if (i == id) View.VISIBLE else View.GONE
            }
        }
    }

    open fun onTopMenuBackBtnPress(v: View) {
    }

    open fun onTopMenuBackImagePress(v: View) {
    }

    /**
     * After this call, findFragment returns null and addFragment and replaceFragment only log.
     */
    open fun releaseFragmentController() {
        fragmentController?.release()
        fragmentController = null
    }

    /**
     * Handles a tap on the top guide banner from MenuManager.bannerInfo, choosing the action by
     * callTypeCode, then logs the click when pageId is not null. A null banner or an unlisted code
     * only logs.
     */
    fun onInduceCallUrlClicked(v: View) {
        val manager = MenuManager.sharedMenuManager
        val info = manager.bannerInfo
        val item = MenuNaviActionBodyItem()
        item.category = "connect"
        if (info != null) {
            when (info.callTypeCode) {
                "2" -> {
                    manager.launchLink2(this,
                            info.synopsisTypeCode,
                            info.shortcutSeriesId)
                }
                "501" -> {
                    // synopsisTypeCode is a GNB type, a slash, then the menu data. For "A/B/C",
                    // gType[0] is "A", menuId is looked up for "A", and MENU_DATA becomes "B/C".
                    // The value must be non-null here.
                    val gType = info.synopsisTypeCode!!.split("/")
                    val menuId = manager.getMenuIdByGnbType(gType[0])
                    val code = info.synopsisTypeCode!!.removePrefix(gType[0] + "/")
                    EventBus.getDefault().post(
                            MainContainerActivity.PendingMessage(1).apply {
                                params = Bundle().apply {
                                    putString("FIRST_MENU_ID", menuId)
                                    putString("MENU_DATA", code)
                                    putBoolean("externalEnter", true)
                                }
                            })
                    item.menu_id = "menu"
                }
                "503" -> {
                    // REORDER_TO_FRONT brings an existing MainContainerActivity forward instead of
                    // stacking a new instance.
                    val synopsisIntent = Intent(this, MainContainerActivity::class.java)
                    synopsisIntent.action = "com.evtavik.smartrc.action.INTENT_ACTION_SYNOPSIS"
                    synopsisIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    // split never returns null, so this only checks that synopsisTypeCode is
                    // non-null; extras are added only when menuName is also non-empty.
                    if (info.synopsisTypeCode?.split("/") != null && !info.menuName.isNullOrEmpty()) {
                        val contentType: String?
                        val episodeId: String
                        // menuName "01" and "02" both give content type "1" with the shortcut
                        // episode id, and "03" gives "11" with callUrl as the id. Any other value
                        // puts a null type and an empty id.
                        when {
                            info.menuName.equals("01") -> {
                                contentType = "1"
                                episodeId = info.shortcutEpisodeId ?: ""
                            }
                            info.menuName.equals("02") -> {
                                contentType = "1"
                                episodeId = info.shortcutEpisodeId ?: ""
                            }
                            info.menuName.equals("03") -> {
                                contentType = "11"
                                episodeId = info.callUrl ?: ""
                            }
                            else -> {
                                contentType = null
                                episodeId = ""
                            }
                        }
                        synopsisIntent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_EPISODE_ID", episodeId)
                        synopsisIntent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_CONTENT_TYPE", contentType)
                    }
                    // Started even when no extras were added above.
                    startActivity(synopsisIntent)
                    item.menu_id = "synopsis"
                }
            }
        }
        // The log's menu_id is set only for codes 501 and 503; category is always connect.
        pageId?.let { MenuNaviBuilder()
                .setPageId(it)
                .setActionId("click.top.guide")
                .setActionBody(item).send() }
    }

    /**
     * Logs the request and result codes together with the names found for them in EmptyHelper and
     * ConstantsMarker. It then handles only pairingRequestCode: on RESULT_OK it reopens
     * PairingActivity, brought to front and single-top, for a result under request code 208.
     */
    open fun onPopupResult(requestCode: Int, resultCode: Int, intentData: PopupData?) {
        AppLog.debug(tag, this::class.java.simpleName + "]onPopupResult :: "
                + AppLog.findFieldName(EmptyHelper::class.java, requestCode) + '(' + requestCode + "), "
                + AppLog.findFieldName(ConstantsMarker::class.java, resultCode) + '(' + resultCode + "), "
                + (intentData ?: "null"))
        AppLog.findFieldName(EmptyHelper::class.java, requestCode)
        if (requestCode == pairingRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val pairingIntent = Intent(this, PairingActivity::class.java)
                pairingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                pairingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivityForResult(pairingIntent, 208)
            }
        }
    }

    /**
     * Installs base_activity_main as the content view and inflates the subclass layout into
     * base_root_body, filling it; a getContentLayoutId of 0 leaves the body empty. The loading
     * view's background must be an AnimationDrawable, or the cast throws.
     */
    protected open fun initLayout() {
        baseBinding = DataBindingUtil.setContentView(this, R.layout.base_activity_main)
        loadingAnimation = baseBinding.baseLoading.background as AnimationDrawable
        if (getContentLayoutId() != 0) {
            val contentView = View.inflate(this, getContentLayoutId(), null)
            baseBinding.baseRootBody.addView(contentView, RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Used instead of initLayout for a view built in code. It also gives the loading container a
     * click listener, which makes it clickable, so taps on the visible overlay are consumed and
     * only logged.
     */
    protected fun initLayoutWithView(v: View) {
        baseBinding = DataBindingUtil.setContentView(this, R.layout.base_activity_main)
        loadingAnimation = baseBinding.baseLoading.background as AnimationDrawable
        baseBinding.baseLoadingContainer.setOnClickListener { AppLog.debug(tag, "now loading...") }
        val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        baseBinding.baseRootBody.addView(v, params)
    }

    protected fun setRootBackgroundColor(color: Int) {
        AppLog.debug(tag, "setBackgroundColor() $color")
        baseBinding.root.setBackgroundColor(color)
    }

    /**
     * Despite its name, attaches or detaches the coordinator behavior of base_root, restoring the
     * one saved in onCreate.
     */
    private fun setBottomContainerBehavior(attached: Boolean) {
        val params = baseBinding.baseRoot.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = if (attached) savedBehavior else null
    }

    fun setBottomContainerVisibility(v: Int) {
        baseBinding.bottomContainer.visibility = v
    }

    fun setNoticeLayoutVisibility(v: Int) {
        baseBinding.topContainer.notice.visibility = v
    }

    fun addTopMenu(type: Int) {
        addTopMenuWithTitle(type, null)
    }

    fun addTopMenuWithTitle(type: Int, title: String?) {
        addTopMenuWithListener(type, title, this)
    }

    /**
     * Pushes a new TopMenuView onto topMenuContainer, so the last child is the active menu and the
     * previous one becomes INVISIBLE. Type 1 enables app bar scrolling, any other type clears the
     * title background, and type 3 also hides the bottom bar. The view is created only when init
     * has already set appContext.
     */
    fun addTopMenuWithListener(type: Int, title: String?, listener: TopMenuView.ItemClickListener?) {
        AppLog.debug(tag, "addTopMenu() $type, $title")
        // Scrolling is requested only for type 1, and setScrollFlagsEnabled may still force it off
        // for the current menu.
        setScrollFlagsEnabled(type == 1)
        if (type != 1) {
            setTopMenuBackgroundGradient(true)
        }
        baseBinding.topContainer.topMenuContainer.visibility = View.VISIBLE
        if (baseBinding.topContainer.topMenuContainer.childCount > 0) {
            baseBinding.topContainer.topMenuContainer.getChildAt(baseBinding.topContainer.topMenuContainer.childCount - 1)
                    .visibility = View.INVISIBLE
        }
        var topView: TopMenuView? = null
        appContext?.let {
            topView = TopMenuView(it)
        }
        topView?.also {
            it.activity = this
            it.type = type
            it.title = title
            it.eventListener = listener
            it.setKidsMode(isKidsModeActive)
            it.titleBgColor = ""
            baseBinding.topContainer.topMenuContainer.addView(it)
            if (type == 3) {
                setBottomContainerVisibility(View.GONE)
            }
        }
    }

    /**
     * A null or empty title is applied only when the active menu is type 1; other menus keep their
     * current title. Without a top menu, nothing happens.
     */
    fun setTopMenuTitle(title: String?) {
        AppLog.info(tag, "setTopMenuTitle(): + $title")
        topMenu?.let {
            if ((title == null || title.isEmpty()) && it.type == 1) {
                it.title = title
            } else if (title != null && !title.isEmpty()) {
                it.title = title
            }
        }
    }

    /**
     * Pops the active menu and makes the new last child visible again. On an empty stack,
     * removeViewAt(-1) throws; the exception is printed and the stack is left as it was.
     */
    fun removeTopMenu() {
        AppLog.debug(tag, "removeTopMenu()")
        try {
            baseBinding.topContainer.topMenuContainer.removeViewAt(baseBinding.topContainer.topMenuContainer.childCount - 1)
            if (baseBinding.topContainer.topMenuContainer.childCount > 0) {
                baseBinding.topContainer.topMenuContainer.getChildAt(baseBinding.topContainer.topMenuContainer.childCount - 1)
                        .visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These suffixed members pass straight through to the methods of the same name without the
     * suffix.
     */
    fun removeTopMenu2() = removeTopMenu()

    fun setTopMenuBackground2(colorId: Int) = setTopMenuBackground(colorId)

    fun changeTopMenu2(info: TopMenuView.TitleInfo) = changeTopMenu(info)

    fun setKidsMode2(kidsMode: Boolean) = setKidsMode(kidsMode)

    fun startBaseLoading2() = startBaseLoading()

    fun stopBaseLoading2() = stopBaseLoading()

    /** Runs a top-menu action (onItemClick's types) for callers outside the top menu. */
    fun handleAction(type: Int) = onItemClick(type)

    /**
     * Clears the whole stack without changing the app bar style or the bottom bar's visibility.
     */
    fun removeAllTopMenu() {
        AppLog.debug(tag, "removeAllTopMenu()")
        baseBinding.topContainer.topMenuContainer.removeAllViews()
    }

    /**
     * Does nothing when there is no top menu. If the active menu is type 1, a new menu is pushed
     * on top, and it gets the background color only if its type is not 1; otherwise the active
     * menu is changed in place. The app bar style then follows: visible with type 1 gives style 3,
     * visible with another type gives style 1, and hidden gives style 2.
     */
    fun changeTopMenu(info: TopMenuView.TitleInfo) {
        AppLog.debug(tag, "changeTopMenu() " + info.type + ", " + info.title)
        topMenu?.let {
            if (it.type == 1) {
                addTopMenuWithTitle(info.type, info.title)
                topMenu?.let { newTopMenu ->
                    if (newTopMenu.type != 1) {
                        newTopMenu.titleBgColor = info.titleBgColor
                    }
                }
            } else {
                it.title = info.title
                it.type = info.type
                it.titleBgColor = info.titleBgColor
            }
            if (info.isTopVisible) {
                if (info.type == 1) {
                    setAppBarStyle(3)
                } else {
                    setAppBarStyle(1)
                }
            } else {
                setAppBarStyle(2)
            }
        }
    }

    /**
     * The active top menu is always the last child, and every child must be a TopMenuView.
     */
    val topMenu: TopMenuView?
        get() {
            if (baseBinding.topContainer.topMenuContainer.childCount > 0) {
                val v = baseBinding.topContainer.topMenuContainer.getChildAt(
                        baseBinding.topContainer.topMenuContainer.childCount - 1)
                if (v != null) return v as TopMenuView
            }
            return null
        }

    val topMenuCount: Int
        get() = baseBinding.topContainer.topMenuContainer.childCount

    val topMenuTitle: String?
        get() {
            return topMenu?.title
        }

    /**
     * Reports whether the app bar has a coordinator behavior, which setAppBarScrollBehavior sets
     * or clears; missing layout params count as enabled.
     */
    fun isAppBarEnabled(): Boolean {
        var enabled = true
        if (baseBinding.appBar.layoutParams != null) {
            enabled = (baseBinding.appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior != null
        }
        AppLog.debug(tag, "isAppBarEnable() $enabled")
        return enabled
    }

    /**
     * The parameter is copied into a local so it can be forced to false when the current menu's
     * GNB type is "BP_03", whatever the caller asked. Enabled means the collapsing toolbar scrolls
     * away and re-enters on any downward scroll.
     */
    fun setScrollFlagsEnabled(isEnabled: Boolean) {
        run {
            var isEnabled = isEnabled
            AppLog.debug(tag, "setScrollFlagsEnable() $isEnabled")
            val currentMenuItem = MenuManager.sharedMenuManager.currentMenuItem
            if (currentMenuItem != null && "BP_03" == currentMenuItem.gnbTypeCode) {
                isEnabled = false
            }
            val params = baseBinding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
            if (isEnabled) {
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            } else {
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
        }
    }

    /**
     * Enabling gives the app bar a new AppBarLayout.Behavior and wrap-content height; disabling
     * removes the behavior and sets the height to 0, which isAppBarEnabled then reports as false.
     */
    private fun setAppBarScrollBehavior(isEnable: Boolean) {
        if (baseBinding.appBar.layoutParams != null) {
            val lp = baseBinding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            lp.behavior = if (isEnable) AppBarLayout.Behavior() else null
            lp.height = if (isEnable) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        }
    }

    /**
     * Style 1 attaches the root behavior, uses a scrolling app bar and sets a black status bar.
     * Style 2 hides the app bar and pushes the body below the status bar. Style 3 keeps the
     * scrolling app bar over a transparent status bar and shows the gradation background. Style 4
     * hides the app bar with no margin and leaves the status bar unchanged; any other value does
     * nothing. The app bar is switched before the margin is computed, so style 2 always gets the
     * status bar height alone.
     */
    fun setAppBarStyle(style: Int) {
        AppLog.info(tag, "setAppBarStyle - $style")
        when (style) {
            1 -> {
                setBottomContainerBehavior(true)
                setAppBarScrollBehavior(true)
                applyStatusBarTopMargin(false)
                setStatusBarTransparent(false)
                baseBinding.statusBarGradationBg.visibility = View.GONE
            }
            2 -> {
                setBottomContainerBehavior(false)
                setAppBarScrollBehavior(false)
                applyStatusBarTopMargin(true)
                setStatusBarTransparent(false)
                baseBinding.statusBarGradationBg.visibility = View.GONE
            }
            3 -> {
                setBottomContainerBehavior(false)
                setAppBarScrollBehavior(true)
                applyStatusBarTopMargin(false)
                setStatusBarTransparent(true)
                baseBinding.statusBarGradationBg.visibility = View.VISIBLE
            }
            4 -> {
                setBottomContainerBehavior(false)
                setAppBarScrollBehavior(false)
                applyStatusBarTopMargin(false)
                baseBinding.statusBarGradationBg.visibility = View.GONE
            }
        }
    }

    private fun applyStatusBarTopMargin(enabled: Boolean) {
        // For example, a 24 px status bar at density 2 gives 24 + 124 = 148 px on a phone and 24 +
        // 128 = 152 px on a tablet.
        val marginTop: Int = if (enabled) {
            if (isAppBarEnabled()) {
                // The margin is the status bar height plus 62 dp on phones or 64 dp on tablets
                // when the app bar is enabled, the status bar height alone otherwise, and 0 when enabled
                // is false.
                getStatusBarHeight() + Utils.dpToPx(applicationContext, if (Utils.isTablet()) 64 else 62)
            } else {
                getStatusBarHeight()
            }
        } else {
            0
        }
        // The body's layout params must be FrameLayout params, as the cast requires.
        val flp = baseBinding.baseRootBody.layoutParams as FrameLayout.LayoutParams
        flp.topMargin = marginTop
    }

    /**
     * Makes the status bar transparent and lays content out behind it; below Lollipop, only the
     * translucent flag is available. The gradation view is painted black, and isTransparent is
     * only logged.
     */
    private fun setStatusBarTransparentInternal(isTransparent: Boolean) {
        AppLog.debug(tag, "setStatusBarTransparent() acting " + isTransparent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // The infix or binds tighter than !=, so this compares against the combined flags and
        // writes only when they differ.
        if (window.decorView.systemUiVisibility != View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        baseBinding.statusBarGradationBg.setBackgroundColor(Color.BLACK)
    }

    /**
     * Runs the same steps as the transparent variant, then on Lollipop and later paints the status
     * bar black, so content still lies behind the bar but is covered.
     */
    private fun setStatusBarTransparentLightInternal(isTransparent: Boolean) {
        AppLog.debug(tag, "setStatusBarTransparent() acting " + isTransparent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (window.decorView.systemUiVisibility != View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.BLACK
        }
        baseBinding.statusBarGradationBg.setBackgroundColor(Color.BLACK)
    }

    /**
     * Records the requested state, then on the UI thread applies the transparent variant for true
     * or the black one for false.
     */
    fun setStatusBarTransparent(isTransparent: Boolean) {
        if (isTransparent) {
            isStatusBarTransparent = isTransparent
            if (isTransparent) {
                runOnUiThread { setStatusBarTransparentInternal(isTransparent) }
            } else {
                setStatusBarTransparent(isTransparent)
            }
        } else {
            isStatusBarTransparent = isTransparent
            if (isTransparent) {
                setStatusBarTransparent(isTransparent)
            } else {
                runOnUiThread { setStatusBarTransparentLightInternal(isTransparent) }
            }
        }
    }

    /**
     * Public read-only view of isKidsMode; isKidsModeActive below gives subclasses the same value.
     */
    val kidsMode: Boolean
        get() = isKidsMode

    protected val isKidsModeActive: Boolean
        get() = isKidsMode

    /**
     * Rebuilds the bottom bar only on a real change; top menus already shown keep the mode they
     * were created with.
     */
    fun setKidsMode(kidsMode: Boolean) {
        if (this.isKidsMode != kidsMode) {
            this.isKidsMode = kidsMode
            refreshBottomMenu()
        }
    }

    // Fades the status bar background with the app bar offset; the notice hides while the bar is scrolled
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (appBarLayout.totalScrollRange != 0) {
            // The offset is 0 when the bar is expanded and negative while it collapses, so alpha
            // is |offset| / range. For example, offset −60 with range 120 gives 0.5, and a fully
            // collapsed bar gives 1.
            val alpha = verticalOffset.toFloat() / appBarLayout.totalScrollRange
            baseBinding.statusBarGradationBg.alpha = abs(alpha)
            // Any scroll hides the notice; back at offset 0 it returns to the remembered
            // visibility, or stays gone if it was dismissed (null).
            if (verticalOffset != 0) {
                setNoticeLayoutVisibility(View.GONE)
            } else {
                setNoticeLayoutVisibility(if (noticeVisibility == null) View.GONE else noticeVisibility!!)
            }
        } else {
            // A zero scroll range means nothing can collapse; the background stays transparent and
            // the division is skipped.
            baseBinding.statusBarGradationBg.alpha = 0.0f
        }
    }

    /**
     * Remembered notice visibility that the offset listener restores; it starts as GONE, and null
     * marks the notice as dismissed.
     */
    private var noticeVisibility: Int? = View.GONE

    fun getNoticeVisibility(): Int? {
        return noticeVisibility
    }

    /**
     * Ignored once the notice is dismissed (null); otherwise the value is stored and applied, with
     * null mapped to GONE.
     */
    fun setNoticeVisibility(visibility: Int?) {
        if (noticeVisibility == null) return
        noticeVisibility = visibility
        baseBinding.topContainer.notice.visibility = visibility ?: View.GONE
    }

    /**
     * Click target for the top button; subclasses decide its action in handleTopButton.
     */
    fun onTopButtonClicked(v: View) {
        handleTopButton()
    }

    abstract fun handleTopButton()

    /**
     * Passing true removes the title container's background; passing false sets the top gradient
     * drawable.
     */
    fun setTopMenuBackgroundGradient(isVisible: Boolean) {
        if (isVisible) {
            baseBinding.topContainer.titleContainer.background = null
        } else {
            baseBinding.topContainer.titleContainer.background = Utils.getDrawableCompat(applicationContext, R.drawable.bg_gradient_top_and)
        }
    }

    /**
     * colorId is a string resource whose text becomes the active menu's titleBgColor; 0 leaves it
     * unchanged. The last child must be a TopMenuView.
     */
    fun setTopMenuBackground(colorId: Int) {
        AppLog.debug(tag, "setTopMenuBackground() bgColor:$colorId")
        if (baseBinding.topContainer.topMenuContainer.childCount > 0) {
            val topView = baseBinding
                    .topContainer
                    .topMenuContainer
                    .getChildAt(baseBinding.topContainer.topMenuContainer.childCount - 1) as TopMenuView
            if (colorId != 0) {
                topView.titleBgColor = resources.getString(colorId)
            }
        }
    }

    /**
     * Reassigning the layout params makes the button request a new layout with the changed margin;
     * the button must already have layout params.
     */
    fun setTopMenuBottomMargin(margin: Int) {
        val lp = baseBinding.topButton.layoutParams as RelativeLayout.LayoutParams?
        lp!!.bottomMargin = margin
        baseBinding.topButton.layoutParams = lp
    }

    abstract fun getContentLayoutId(): Int

    fun setPendingValue(v: Boolean) {
        pendingValue = v
    }

    /**
     * Type 3 forwards the type as a PendingMessage, and 13 opens the inquiry dialog. Type 9 acts
     * as back, and 10 is back in the main container and finish elsewhere. Type 11 opens settings
     * of type 0 for a result with request code 222. Other types are ignored.
     */
    override fun onItemClick(type: Int) {
        when (type) {
            3 -> {
                EventBus.getDefault().post(MainContainerActivity.PendingMessage(type))
            }
            13 -> {
                showBuzzAdInquiryDialog()
            }
            9 -> {
                onBackPressed()
            }
            10 -> {
                if (this is MainContainerActivity) {
                    onBackPressed()
                } else {
                    finish()
                }
            }
            11 -> {
                val settingsIntent = Intent(this, SettingsActivity::class.java)
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                settingsIntent.putExtra(SettingsActivity.extraSettingsTypeKey, 0)
                startActivityForResult(settingsIntent, 222)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set first so that an activity which finishes without setting a result reports
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED)
        super.onCreate(savedInstanceState)
        AppLog.debug(tag, "onCreate::" + javaClass.simpleName)

        if (savedInstanceState != null) {
            AppLog.debug(tag, "savedInstanceState != null. so restart!")
            // A recreated instance is not restored: relaunch the app from its launcher activity
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                val component = launchIntent.component
                if (component != null) {
                    startActivity(Intent.makeRestartActivityTask(component))
                    exitProcess(0)
                }
            }
            return
        }

        // Past the restart branch, savedInstanceState is always null, so restoreState below only
        // logs. Global keeps the activity's name until onDestroy removes it.
        Global.addAct(javaClass.simpleName)
        // The order matters: init creates appContext and the fragment controller, initLayout
        // creates baseBinding, and every later step uses baseBinding.
        init()
        restoreState(savedInstanceState)
        initLayout()
        baseBinding.setBaseActivity(this)
        baseBinding.appBar.addOnOffsetChangedListener(offsetListener)
        setStatusBarTransparent(false)
        // The status bar height sizes the gradation view and the empty spacer, and pushes the
        // notice down by the same amount.
        val params = baseBinding.statusBarGradationBg.layoutParams as CoordinatorLayout.LayoutParams
        params.height = getStatusBarHeight()
        val noticeParams =
            baseBinding.topContainer.notice.layoutParams as ViewGroup.MarginLayoutParams
        noticeParams.topMargin += getStatusBarHeight()
        baseBinding.topContainer.emptyStatusBar.layoutParams.height = getStatusBarHeight()
        val filter = IntentFilter()
        filter.addAction("com.evtavik.smartrc.action.FOCUSED_EDIT_TEXT")
        registerFocusReceiver(focusReceiver, filter)
        // The root behavior is saved and then detached, so screens start without it until
        // setAppBarStyle(1) restores it.
        val lp = baseBinding.baseRoot.layoutParams as CoordinatorLayout.LayoutParams
        savedBehavior = lp.behavior
        lp.behavior = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds the popup tag list to the framework's saved state; in this class restoreState only
        // ever receives the null bundle from onCreate.
        saveState(outState)
    }

    /**
     * The status bar height can change with the configuration, so both views that match it are
     * resized; the notice margin added in onCreate is left as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val lp = baseBinding.statusBarGradationBg.layoutParams as CoordinatorLayout.LayoutParams
        lp.height = getStatusBarHeight()
        baseBinding.topContainer.emptyStatusBar.layoutParams.height = getStatusBarHeight()
    }

    /**
     * Mirrors onCreate. It stops the loading animation and shows frame 0, removes the activity
     * from Global, releases the fragment controller and unregisters the focus receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loadingAnimation != null) {
            loadingAnimation!!.stop()
            loadingAnimation!!.selectDrawable(0)
            loadingAnimation = null
        }
        AppLog.debug(tag, "onDestroy::" + javaClass.simpleName)
        Global.removeAct(javaClass.simpleName)
        releaseFragmentController()
        unregisterFocusReceiver(focusReceiver)
    }

    /**
     * Saves PopupManager's tags under KEY_STATE_POPUP_HISTORY_LIST for restoreState to read back.
     */
    protected fun saveState(outState: Bundle?) {
        if (outState == null) {
            AppLog.debug("SAVEDINSTANCE", "BaseAct :: setRestore outState is null")
            return
        }
        AppLog.debug("SAVEDINSTANCE", "BaseAct :: setRestore")
        outState.putStringArrayList("KEY_STATE_POPUP_HISTORY_LIST", PopupManager.getTags())
    }

    /**
     * Hands the saved tag list back to PopupManager; the list is null when the key is missing.
     */
    protected fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            AppLog.debug("SAVEDINSTANCE", "BaseAct :: onRestore savedInstanceState is null")
            return
        }
        val tagList = savedInstanceState.getStringArrayList("KEY_STATE_POPUP_HISTORY_LIST")
        AppLog.debug("SAVEDINSTANCE", "BaseAct :: onRestore popupList= " + (tagList ?: "null"))
        PopupManager.setTags(tagList)
    }

    /**
     * Only sets the flag; subclasses override this to show their own progress.
     */
    open fun startLoading() {
        loading = true
        AppLog.debug(tag, "startLoading::" + javaClass.simpleName)
    }

    open fun stopLoading() {
        loading = false
        AppLog.debug(tag, "stopLoading::" + javaClass.simpleName)
    }

    /**
     * Returns false when the controller is null or has no back stack.
     */
    fun hasFragments(): Boolean {
        return fragmentController?.hasBackStack() ?: false
    }

    /**
     * Only logs the tag here; subclasses override it to react to a popped fragment.
     */
    open fun onBackstackPopped(fragmentTag: String) {
        AppLog.debug(tag, "onPopBackstacked :: tag :: $fragmentTag")
    }

    /**
     * Returns null when the controller is released or the tag is not found. The cast is unchecked,
     * so a fragment of another type fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <F : BaseFragmentCore> findFragment(tag: String): F? {
        if (fragmentController == null) {
            AppLog.debug(this.tag, "findFragment :: fragment controller is null")
            return null
        }
        return fragmentController?.findByTag(tag) as F?
    }

    /**
     * pushHistory true marks the fragment for the back stack and uses the controller's
     * addFragment; false uses a plain add. The tag is recorded either way.
     */
    @JvmOverloads
    fun <F : BaseFragmentCore> addFragment(fragment: F, tag: String, pushHistory: Boolean = false) {
        if (fragmentController == null) {
            AppLog.debug(this.tag, "addFragment :: fragment controller is null")
            return
        }
        if (pushHistory) {
            fragment.setAddToBackStack(true)
            fragmentController?.addFragment(fragment, tag, pushHistory)
        } else {
            fragmentController?.add(fragment, tag)
        }
        fragmentTags?.add(tag)
    }

    /**
     * Always replaces through the controller and records the tag in fragmentTags.
     */
    @JvmOverloads
    fun <F : BaseFragmentCore> replaceFragment(fragment: F, tag: String, pushHistory: Boolean = false) {
        if (fragmentController == null) {
            AppLog.debug(this.tag, "changeFragment :: fragment controller is null")
            return
        }
        fragmentController?.replace(fragment, tag)
        fragmentTags?.add(tag)
    }

    /**
     * Pops the controller's back stack once.
     */
    fun resumeFragments() {
        fragmentController?.popBackStack()
    }

    fun sendLocalBroadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Registers with LocalBroadcastManager; onDestroy pairs this with unregisterFocusReceiver.
     */
    fun registerFocusReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
    }

    fun unregisterFocusReceiver(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    /**
     * Receives the FOCUSED_EDIT_TEXT broadcasts registered for in onCreate and only logs them.
     */
    private val focusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.evtavik.smartrc.action.FOCUSED_EDIT_TEXT" == intent.action) {
                AppLog.debug(tag, "BroadcastReceiver INTENT_ACTION_FOCUSED_EDIT_TEXT")
            }
        }
    }

    fun setAppBarExpanded(expanded: Boolean) {
        AppLog.info(tag, "setAppBarExpanded - $expanded")
        baseBinding.appBar.setExpanded(expanded)
    }

    fun getBottomContainerVisibility(): Int {
        return baseBinding.bottomContainer.visibility
    }

    /**
     * Despite its name, changes the top button's visibility, posted to the UI thread.
     */
    fun setLoadingVisibility(visibility: Int) {
        runOnUiThread { baseBinding.topButton.visibility = visibility }
    }

    /**
     * Sends a click.top_gnb.notice log with the given category; it is skipped when pageId is null.
     */
    private fun sendNoticeLog(category: String) {
        AppLog.debug(tag, "sendNoticeLog() $category")
        pageId?.let {
            MenuNaviBuilder()
                    .setPageId(it)
                    .setActionId("click.top_gnb.notice")
                    .setActionBody(MenuNaviActionBodyItem().apply {
                        this.category = category
                    }).send()
        }
    }

    /**
     * Page id for navigation logs. It is null by default, which suppresses the notice and banner
     * logs, so subclasses override it to enable them.
     */
    open val pageId: String?
        get() = null

    /**
     * Button listener that only dismisses its dialog; the inquiry dialog uses it for its cancel
     * button.
     */
    class DismissDialogListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    companion object
}
