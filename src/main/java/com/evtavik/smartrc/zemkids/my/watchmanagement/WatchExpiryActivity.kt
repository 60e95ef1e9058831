/*
 * Enforces the viewing limits saved on the watch management screen, and is the screen a child sees
 * once a limit is hit. The static check reads four values from shared preferences: the minute
 * limit, the play limit, the play count and the moment the limits were saved. It then either opens
 * this screen or counts the play. The screen inflates its own expiry layout into the base
 * activity, and its single button only closes it.
 */
package com.evtavik.smartrc.zemkids.my.watchmanagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.WatchReleaseItemBinding
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.zemkids.base.BaseActivity2
import com.evtavik.smartrc.zemkids.common.ZemNavigator

class WatchExpiryActivity : BaseActivity2(), WatchManagementView {

    companion object {
        /**
         * Counts a kids play against the limits set on the watch management screen (minutes and plays
         * since they were set); once one is reached this screen opens instead and false is returned.
         */
        fun allowPlay(context: Context): Boolean {
            // The casts throw if a stored value is not an Int (or a Long for the set time), so
            // these keys must be written with matching types.
            val minutes = SharedPrefUtil.getValue(context, "TYPE_INTEGER_WATCH_MANAGEMENT_TIME") as Int
            val number = SharedPrefUtil.getValue(context, "TYPE_INTEGER_WATCH_MANAGEMENT_NUMBER") as Int
            val played = SharedPrefUtil.getValue(context, "TYPE_INTEGER_WATCH_MANAGEMENT_PLAYED") as Int
            val since = SharedPrefUtil.getValue(context, "TYPE_LONG_WATCH_MANAGEMENT_SET_TIME") as Long
            // A limit of 0 turns that check off. Example: minutes 20 gives a window of 1,200,000
            // ms from the saved time; number 10 with played 10 blocks, while played 9 passes and
            // becomes 10.
            if ((minutes > 0 && ZemNavigator.isTimeElapsed(since, minutes * 60_000L)) || (number > 0 && played >= number)) {
                context.startActivity(Intent(context, WatchExpiryActivity::class.java))
                return false
            }
            // Only allowed plays are counted; a blocked attempt leaves played unchanged.
            SharedPrefUtil.putValue(context, "TYPE_INTEGER_WATCH_MANAGEMENT_PLAYED", played + 1)
            return true
        }
    }

    private lateinit var binding5: WatchReleaseItemBinding

    private var presenter: WatchManagementPresenter? = null

    override fun getLayoutResId() = R.layout.activity_zem_watch_management

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = WatchManagementPresenterImpl(this)
    }

    override fun initBinding() {
        // The expiry layout is inflated here rather than the one returned by getLayoutResId.
        binding5 = DataBindingUtil.inflate(layoutInflater, R.layout.activity_zem_watch_expiry, null, false)
        setContentWithView(binding5.root)
        setIndicatorVisible(false)
        getBinding().layoutTopSingleTitleContainer.visibility = View.GONE
        // Closing clears neither the limits nor the count, so the next check blocks again until
        // the settings are saved anew.
        binding5.btnRelease.setOnClickListener(::onBackClick)

    }

    override fun finishScreen() {}

    // 빠져나가기 버튼
    private fun onBackClick(view: View){
        finish()
    }
}
