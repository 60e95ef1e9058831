/*
 * Shows the terminated set-top boxes passed in at construction and, when one is tapped, moves
 * owned-VOD viewing to it through calls to the same SCS endpoint. A first request in "info" mode
 * returns an stbId; if one is present, a confirmation dialog must be accepted before the "reg"
 * request for the tapped entry, and otherwise "reg" is sent at once. A full-screen loading
 * animation is started on the tap and hidden from the callbacks or the cancel button. onInitData
 * must run before any tap, because it fills the list and captures the AnimationDrawable that
 * showLoadingView dereferences. Configuration changes detach and reattach this fragment so its
 * view is inflated again.
 */
package com.evtavik.smartrc.settings

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseFragmentCore
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.databinding.PairingFragmentBinding
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.pairing.STBListRecyclerView
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.RespTerminatedStb
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.web.RespWebTerminatedStb
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 설명: 이전 B tv 소장 VOD 시청 기기 변경
 */
class TerminatedStbListFragment(private var stbInfos: ArrayList<RespWebTerminatedStb.StbInfo>): BaseFragmentCore() {

    /**
     * Screen layout bits seen at the last configuration change. Null until the first change, so
     * that first change always counts as a layout change.
     */
    private var lastScreenLayout: Int? = null
    /**
     * Set in onInitData and cleared in clearResult. It must be set whenever startLoading runs,
     * because showLoadingView force-unwraps it.
     */
    private var loadingAnimation: AnimationDrawable? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: PairingFragmentBinding

    override fun getLayoutResId(): Int = R.layout.pairing_fragment_wifi
    /**
     * stopLoading only posts its work to the loading image, so the loading view is hidden on a
     * later UI pass, not within this call.
     */
    override fun clearResult() {
        super.clearResult()
        stopLoading()
        loadingAnimation = null
    }

    /**
     * 화면 레이아웃이 바뀌었으면 프래그먼트를 다시 붙이고 true를 반환한다.
     */
    private fun recreateIfScreenLayoutChanged(newConfig: Configuration): Boolean {
        // Example: on the first change lastScreenLayout is null, so shouldRefresh is true. A later
        // change carrying the same value gives false, and the caller falls back to its orientation
        // check.
        val screenLayout = newConfig.screenLayout
        AppLog.debug("PairingTypeSelectFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${newConfig.screenLayout}")
        val shouldRefresh = (lastScreenLayout == null) || (lastScreenLayout != screenLayout)
        lastScreenLayout = screenLayout

        if (!shouldRefresh) return false

        // Resets Utils2's tablet cache before the view is rebuilt for the new layout.
        Utils2.resetTabletCache()
        val fm = activity?.supportFragmentManager
        fm?.let {
            // Looks up the fragment in this fragment's own container id. Detaching it in a
            // separate transaction tears down its view before the attach below builds it again
            // through onCreateView.
            val fragment = it.findFragmentById(id)
            if (fragment != null) {
                it.beginTransaction()
                    ?.detach(fragment)
                    ?.commitAllowingStateLoss()
                it.beginTransaction()
                    ?.setReorderingAllowed(false)
            }
        }

        // Attaching re-runs onCreateView. commitAllowingStateLoss lets this go through even after
        // the activity has saved its state, where plain commit would throw IllegalStateException.
        fm?.beginTransaction()
            ?.attach(this)
            ?.commitAllowingStateLoss()

        // True tells onConfigurationChanged that the view was already rebuilt, so it skips its own
        // detach and attach.
        return true
    }

