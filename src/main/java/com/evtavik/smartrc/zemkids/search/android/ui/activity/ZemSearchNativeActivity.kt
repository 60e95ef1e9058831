/*
 * Hosts the search screen as a stack of fragments and starts voice search. The stack of fragment
 * tags lives in SearchViewModel: addFragment pushes a tag and adds the fragment to body_container,
 * while removeFragment and the back key pop it. getCurrentFragment resolves the top tag through
 * the FragmentManager. Only the top fragment is marked as needing refresh, updated on window focus
 * changes and stack changes. Voice search checks permissions and requests any that are missing,
 * rechecks them in onResume, then opens the speech activity and passes its text to the top
 * fragment.
 */
package com.evtavik.smartrc.zemkids.search.android.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SearchBodyBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup
import com.evtavik.smartrc.zemkids.search.android.ui.base.ZemSearchBaseFragment
import com.evtavik.smartrc.zemkids.search.android.ui.fragment.SearchRecommendFragment
import com.evtavik.smartrc.zemkids.search.android.ui.fragment.ZemSearchResultFragment
import com.evtavik.smartrc.zemkids.search.android.ui.fragment.ZemSearchResultShowAllFragment
import com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel

class ZemSearchNativeActivity : AppCompatActivity() {

    /**
     * Holds the fragment tag stack, which outlives this activity across configuration changes.
     */
    private val viewModel by viewModels<SearchViewModel>()

    /**
     * Set when a permission request is shown; onResume consumes it, since returning from the
     * permission dialog resumes this activity.
     */
    private var pendingVoiceSearch: Boolean = false
    /**
     * Kept so that the voice screen started from onResume after a permission request gets the same
     * id.
     */
    private var transactionId: Int = 0

    private lateinit var binding: SearchBodyBinding

    private fun initBinding() {
        binding =
            DataBindingUtil.setContentView<SearchBodyBinding>(this, R.layout.activity_zem_search_native)
                .apply {
                    // A lifecycle owner is needed for LiveData expressions in the layout to
                    // update.
                    lifecycleOwner = this@ZemSearchNativeActivity
                    setViewModel(this@ZemSearchNativeActivity.viewModel)
                }
    }

