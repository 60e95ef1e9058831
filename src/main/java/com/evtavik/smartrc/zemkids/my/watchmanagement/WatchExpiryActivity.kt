package com.evtavik.smartrc.zemkids.my.watchmanagement

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.WatchReleaseItemBinding
import com.evtavik.smartrc.zemkids.base.BaseActivity2

/**
 * Shares WatchManagementView and the presenter type with the management screen, but shows its own
 * expiry layout.
 */
class WatchExpiryActivity : BaseActivity2(), WatchManagementView {

    companion object {}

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
        // Inflates activity_zem_watch_expiry directly rather than the layout returned by
        // getLayoutResId.
        binding5 = DataBindingUtil.inflate(layoutInflater, R.layout.activity_zem_watch_expiry, null, false)
        setContentWithView(binding5.root)
        setIndicatorVisible(false)
        getBinding().layoutTopSingleTitleContainer.visibility = View.GONE
        binding5.btnRelease.setOnClickListener(::onBackClick)

    }

    override fun finishScreen() {}

    // 빠져나가기 버튼
    private fun onBackClick(view: View){
        finish()
    }
}
