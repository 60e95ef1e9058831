/*
 * Hosts the ZemKids search web page in a ZemWebViewFragment and runs voice search on the page's
 * behalf. initBinding picks the page URL from stored server preferences and adds the fragment. A
 * configuration change that alters the screen size class refreshes tablet detection and the
 * fragment's header. requestVoiceSearch stores a transaction id, then either launches
 * ZemVoiceSearchActivity or requests permissions; after the permission dialog, onResume checks
 * again and either launches or shows a denial popup. The voice activity's result goes to the
 * registered SearchResultListener, and back presses reach the web fragment first.
 */
package com.evtavik.smartrc.zemkids.search.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.databinding.ZemSearchActivityBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.base.BaseActivity2
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup
import com.evtavik.smartrc.zemkids.webview.ZemWebViewFragment

class ZemSearchActivity :
    BaseActivity2() {
    private lateinit var mBinding: ZemSearchActivityBinding
    private lateinit var mWebFragment: ZemWebViewFragment
    private var resultListener: SearchResultListener? = null
    /**
     * Set when permissions are requested and consumed by onResume, which runs again once the
     * system permission dialog closes.
     */
    private var voiceSearchPending = false
    /**
     * Last id given to requestVoiceSearch, reused when the launch waits for permissions.
     */
    private var transactionId = 0
    /**
     * Holds only the size-class bits of the configuration, compared on each configuration change.
     */
    private var screenLayout = 0

    override fun getLayoutResId(): Int = R.layout.activity_zem_search

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinding().layoutTopContainer.visibility = View.GONE
        // Records the starting size class so the first onConfigurationChanged has a value to
        // compare against.
        screenLayout = (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
    }

    override fun initBinding() {
        val inflater = layoutInflater
        // Inflated with no parent and not attached here; the binding is handed to the layout as
        // its activity variable.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_zem_search, null, false)

        super.initBinding()

        // 바인딩 세팅
        mBinding.setActivity(this)

        setIndicatorVisible(false)

        val isCustomDevServer = SharedPrefUtil.getValue(this, "TYPE_BOOLEAN_IS_DEV_SERVER") as Boolean
        val customUrl = SharedPrefUtil.getValueOrDefault(this, "TYPE_STRING_CUSTOM_SERVER_URL", "") as String
        AppLog.debug("ZemSearchActivity CustomUrl : $customUrl" + "/view/v3.0/searchZemkids/main")

        // Branch order matters: the dev flag with a custom URL uses that URL, the flag alone uses
        // the fallback URL, a custom URL without the flag is still used, and the default main URL
        // applies only when neither is set. Example: flag false and customUrl C give
        // "C/view/v3.0/searchZemkids/main".
        val domainUrl = when {
            isCustomDevServer && customUrl.isNotEmpty() -> "$customUrl/view/v3.0/searchZemkids/main"
            isCustomDevServer -> AppConfig.searchZemkidsMainFallbackUrl
            customUrl.isNotEmpty() -> "$customUrl/view/v3.0/searchZemkids/main"
            else -> AppConfig.searchZemkidsMainUrl
        }
        mWebFragment = ZemWebViewFragment(domainUrl)
        // commitNow adds the fragment synchronously under the tag zemWebView, so it is attached
        // before initBinding returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_body_container, mWebFragment, "zemWebView")
            .commitNowAllowingStateLoss()
    }

    /**
     * 화면 크기(screenLayout) 변경 체크 & 변경 시 헤더 갱신
     */
    private fun applyScreenLayoutChange(newConfig: Configuration): Boolean {
        val newLayout = (newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
        AppLog.debug(
            "ZemSearchActivity",
            "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayout, new:$newLayout"
        )

        // The new value is stored whether or not it changed, so each call compares against the
        // previous configuration.
        val isChanged = (screenLayout != newLayout)
        screenLayout = newLayout

        if (isChanged) {
            // 태블릿 여부 캐시 갱신
            Utils2.resetTabletCache()
            Utils2.isTablet2()
            // 웹 프래그먼트 헤더 레이아웃 갱신
            mWebFragment.updateHeaderLayout()
        }

        return isChanged
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug("ZemSearchActivity", "onConfigurationChanged()")
        // The replace transaction is committed only when the size class changed;
        // commitAllowingStateLoss lets it proceed even after state has been saved.
        if (applyScreenLayoutChange(newConfig)) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.layout_body_container, mWebFragment)
                .commitAllowingStateLoss()
        }
    }

    override fun finishScreen() {
        finish()
    }

    fun setResultListener(listener: SearchResultListener?) {
        resultListener = listener
    }

    /**
     * 음성 검색 실행
     * 퍼미션 체크 후 ZemVoiceSearchActivity 시작, 퍼미션이 없으면 요청
     */
    fun requestVoiceSearch(transactionId: Int) {
        // Stored before the permission check so that the deferred launch in onResume uses the same
        // id.
        this.transactionId = transactionId
        if (hasVoicePermissions()) {
            startVoiceSearch(transactionId)
        } else {
            requestVoicePermissions()
        }
    }

    /**
     * 음성 검색 권한 수동 체크
     * Android 6 ~ 10: READ_PHONE_STATE + RECORD_AUDIO
     * Android 11+: READ_PHONE_NUMBERS + RECORD_AUDIO
     */
    private fun hasVoicePermissions(): Boolean {
        // Below Android 6 neither branch runs and the method returns true, since permissions are
        // granted at install time there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R
        ) {
            if (checkSelfPermission(
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) return false
            if (checkSelfPermission(
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) return false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (checkSelfPermission(
                    Manifest.permission.READ_PHONE_NUMBERS
                ) != PackageManager.PERMISSION_GRANTED
            ) return false
            if (checkSelfPermission(
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) return false
        }
        return true
    }

    private fun requestVoicePermissions() {
        // Set before the request so that onResume, which runs when the permission dialog closes,
        // either launches voice search or shows the denial popup.
        voiceSearchPending = true
        // Only permissions not yet granted are listed. Example: on Android 9 with READ_PHONE_STATE
        // already granted, the request holds only RECORD_AUDIO.
        val permissions = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R
        ) {
            if (checkSelfPermission(
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.READ_PHONE_STATE)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (checkSelfPermission(
                    Manifest.permission.READ_PHONE_NUMBERS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.READ_PHONE_NUMBERS)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }
        } else {
            TODO("VERSION.SDK_INT < M")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions.toTypedArray(), 300)
        }
    }

    private fun startVoiceSearch(transactionId: Int) {
        val intent = Intent(this, ZemVoiceSearchActivity::class.java)
        // The id goes out with the intent and is read back from the result under the same key.
        intent.putExtra("KEY_STR_TRANSACTIONID", transactionId)
        // Request code 99 is the one onActivityResult matches.
        startActivityForResult(intent, 99)
    }

    override fun onResume() {
        super.onResume()
        if (voiceSearchPending) {
            // Cleared first, so a later resume does not launch voice search again or repeat the
            // popup.
            voiceSearchPending = false
            if (hasVoicePermissions()) {
                startVoiceSearch(transactionId)
            } else {
                showPermissionDeniedPopup()
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, other request codes and null data are ignored, and the listener is
        // not called.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK && data != null) {
            AppLog.debug("ZemSearchActivity", "onActivityResult= " + data.getStringExtra("searchResultStr"))
            val listener = resultListener
            if (listener != null) {
                // Takes the id from the returned intent, defaulting to 0, not from the stored
                // transactionId.
                val tid = data.getIntExtra("KEY_STR_TRANSACTIONID", 0)
                // A missing result string is delivered as an empty string.
                val result = data.getStringExtra("searchResultStr") ?: ""
                listener.onVoiceSearchResult(tid, result)
            }
        }
    }

    private fun showPermissionDeniedPopup() {
        TwoButtonPopup.TwoButtonPopupBuilder(this)
            .setFooterTextRes(R.string.zem_voice_search_permission_denied)
            .setSecondaryTextRes(R.string.confirm)
            .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                override fun onClick(dlg: TwoButtonPopup) = dlg.dismiss()
            })
            .show()
    }

    override fun onBackPressed() {
        // When the web fragment returns true, it has handled back and the activity stays open.
        if (mWebFragment.onBackPressed()) return
        super.onBackPressed()
    }

    companion object Factory
}