    /**
     * Needs both a phone permission and RECORD_AUDIO. The phone permission is READ_PHONE_STATE
     * before R and READ_PHONE_NUMBERS from R on.
     */
    private fun hasVoicePermissions(): Boolean {
        AppLog.debug(TAG, "checkPermissions")

        val sdkVersion = Build.VERSION.SDK_INT

        // Before M, permissions are granted at install, so there is nothing to check.
        if (sdkVersion < Build.VERSION_CODES.M) {
            return true
        }

        if (sdkVersion < Build.VERSION_CODES.R) {
            return checkSelfPermission(Manifest.permission.READ_PHONE_STATE).let { result ->
                result == PackageManager.PERMISSION_GRANTED
            } && checkSelfPermission(Manifest.permission.RECORD_AUDIO).let { result ->
                result == PackageManager.PERMISSION_GRANTED
            }
        } else {
            return checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS).let { result ->
                result == PackageManager.PERMISSION_GRANTED
            } && checkSelfPermission(Manifest.permission.RECORD_AUDIO).let { result ->
                result == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * Requests only the permissions not yet granted, using the same per-version choice as
     * hasVoicePermissions.
     */
    private fun requestRecordAudio() {
        AppLog.debug(TAG, "requestRecordAudio")

        // Set before requesting, so the onResume that follows the dialog rechecks and either opens
        // voice search or shows the denied popup.
        pendingVoiceSearch = true

        val permissionList = mutableListOf<String>()
        val sdkVersion = Build.VERSION.SDK_INT

        if (sdkVersion < Build.VERSION_CODES.M) {
            TODO("VERSION.SDK_INT < M")
        }

        if (sdkVersion < Build.VERSION_CODES.R) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE)
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_NUMBERS)
            }
        }

        val hasRecordAudio = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (!hasRecordAudio) {
            permissionList.add(Manifest.permission.RECORD_AUDIO)
        }

        if (sdkVersion >= Build.VERSION_CODES.M) {
            // The outcome is not read from a callback here; onResume checks the permissions again.
            requestPermissions(permissionList.toTypedArray(), 300)
        }
    }

    private fun showVoiceSearch(transactionId: Int) {
        AppLog.debug(TAG, "showVoiceSearch")

        val intent = Intent(this@ZemSearchNativeActivity, ZemSttVoiceSearchActivity::class.java).also {
            it.putExtra("KEY_STR_TRANSACTIONID", transactionId)
        }
        // Request code 99 is the one onActivityResult matches to read the recognized text.
        startActivityForResult(intent, 99)
    }

    /**
     * One-button notice whose only action closes it; the voice search is not retried.
     */
    private fun showPermissionDeniedPopup() {
        AppLog.debug(TAG, "showVoiceSearchPermissionDeniedPopup")
        TwoButtonPopup.TwoButtonPopupBuilder(this)
            .setFooterTextRes(R.string.zem_voice_search_permission_denied)
            .setSecondaryTextRes(R.string.confirm)
            .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                override fun onClick(dlg: TwoButtonPopup) {
                    dlg.dismiss()
                }
            })
            .show()
    }

    /**
     * Opens voice search at once when permitted, otherwise requests permissions first and lets
     * onResume continue.
     */
    fun triggerVoiceSearch(transactionId: Int) {
        AppLog.debug(TAG, "triggerVoiceSearch")

        this.transactionId = transactionId
        if (hasVoicePermissions()) {
            showVoiceSearch(this.transactionId)
        } else {
            requestRecordAudio()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        AppLog.debug(TAG, "onActivityResult, requestCode : $requestCode, resultCode : $resultCode")

        // Only a successful return from the voice screen with data is handled; cancels and other
        // codes are ignored.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK && data != null) {
            val query = data.getStringExtra("searchResultStr").toString()
            AppLog.debug(TAG, "onActivityResult, query : $query")

            // The text goes to the top fragment only if it is one of these two types; for any
            // other top fragment it is dropped.
            when (getLastFragmentTag()) {
                "com.evtavik.smartrc.zemkids.search.android.ui.fragment.SearchRecommendFragment" -> {
                    val fragment = getCurrentFragment()
                    (fragment as SearchRecommendFragment).onVoiceSearchResult(query)
                }
                "com.evtavik.smartrc.zemkids.search.android.ui.fragment.ZemSearchResultFragment" -> {
                    val fragment = getCurrentFragment()
                    (fragment as ZemSearchResultFragment).onVoiceSearchResult(query)
                }
            }
        }
    }

    override fun onBackPressed() {
        AppLog.debug(TAG, "onBackPressed, fragment size : ${viewModel.fragmentTags.size}")
        // Pops the top fragment while more than one remains; with only one left, back leaves the
        // activity.
        if (viewModel.fragmentTags.size > 1) {
            val fragment = getCurrentFragment()
            fragment?.let { removeFragment(it) }
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(TAG, "onConfigurationChanged")
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.debug(TAG, "onCreate")

        super.onCreate(savedInstanceState)
        initBinding()

        // An empty stack means first creation. After recreation the tags remain in the view model,
        // so the first fragment is not added twice.
        if (viewModel.fragmentTags.size == 0) {
            addFragment("com.evtavik.smartrc.zemkids.search.android.ui.fragment.SearchRecommendFragment")
        }
    }

    override fun onResume() {
        AppLog.debug(TAG, "onResume")
        super.onResume()

        // Cleared first so that a later resume does not repeat the check.
        if (pendingVoiceSearch) {
            pendingVoiceSearch = false
            if (hasVoicePermissions()) {
                showVoiceSearch(this.transactionId)
            } else {
                showPermissionDeniedPopup()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        AppLog.debug(TAG, "onWindowFocusChanged : hasFocus($hasFocus)")

        // Only the top fragment follows window focus; fragments below it stay unrefreshed.
        getCurrentFragment()?.setNeedsRefresh(hasFocus)
    }

    fun addFragment(tag: String) {
        AppLog.debug(TAG, "addFragment, tag : $tag")

        // An unknown tag gives null, and then nothing is pushed or added.
        val fragment: ZemSearchBaseFragment<*>? = when (tag) {
            "com.evtavik.smartrc.zemkids.search.android.ui.fragment.SearchRecommendFragment" -> SearchRecommendFragment()
            "com.evtavik.smartrc.zemkids.search.android.ui.fragment.ZemSearchResultFragment" -> ZemSearchResultFragment()
            "com.evtavik.smartrc.zemkids.search.android.ui.fragment.ZemSearchResultShowAllFragment" -> ZemSearchResultShowAllFragment()
            else -> null
        }
        fragment?.let {
            // Must run before addFragmentTag, because afterwards getCurrentFragment would resolve
            // the new tag, not the one being covered.
            getCurrentFragment()?.setNeedsRefresh(false)
            viewModel.addFragmentTag(tag)
            // The fragment tag equals the stack tag, which is how getCurrentFragment finds it. The
            // commit runs later, so findFragmentByTag may not see the new fragment right away.
            supportFragmentManager.beginTransaction()
                .add(R.id.body_container, it, tag)
                .commitAllowingStateLoss()
        }
    }

    fun getLastFragmentTag(): String? {
        val lastFragment = viewModel.getLastFragmentTag()
        AppLog.debug(TAG, "getLastFragment, lastFragment : $lastFragment")
        return lastFragment
    }

    /**
     * Returns null when the stack is empty, when no fragment has that tag yet, or when it is not a
     * ZemSearchBaseFragment.
     */
    private fun getCurrentFragment(): ZemSearchBaseFragment<*>? {
        val lastFragment = viewModel.getLastFragmentTag() ?: return null
        val fragment = supportFragmentManager.findFragmentByTag(lastFragment)
        return fragment as? ZemSearchBaseFragment<*>
    }

    fun removeFragment(fragment: ZemSearchBaseFragment<*>) {
        AppLog.debug(TAG, "removeFragment, fragment : ${fragment.tag}")

        // Pops the top tag whatever fragment is passed in, so callers should pass the current top
        // fragment.
        viewModel.removeFragmentTag()
        supportFragmentManager.beginTransaction()
            .remove(fragment)
            .commitNowAllowingStateLoss()

        getCurrentFragment()?.setNeedsRefresh(true)
    }

    companion object {
        private const val TAG = "ZemSearchNativeActivity"
    }
}
