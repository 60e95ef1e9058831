/*
 * Hosts the For You screen by stacking its own fragments in body_container, with ForYouViewModel
 * keeping the ordered list of fragment tags in place of the FragmentManager back stack; the last
 * tag names the current fragment. onCreate fixes the orientation, records the screen size class,
 * observes the menu id, registers a local broadcast receiver and then loads data if a network is
 * present. A non-empty menu id adds the recommend or the choice fragment, depending on whether a
 * taste is registered. addFragment and replaceFragment deactivate the current fragment before
 * updating the tag list, and removeFragment pops the tag before reactivating whatever is then
 * last, so each change keeps the tag list and the visible fragment in step. The up button and the
 * back key apply the same per-fragment rules.
 */
package com.evtavik.smartrc.my.foryou.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.databinding.BodyContainerBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.foryou.ui.fragment.ForYouChoiceFragment
import com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendFragment
import com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendViewAllFragment
import com.evtavik.smartrc.my.foryou.ui.fragment.base.BaseForYouFragment
import com.evtavik.smartrc.my.foryou.util.ForYouGridHelper
import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

/**
 * 나를위한 화면
 *
 * 취향이 등록되어 있지 않으면 취향 선택 화면이, 등록되어 있으면 추천 화면이 나온다.
 *
 * Fragment back stack 을 사용하지 않고 ForYouActivity 에서 fragment 를 추가, 교체, 제거한다.
 * fragment tag 는 viewmodel 에서 관리하며, 변경되어야 하는 fragment tag 는 여기서 업데이트 된다.
 */
class ForYouActivity : BaseActivity() {

    companion object {
        const val TAG = "ForYouActivity"
    }

    /**
     * Assigned in initBinding, so it must not be read before initLayout has run.
     */
    private lateinit var binding: BodyContainerBinding

    /** 단말에 따라서 screenLayout 은 달라질 수 있다. */
    private var screenLayout: Int? = null

    /**
     * Activity-scoped view model, created lazily, holding the tag list and the choice-change flag
     * that every navigation decision below reads.
     */
    private val viewModel: ForYouViewModel by viewModels()


    /**
     * Finishes this activity when the bottom-menu broadcast arrives; it stays registered from
     * onCreate until onDestroy.
     */
    private val localBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                val activity = this@ForYouActivity

