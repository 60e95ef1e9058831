/*
 * Shows a user's friend-recommendation history. initLayout inflates the binding and creates the
 * presenter and list adapter, onResume asks the presenter for the history on every resume, and
 * onResult writes the totals and the success list into the views. A change of screen-size class,
 * seen in onConfigurationChanged or onResume, clears the tablet cache in Utils2 and restarts the
 * activity with its own intent.
 */
package com.evtavik.smartrc.my

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.RecommendFriendActivityBinding
import com.evtavik.smartrc.my.adapter.RecommendHistoryAdapter
import com.evtavik.smartrc.server.mgmrps.RespRecommendationHistory
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.ViewCasts

class MyRecommendFriendActivity : BaseActivity(), ContextHolder {

    private lateinit var mPresenter: MyPresenter
    private lateinit var mBinding: RecommendFriendActivityBinding
    private lateinit var mAdapter: RecommendHistoryAdapter
    private var activityContext: Context? = null

    private val TAG = MyRecommendFriendActivity::class.java.simpleName

    /**
     * Yields null instead of throwing when reading lifecycleScope fails, so the presenter request
     * receives a nullable scope.
     */
    private val safeLifecycleScope: LifecycleCoroutineScope?
        get() {
            return try {
                lifecycleScope
            } catch (ex: Exception) {
                ex.printStackTrace()
                return null
            }
        }

    /**
     * Holds the last screen-size class seen, masked with SCREENLAYOUT_SIZE_MASK. It stays null
     * until the first call, so that call only records a baseline.
     */
    private var lastScreenLayout: Int? = null
    /**
     * Returns true and restarts only when a previous size class exists and differs. With a stored
     * SIZE_NORMAL and a new SIZE_LARGE, it resets the tablet cache, finishes and starts the same
     * intent again; the same value twice returns false.
     */
    private fun applyScreenLayout(newConfig: Configuration): Boolean {
        // NOTE: 결과적으로 screen layout 이 달라지면 재시작하도록 한다.
        val newScreenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:" + lastScreenLayout + ", new:" + newConfig.screenLayout)

        var refreshNeeded = false
        if (lastScreenLayout != null && lastScreenLayout != newScreenLayout) {
            refreshNeeded = true
        }
        lastScreenLayout = newScreenLayout

        if (refreshNeeded) {
            Utils2.resetTabletCache()

            finish()
            startActivity(intent)
        }

        return refreshNeeded
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyScreenLayout(newConfig)
    }

    override fun initLayout() {
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_recommend_friend,
            null,
            false
        ) as RecommendFriendActivityBinding

        mBinding.setActivity(this)
        activityContext = this
        super.initLayoutWithView(mBinding.root)

        // mPresenter is lateinit and onResume calls it, so initLayout has to run before the first
        // resume.
        mPresenter = MyPresenter(this)
        mAdapter = RecommendHistoryAdapter(this)
        mBinding.rvSuccessHistory.layoutManager = LinearLayoutManager(this)
        mBinding.rvSuccessHistory.adapter = mAdapter
    }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_recommend_friend
    }

    override fun handleTopButton() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(!Utils2.isTablet2()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        addTopMenuWithTitle(3, getString(R.string.my_recommend_friend_title))
        setTopMenuBackground(R.color.c_11033a);
        setAppBarStyle(1)
    }

    override fun onResume() {
        super.onResume()

        // Checks here too, so the first resume records the baseline size class.
        resources?.configuration?.let { applyScreenLayout(it) }

        mPresenter.requestRecommendationHistory(safeLifecycleScope)
    }

    override fun getContext(): MyRecommendFriendActivity {
        return this@MyRecommendFriendActivity
    }

    override fun onResult(`object`: Any?) {
        // Clears first, so a result of another type or a non-OK result leaves the list empty and
        // keeps the previous totals text.
        mAdapter.clear()
        if (`object` is RespRecommendationHistory) {
            if (`object`.result == "OK") {
                ViewCasts.caster.asTextView(mBinding.tvRecommendTotal).text = `object`.recommendationTotalCount
                ViewCasts.caster.asTextView(mBinding.tvRecommendTotalSuccess).text = `object`.recommendationSuccessCount
                ViewCasts.caster.asTextView(mBinding.tvRecommendTotalPoint).text = String.format(getString(R.string.my_recommend_friend_point_unit), `object`.benefitTotal)
                // A null success list leaves the adapter empty after the clear above.
                `object`.recommendationSuccessList?.apply {
                    mAdapter.setItems(this)
                }
            }
        }
    }
}