    /**
     * Error dialog with a single confirm button that only dismisses it. If create returns null,
     * the safe-call chain shows nothing.
     */
    private fun showConnectionErrorDialog() {
        CommonDialog.Builder().create(context)
            ?.setTitle("연결 오류")
            ?.setDescription(
                """
                    서버로부터 응답이 없습니다.
                    잠시 후 다시 시도해 주세요.
                """.trimIndent()
            )
            ?.setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                }
            })
            ?.show4()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 화면 방향이 바뀌면 프래그먼트를 다시 붙여 레이아웃을 갱신한다.
        if (!recreateIfScreenLayoutChanged(newConfig)) {
            // Reached only when the screen layout bits did not change. Any landscape or portrait
            // value still rebuilds the view, for example a rotation that leaves screenLayout
            // unchanged.
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> {
                    try {
                        activity?.supportFragmentManager?.let {
                            val fragment = it.findFragmentById(id)
                            if (fragment != null) {
                                it.beginTransaction()
                                    ?.detach(fragment)
                                    ?.commitAllowingStateLoss()
                                it.beginTransaction()
                                    ?.setReorderingAllowed(false)
                            }
                        }
                        activity?.supportFragmentManager
                            ?.beginTransaction()
                            ?.attach(this)
                            ?.commitAllowingStateLoss()
                    } catch (e: Exception) {
                        // A failed transaction is only printed, and the configuration change is
                        // otherwise ignored.
                        e.printStackTrace()
                    }

                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the same layout that getLayoutResId reports. Binding fields reached with ?. are
        // nullable, so those views can be missing in some variants of the layout.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pairing_fragment_wifi, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the title is restored whenever this screen becomes visible again.
        baseActivity.setTopMenuTitle(getString(R.string.terminated_stb_gnb_title))
    }

    private val closeListener: TopMenuView.ItemClickListener = object : TopMenuView.ItemClickListener {
        override fun onItemClick(iViewId: Int) {
            if (iViewId == 10) {
                finish()
            }
        }
    }

    /**
     * post queues the work on the image view's message queue, so this can be called from network
     * callbacks. If fullscreenLoadingImage is null, nothing happens.
     */
    fun stopLoading() {
        mBinding.fullscreenLoadingImage?.post { hideLoadingView(this) }
    }

    /**
     * Like stopLoading, this does nothing when the image view is absent.
     */
    fun startLoading() {
        mBinding.fullscreenLoadingImage?.post { showLoadingView(this) }
    }

    private fun showLoadingView(fragment: TerminatedStbListFragment) {
        fragment.mBinding.fullscreenLoading?.visibility = View.VISIBLE
        // Depends on loadingAnimation having been captured in onInitData.
        fragment.loadingAnimation!!.start()
    }

    private fun hideLoadingView(fragment: TerminatedStbListFragment) {
        fragment.mBinding.fullscreenLoading?.visibility = View.GONE
        try {
            // An exception from stopping the animation is printed instead of being thrown.
            fragment.loadingAnimation?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "TerminatedStbListFragment"
    }

    @SuppressLint("SetTextI18n")
    override fun onInitData() {
        super.onInitData()
        // The layout is shared with the pairing screen, so its empty-list and SSID parts are
        // hidden and its texts are replaced. For example, three entries give the count text "3대".
        mBinding.noListContainer?.visibility = View.GONE
        mBinding.listContainer?.visibility = View.VISIBLE

        (mBinding.textMain as TextView).setText(R.string.terminated_stb_main_title)
        mBinding.wifiSsidContainer?.visibility = View.GONE
        (mBinding.listDesc as TextView).setText(R.string.terminated_stb_list_desc)
        (mBinding.pairingFragmentCount as TextView).text = "${stbInfos.size}대"

        // Click positions index stbInfos in the same order that is passed to setItem.
        mBinding.stbList?.setOnItemClickListener(itemClickListener)
        mBinding.stbList?.setItem(stbInfos)

        // The loading image's background must be an AnimationDrawable; the unchecked cast throws
        // ClassCastException otherwise.
        loadingAnimation = mBinding.fullscreenLoadingImage?.background as AnimationDrawable
    }

    /**
     * Each tap starts its own request chain; position is captured and used later to read the
     * tapped entry.
     */
    private val itemClickListener = object : STBListRecyclerView.OnItemClickListener {
        override fun onItemClick(position: Int) {
            AppLog.debug(TAG, "OnClickItem : $position")
            startLoading()
            val requestHeaderMap = SCSService.getRequestHeaderMap()
            // The info request carries the fixed value "noStbId" in mode "info"; the stbId in its
            // response decides which branch runs below.
            val requestBody = SCSService.RequestBody4TerminatedStbByDeviceId("noStbId", "info")
            // The header map is built once and reused for the later reg request.
            RestApi.scsService.requestTerminatedStb(requestHeaderMap, requestBody)
                .enqueue(object : Callback<RespTerminatedStb> {
                    override fun onFailure(call: Call<RespTerminatedStb>, t: Throwable) {
                        AppLog.info(TAG, "requestTerminatedStb() mode: info fail")
                        t.printStackTrace()
                        // On network failure the error dialog is shown and loading is hidden, and
                        // the flow ends.
                        showConnectionError(this@TerminatedStbListFragment)
                        stopLoading()
                    }

                    override fun onResponse(call: Call<RespTerminatedStb>, response: Response<RespTerminatedStb>) {
                        AppLog.info(TAG, "requestTerminatedStb() mode: info Success")
                        response.body()?.let { body ->
                            AppLog.debug(TAG, "requestTerminatedStb() stb_id = ${body.stbId}")
                            // A non-null stbId sends the user through a confirmation dialog.
                            // Loading stays visible while the dialog is open, until a callback or
                            // cancel hides it.
                            if (body.stbId != null) {
                                CommonDialog.Builder().create(context)
                                    ?.setTitle("이전 B tv 소장 VOD 시청 기기 변경")
                                    ?.setDescription("이미 다른 기기에서 소장 VOD를 이용 중인 B tv입니다.\n기존 기기에서 이용을 중지하고 현재 기기에서 시청하시겠습니까?")
                                    ?.setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                                        override fun onClick(dialog: CommonDialog) {
                                            // Reads the tapped entry's stb_id when the button is
                                            // clicked; !! requires that id to be non-null.
                                            val stbId = getStbInfos(this@TerminatedStbListFragment)[position].stb_id!!
                                            val requestBody: SCSService.RequestBody4TerminatedStbByDeviceId = SCSService.RequestBody4TerminatedStbByDeviceId(stbId, "reg")
                                            RestApi.scsService.requestTerminatedStb(requestHeaderMap, requestBody)
                                                .enqueue(object : Callback<RespTerminatedStb> {
                                                    override fun onFailure(call: Call<RespTerminatedStb>, t: Throwable) {
                                                        AppLog.info(TAG, "requestTerminatedStb() mode: reg fail")
                                                        t.printStackTrace()
                                                        // On a reg failure the loading view, the error
                                                        // dialog and dismissal of the confirmation dialog
                                                        // all happen together.
                                                        stopLoading()
                                                        showConnectionError(this@TerminatedStbListFragment)
                                                        dialog.dismiss()
                                                    }

                                                    override fun onResponse(call: Call<RespTerminatedStb>, response: Response<RespTerminatedStb>) {
                                                        AppLog.info(TAG, "requestTerminatedStb() mode: reg Success")
                                                        // Loading is hidden before the body is checked, so
                                                        // it clears on both success and error.
                                                        stopLoading()
                                                        response.body()?.let { body ->
                                                            if (body.isSuccess || body.result == "0117") {
                                                                // Counts as success when isSuccess is true or result
                                                                // equals "0117". The tapped stb_id is then stored
                                                                // through NPSManager and a long toast is shown. In
                                                                // this path the fragment stays open.
                                                                NPSManager.setTerminatedStbId(getStbInfos(this@TerminatedStbListFragment)[position].stb_id)
                                                                Utils2.showLongCustomToast(activity, "소장 VOD 가져오기를 완료했습니다.\n" + "가져온 소장 VOD는 MY > 이전 B tv 구매/소장\n목록에서 이용하실 수 있습니다.")
                                                            } else {
                                                                showConnectionError(this@TerminatedStbListFragment)
                                                            }
                                                        } ?: run {
                                                            showConnectionError(this@TerminatedStbListFragment)
                                                        }
                                                        // The confirmation dialog is dismissed after every
                                                        // reg response, whether or not it has a body.
                                                        dialog.dismiss()
                                                    }
                                                })
                                        }
                                    })
                                    ?.setFirstButton("취소", object : CommonDialog.OnButtonClickListener {
                                        override fun onClick(dialog: CommonDialog) {
                                            // Cancelling sends no reg request; it only hides
                                            // loading and closes the dialog.
                                            stopLoading()
                                            dialog.dismiss()
                                        }
                                    })
                                    ?.show4()
                            } else if (body.stbId == null) {
                                // A null stbId registers the tapped entry immediately, with no
                                // confirmation.
                                val stbId = getStbInfos(this@TerminatedStbListFragment)[position].stb_id!!
                                val requestBody = SCSService.RequestBody4TerminatedStbByDeviceId(stbId, "reg")
                                RestApi.scsService.requestTerminatedStb(requestHeaderMap, requestBody)
                                    .enqueue(object : Callback<RespTerminatedStb> {
                                        override fun onFailure(call: Call<RespTerminatedStb>, t: Throwable) {
                                            AppLog.info(TAG, "requestTerminatedStb() mode: reg fail")
                                            t.printStackTrace()
                                            showConnectionError(this@TerminatedStbListFragment)
                                            stopLoading()
                                        }

                                        override fun onResponse(
                                            call: Call<RespTerminatedStb>,
                                            response: Response<RespTerminatedStb>
                                        ) {
                                            AppLog.info(TAG, "requestTerminatedStb() mode: reg Success")
                                            // Loading is hidden before the result is examined, as
                                            // in the dialog path.
                                            stopLoading()
                                            response.body()?.let { body ->
                                                if (body.isSuccess || body.result == "0117") {
                                                    NPSManager.setTerminatedStbId(
                                                        getStbInfos(this@TerminatedStbListFragment)[position].stb_id)
                                                    Utils2.showLongCustomToast(activity, "소장 VOD 가져오기를 완료했습니다.\n" + "가져온 소장 VOD는 MY > 이전 B tv 구매/소장\n목록에서 이용하실 수 있습니다.")
                                                    // Only a successful result closes the screen; on an
                                                    // error result the list stays, so the user can tap
                                                    // again.
                                                    finish()
                                                } else {
                                                    showConnectionError(this@TerminatedStbListFragment)
                                                }
                                            } ?: run {
                                                showConnectionError(this@TerminatedStbListFragment)
                                            }
                                        }
                                    })
                            } else {
                                showConnectionError(this@TerminatedStbListFragment)
                                stopLoading()
                            }
                        } ?: run {
                            // A null body, as Retrofit gives for non-2xx responses, shows the
                            // error dialog and hides loading.
                            showConnectionError(this@TerminatedStbListFragment)
                            stopLoading()
                        }
                    }
                })
        }

    }

    /**
     * Returns the list held by the given fragment; the callbacks pass this fragment, so the result
     * is always its own stbInfos.
     */
    private fun getStbInfos(wifiListFragment: TerminatedStbListFragment): ArrayList<RespWebTerminatedStb.StbInfo> {
        return wifiListFragment.stbInfos
    }

    private fun showConnectionError(wifiListFragment: TerminatedStbListFragment) {
        // Callbacks call this helper instead of calling the dialog method directly.
        wifiListFragment.showConnectionErrorDialog()
    }

}