                if (intent.action == "com.evtavik.smartrc.action.BOTTOM_MENU_CLICKED") {
                    AppLog.debug(TAG, "action : com.evtavik.smartrc.action.BOTTOM_MENU_CLICKED")

                    activity.finish()
                }
            }
        }
    }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_for_you
    }

    override fun handleTopButton() {
    }

    private fun registerLocalBroadcastReceiver() {
        AppLog.debug(TAG, "registerLocalBroadcastReceiver")
        // Registered through LocalBroadcastManager, so only in-process broadcasts reach it;
        // onDestroy must unregister this same instance.
        LocalBroadcastManager.getInstance(applicationContext)
                .registerReceiver(localBroadcastReceiver, IntentFilter().also {
                    it.addAction("com.evtavik.smartrc.action.BOTTOM_MENU_CLICKED")
                })
    }

    private fun observeMenuId() {
        // Each value emitted by the menu id LiveData while the activity is at least started is
        // routed to onMenuIdChanged.
        viewModel.menuId().observe(this, {
            onMenuIdChanged(it)
        })
    }

    private fun onMenuIdChanged(id: String) {
        AppLog.debug(TAG, "my menu id : $id")

        // An empty id adds nothing, and each non-empty emission pushes one more fragment and tag
        // on top of the current one.
        if (id.isNotEmpty()) {
            if (ProfileManager.isTasteRegistered()) {
                addFragment("com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendFragment")
            } else {
                addFragment("com.evtavik.smartrc.my.foryou.ui.fragment.ForYouChoiceFragment")
            }
        }
    }

    private fun checkNetworkAndLoad() {
        // check nework
        if (Global.getInstance().networkState2 == NetworkType.NONE) {
            AppLog.debug(TAG, "Network Error")
            ForYouGridHelper.showNetworkErrorDialog(this@ForYouActivity)
            return
        }

        // load data
        viewModel.loadData()
    }

    override fun initLayout() {
        // The binding must exist before its root view is handed to initLayoutWithView.
        initBinding()

        val view = binding.root
        super.initLayoutWithView(view)
    }

    override fun onItemClick(which: Int) {
        // up button
        if (which == 10) {
            // With tags present, the choice screen asks for confirmation, the recommend screen
            // defers to the base class and the view-all screen is popped; if the last tag finds no
            // fragment, or one of another type, nothing happens.
            if (viewModel.fragmentTagList().size > 0) {
                getCurrentFragment()?.let { fragment ->
                    if (fragment is ForYouChoiceFragment) {
                        // logging
                        MenuNaviBuilder()
                                .setPageId("/my/profile/recommendation_setting")
                                .setActionId("click.close.button")
                                .send()

                        // ask alert dialog
                        ForYouGridHelper.confirmExit(this@ForYouActivity, viewModel.isChoiceChange()) {
                            // When the choice changed, only the choice fragment is removed,
                            // revealing the one beneath; otherwise the base up handling runs.
                            if (viewModel.isChoiceChange()) {
                                removeFragment(fragment)

                            } else {
                                super.onItemClick(which)
                            }
                        }
                    } else if (fragment is ForYouRecommendFragment) {
                        super.onItemClick(which)

                    } else if (fragment is ForYouRecommendViewAllFragment) {
                        removeFragment(fragment)

                    }
                }
            } else {
                super.onItemClick(which)
            }
        } else {
            super.onItemClick(which)
        }
    }

    override fun onBackPressed() {
        // Mirrors onItemClick for the up button, without the logging, so both exits behave alike
        // per fragment.
        if (viewModel.fragmentTagList().size > 0) {
            getCurrentFragment()?.let { fragment ->
                if (fragment is ForYouChoiceFragment) {
                    ForYouGridHelper.confirmExit(this, viewModel.isChoiceChange()) {
                        AppLog.debug(TAG, "isChoiceChange : ${viewModel.isChoiceChange()}")
                        AppLog.debug(TAG, "fragmentTagList : ${viewModel.fragmentTagList()}")

                        if (viewModel.isChoiceChange()) {
                            removeFragment(fragment)

                        } else {
                            super.onBackPressed()
                        }
                    }
                } else if (fragment is ForYouRecommendFragment) {
                    super.onBackPressed()

                } else if (fragment is ForYouRecommendViewAllFragment) {
                    removeFragment(fragment)

                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(TAG, "onConfigurationChanged")
        super.onConfigurationChanged(newConfig)

        if (applyScreenLayout(newConfig)) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.debug(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        // Tablets follow the sensor, and phones are locked to portrait.
        requestedOrientation = if (Utils2.isTablet2()) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The size mask keeps only the size-class bits, and the stored value is what
        // applyScreenLayout compares against later.
        resources.configuration.screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK).also { screenLayout = it }

        observeMenuId()

        registerLocalBroadcastReceiver()

        checkNetworkAndLoad()
    }

    override fun onDestroy() {
        super.onDestroy()

        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(localBroadcastReceiver)
    }

    override fun onPause() {
        AppLog.debug(TAG, "onPause")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Re-checks the size class on resume to catch changes made while the activity was paused.
        resources?.configuration?.let { applyScreenLayout(it) }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        AppLog.debug(TAG, "onWindowFocusChanged : hasFocus($hasFocus)")

        // The current fragment's active state follows window focus.
        getCurrentFragment()?.setActive(hasFocus)
    }

    private fun applyScreenLayout(newConfig: Configuration): Boolean {
        val sl: Int = newConfig.screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK)
        AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayout, new:$sl")
        // For example, the first call with null stored gives true, a change from LARGE to XLARGE
        // gives true, and the same class twice gives false.
        val layoutChanged: Boolean = screenLayout == null || screenLayout != sl
        screenLayout = sl

        if (layoutChanged) {
            // The tablet cache is cleared before isTablet2 is asked again, so the orientation
            // reflects the new size class.
            Utils2.resetTabletCache()

            requestedOrientation = if (Utils2.isTablet2()) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        return layoutChanged
    }

    /**
     * viewmodel 에 저장된 tag 와 일치하는 fragment 를 FragmentManager 에서 찾아서 리턴한다.
     */
    private fun getCurrentFragment(): BaseForYouFragment<*>? {
        // Returns null when the tag list is empty, when no fragment has that tag, or when the
        // fragment found is not a BaseForYouFragment.
        viewModel.lastFragmentTag()?.let { lastFragment ->
            return supportFragmentManager.findFragmentByTag(lastFragment) as? BaseForYouFragment<*>
        }

        return null
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, getContentLayoutId())
        binding.lifecycleOwner = this

        binding.viewModel = binding.viewModel

    }


    fun removeFragment(fragment: BaseForYouFragment<*>) {
        AppLog.debug(TAG, "removeFragment, fragment : ${fragment.tag}")

        // The tag is popped first, so the lookup after removal resolves to the previous fragment,
        // which is then reactivated.
        viewModel.removeLastFragmentTag()

        val ft = supportFragmentManager.beginTransaction()
        // commitNowAllowingStateLoss runs synchronously, so the removal is complete before the
        // next fragment is reactivated.
        ft.remove(fragment).commitNowAllowingStateLoss()

        getCurrentFragment()?.let {
            it.setActive(true)
        }
    }

    /**
     * Only the three known tags create a fragment; any other tag leaves it null, and fragment!!
     * then throws. A non-Bundle argument fails the cast.
     */
    fun replaceFragment(tag: String, arguments: Any? = null) {
        val fragment = when (tag) {
            "com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendFragment" -> ForYouRecommendFragment()

            "com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendViewAllFragment" -> ForYouRecommendViewAllFragment(arguments as Bundle?)

            "com.evtavik.smartrc.my.foryou.ui.fragment.ForYouChoiceFragment" -> ForYouChoiceFragment(arguments as Bundle?)

            else -> null
        }

        // The current fragment is deactivated before the tag list changes, because afterwards the
        // lookup would resolve the new tag.
        getCurrentFragment()?.let {
            it.setActive(false)
        }

        viewModel.replaceFragmentTag(tag)

        val ft = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss only schedules the transaction, so getCurrentFragment can return
        // null until it executes even though the tag is already recorded.
        ft.replace(R.id.body_container, fragment!!, tag).commitAllowingStateLoss()
    }

    /**
     * Unlike replaceFragment, this keeps the previous fragment in the container beneath the new
     * one, which lets removeFragment return to it later. Arguments are ignored for the recommend
     * fragment.
     */
    fun addFragment(tag: String, arguments: Any? = null) {
        val fragment = when (tag) {
            "com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendFragment" -> ForYouRecommendFragment()

            "com.evtavik.smartrc.my.foryou.ui.fragment.ForYouRecommendViewAllFragment" -> ForYouRecommendViewAllFragment(arguments as Bundle?)

            "com.evtavik.smartrc.my.foryou.ui.fragment.ForYouChoiceFragment" -> ForYouChoiceFragment(arguments as Bundle?)

            else -> null
        }

        getCurrentFragment()?.let {
            it.setActive(false)
        }

        // The tag is pushed only after the previous fragment has been deactivated under its own
        // tag.
        viewModel.addFragmentTag(tag)

        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.body_container, fragment!!, tag).commitAllowingStateLoss()
    }

    /**
     * Exposes the current last tag to other callers and logs it.
     */
    fun getLastFragmentTag(): String? {
        val lastTag = viewModel.lastFragmentTag()
        AppLog.debug(TAG, "getLastFragment, lastFragment : $lastTag")

        return lastTag
    }
}
