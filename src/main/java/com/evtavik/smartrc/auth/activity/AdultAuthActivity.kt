/*
 * Presents an agreement screen where a checkbox gates the OK button and decides whether the
 * activity finishes with RESULT_OK. A privacy "more" dialog can also flip that checkbox: its
 * confirm listener unchecks it and its right-button listener checks it. Orientation is locked to
 * sensor on tablets and portrait otherwise. onCreate records the screen size class, and onResume
 * and onConfigurationChanged pass through applyScreenLayout, which re-evaluates the lock only when
 * that size class has changed. The binding and lastScreenLayout fields are the state shared by
 * these methods.
 */
package com.evtavik.smartrc.auth.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.AdultAuthBinding
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.listener.ConfirmListener
import com.evtavik.smartrc.dialog.listener.RequestListener
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2

class AdultAuthActivity : BaseActivity() {
    /**
     * Null until initBinding runs; every use goes through safe calls, so handlers quietly do
     * nothing if the layout was never bound.
     */
    private var binding: AdultAuthBinding? = null
    /**
     * Holds only the SCREENLAYOUT_SIZE_MASK bits from the last configuration seen; null means
     * nothing recorded yet, which forces a refresh.
     */
    private var lastScreenLayout: Int? = null

    /**
     * 초기화 함수
     */
    override fun initLayout() {
        // Must run before the root is handed to the base class, because binding stays null until
        // initBinding assigns it.
        initBinding()
        binding?.root?.let { super.initLayoutWithView(it) }

        // 본인인증 상태가 아니면 메세지 숨김
        val bIsIdentifyAuth = SharedPrefUtil.getValue(this@AdultAuthActivity, "TYPE_BOOLEAN_IS_IDENTIFY_AUTH") as Boolean
        if (!bIsIdentifyAuth) {
            binding?.tvMessage?.visibility = View.GONE
        }

        binding?.cbAgreement?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton, isCheck: Boolean) {
                AppLog.debug(TAG, "onCheckedChanged() isCheck: $isCheck")
                // The button simply mirrors the checkbox, but onClickOk still rereads the checkbox
                // rather than trusting the button state.
                binding?.btnOk?.isEnabled = isCheck
            }
        })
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

    /**
     * Top Menu 클릭 핸들러
     * @param view
     */
    override fun onItemClick(view: Int) {
        // Only item 10 is forwarded to the base handler; every other id is ignored.
        when (view) {
            10 -> super.onItemClick(view)
            else -> {}
        }
    }

    fun onClickClose(view: View) {
        AppLog.debug(TAG, "onClickClose()")
        finish()
    }

    /**
     * 확인 버튼 처리
     * @param view
     */
    fun onClickOk(view: View) {
        AppLog.debug(TAG, "onClickOk")

        var isOk = false
        // Comparing with true makes a null binding or checkbox count as not agreed.
        if(binding?.cbAgreement?.isChecked() == true){
            isOk = true
        }

        // When not agreed, no result is set, so the caller receives the Activity default,
        // RESULT_CANCELED.
        if (isOk) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * 개인정보 수집 및 이용 동의 팝업
     * @param view
     */
    fun onClickPrivacyMore(view: View) {
        AppLog.debug(TAG, "onClickPrivacyMore")
        val dialogBuilder = DialogBuilder(
            this,
            2013
        )
        dialogBuilder.setCancelable(false)
        dialogBuilder.setBackKeyDisabled(false)
        // The confirm path clears the agreement, while the right-button path below sets it, so the
        // dialog can both grant and revoke.
        dialogBuilder.setConfirmListener(object : ConfirmListener {
            override fun onConfirm() {
                AppLog.debug(TAG, "onClickLeft()")
                binding?.cbAgreement?.setChecked(false)
            }
        })
        dialogBuilder.setRightButtonListener(object : RequestListener {
            override fun onReady() {
                AppLog.debug(TAG, "onClickLeft()")
                binding?.cbAgreement?.setChecked(true)
            }

            override fun onData(data: String, resultData: Int, success: Boolean) {

            }
        })
        dialogBuilder.setDismissListener { isDismiss -> AppLog.debug(TAG, "onDismiss : $isDismiss") }
        DialogDirector.create(dialogBuilder).show()
    }

    /**
     * 동적으로 화면 회전을 고정으로 걸어 놓기 때문에, 화면 구성 변경시 응답을 받은 후 명시적으로 반영한다.
     * @param newConfig
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(TAG, "onConfigurationChanged")
        // The base class handles the change first; the orientation lock is then re-evaluated for
        // the new size class.
        super.onConfigurationChanged(newConfig)
        applyScreenLayout(newConfig)
    }

    /**
     * Activity 생성 함수
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.debug(TAG, "onCreate")

        super.onCreate(savedInstanceState)

        // The initial lock is chosen before any size class is recorded, so it relies on whatever
        // Utils2.isTablet2() currently reports.
        requestedOrientation =
            if (Utils2.isTablet2()) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Recording the size here means the first applyScreenLayout in onResume usually sees no
        // change and skips the refresh.
        lastScreenLayout = getResources().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    }

    override fun onPause() {
        AppLog.debug(TAG, "onPause")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        initTopMenu()

        // The first onResume after onCreate normally finds an unchanged size; a change made while
        // paused triggers a refresh.
        val currentConfiguration = this.resources?.configuration
        if (currentConfiguration != null) {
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
        return R.layout.activity_adult_auth
    }

    /**
     * 동적으로 화면 회전 고정을 적용한다.
     * @param configuration
     * @return
     */
    private fun applyScreenLayout(configuration: Configuration): Boolean {
        // Example: a screenLayout with size bits SCREENLAYOUT_SIZE_LARGE (3) plus other flags
        // masks down to 3, so unrelated bits such as long or layout direction never cause a
        // refresh.
        val currentScreenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        AppLog.debug(
            TAG,
            "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:$currentScreenLayout"
        )

        // Example: last 2 (normal) and new 3 (large) give true; last 3 and new 3 give false.
        val shouldRefresh = lastScreenLayout == null || lastScreenLayout != currentScreenLayout

        // Stored before the branch so the next call compares against this size, whether or not a
        // refresh happened.
        lastScreenLayout = currentScreenLayout

        if (shouldRefresh) {
            // Ordered before the isTablet2 check so that the check runs after the reset.
            Utils2.resetTabletCache()
            requestedOrientation =
                if (Utils2.isTablet2()) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Both callers ignore this value.
        return shouldRefresh;
    }

    /**
     * DataBinding 초기화 함수
     */
    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, getContentLayoutId())
        // Exposes this activity to the layout's binding variable.
        binding?.activity = this
    }

    companion object {
        private const val TAG = "AdultAuthActivity"
    }
}
