/*
 * Shows a failure screen whose close and OK actions both finish the activity without setting a
 * result. The caller therefore receives the default RESULT_CANCELED. Orientation follows the same
 * logic as AdultAuthActivity: it is locked to sensor on tablets and portrait otherwise. onCreate
 * records the screen size class, and onResume and onConfigurationChanged re-evaluate the lock
 * through applyScreenLayout only when that size class has changed.
 */
package com.evtavik.smartrc.auth.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.AdultAuthFailBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class AdultAuthFailActivity : BaseActivity() {
    private var binding: AdultAuthFailBinding? = null
    /**
     * Only the SCREENLAYOUT_SIZE_MASK bits of the last configuration; null forces the next
     * applyScreenLayout to refresh.
     */
    private var lastScreenLayout: Int? = null

    /**
     * 초기화 함수
     */
    override fun initLayout() {
        // Binding must exist before its root is passed to the base class.
        initBinding()
        binding?.root?.let { super.initLayoutWithView(it) }
    }

    /**
     * Top Menu 초기화
     */
    private fun initTopMenu() {
        AppLog.debug(TAG, "initTopMenu")

        // 기본 셋팅
        setAppBarStyle(2)
    }

    /**
     * Top Menu 버튼 클릭
     */
    override fun handleTopButton() {
    }

    fun onClickClose(view: View) {
        AppLog.debug("AdultAuthActivity", "onClickClose()")
        // Finishes with no result set, the same as onClickOk.
        finish()
    }


    /**
     * 확인 버튼
     * @param view
     */
    fun onClickOk(view: View) {
        AppLog.debug(TAG, "onClickOk")

        finish()
    }

    /**
     * 동적으로 화면 회전을 고정으로 걸어 놓기 때문에, 화면 구성 변경시 응답을 받은 후 명시적으로 반영한다.
     * @param newConfig
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(TAG, "onConfigurationChanged")
        super.onConfigurationChanged(newConfig)
        // Runs after the base class has processed the new configuration.
        applyScreenLayout(newConfig)
    }

    /**
     * Activity 생성 함수
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.debug(TAG, "onCreate")

        super.onCreate(savedInstanceState)

        requestedOrientation =
            if (Utils2.isTablet2()) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Seeds the comparison so the first onResume only refreshes if the size class changed
        // after creation.
        lastScreenLayout = getResources().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    }

    override fun onPause() {
        AppLog.debug(TAG, "onPause")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        initTopMenu()

        val currentConfiguration = this.resources?.configuration
        if (currentConfiguration != null) {
            // Catches size changes that happened while the activity was not in the foreground.
            applyScreenLayout(currentConfiguration)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        AppLog.debug(TAG, "onWindowFocusChanged : hasFocus(" + hasFocus + ")")
    }

    /**
     * 레이아웃 ResId 반환 함수
     * @return
     */
    @LayoutRes
    override fun getContentLayoutId(): Int {
        return R.layout.activity_adult_auth_fail
    }

    /**
     * 동적으로 화면 회전 고정을 적용한다.
     * @param configuration
     * @return
     */
    private fun applyScreenLayout(configuration: Configuration): Boolean {
        val currentScreenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        AppLog.debug(
            TAG,
            "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:$currentScreenLayout"
        )

        // Example: last 4 (xlarge) and new 2 (normal) give true, which re-runs the tablet check;
        // an equal size returns false and leaves the lock untouched.
        val shouldRefresh = lastScreenLayout == null || lastScreenLayout != currentScreenLayout

        // Updated before the branch so the next comparison uses this value.
        lastScreenLayout = currentScreenLayout

        if (shouldRefresh) {
            // Ordered ahead of isTablet2 so the check runs after the reset.
            Utils2.resetTabletCache()
            requestedOrientation =
                if (Utils2.isTablet2()) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Neither caller uses the returned flag.
        return shouldRefresh;
    }

    /**
     * DataBinding 초기화 함수
     */
    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, getContentLayoutId())
        // Lets the layout's binding variable reach this activity.
        binding?.activity = this
    }

    companion object {
        private const val TAG = "AdultAuthFailActivity"
    }
}
