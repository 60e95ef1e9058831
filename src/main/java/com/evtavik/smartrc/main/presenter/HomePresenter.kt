/*
 * Fills one BlockAdapter with the current GNB menu's blocks and defers the follow-up
 * requestCwBlock work until the adapter reports its next full data change. start() cancels pending
 * Retrofit calls, clears the adapter, and loads blocks on the IO dispatcher. It adds them in order
 * while collecting qualifying blocks with their indexes, then registers a one-shot observer and
 * appends a block from createEmptyBlock. When requestCwBlock completes, onCWLoadComplete may send
 * the app start-up time to the server. Global.instance.startTime is shared state: it supplies the
 * start timestamp, and it is reset after reporting so the report is sent at most once per set
 * timestamp.
 */
package com.evtavik.smartrc.main.presenter

import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.main.GnbPresenter
import com.evtavik.smartrc.main.MainView
import com.evtavik.smartrc.main.list.block.BlockAdapter
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.appload.AppLoadService
import com.evtavik.smartrc.server.appload.RespAppLoading
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomePresenter(override val view: MainView): AbsBasePresenter(), GnbPresenter {

    companion object {
        private const val TAG = "HomePresenter"
    }

    /**
     * The adapter's callback passes block, width and height through, but extendViewFunc uses none
     * of them.
     */
    private val adapter = BlockAdapter{block, w, h-> extendViewFunc(block, w, h)}

    init {
        view.recyclerView.adapter = adapter
    }

    private fun extendViewFunc(iconUrl: String, w: Int, h: Int) {
        // Scrolls to the last row. After start() that is the block appended last; on an empty
        // adapter the position is -1.
        view.recyclerView?.scrollToPosition(adapter.itemCount - 1)
    }

    private fun reportAppLoadTime() {
        AppLog.debug(TAG, "appLoadComplete()")

        // A missing or non-Boolean preference falls back to false, which reports "PROD".
        val isDevServer: Boolean = (SharedPrefUtil.getValue(view.getViewContext(), "TYPE_BOOLEAN_IS_DEV_SERVER") as? Boolean) ?: false
        val crrTime = System.currentTimeMillis()

        // Example: 12345 ms elapsed gives duringSec 12 and duringMilli 345, so "12.345". For 2005
        // ms, padStart turns 5 into "005", giving "2.005".
        val duringSec = ((crrTime - Global.instance.startTime) / 1000).toInt()
        val duringMilli = ((crrTime - Global.instance.startTime) % 1000).toInt()
        val duringTime = "$duringSec.${duringMilli.toString().padStart(3, '0')}"

        AppLog.debug(TAG, "appLoadComplete() appStartTime: ${Global.instance.startTime}")
        AppLog.debug(TAG, "appLoadComplete() currentTime: $crrTime")
        AppLog.debug(TAG, "appLoadComplete() duringMilli: $duringMilli")
        AppLog.debug(TAG, "appLoadComplete() duringSec: $duringSec")
        AppLog.debug(TAG, "appLoadComplete() duringTime: $duringTime")
        // Reset to -1 so the startTime > 0 check in onCWLoadComplete fails on later loads, unless
        // startTime is set again.
        Global.instance.startTime = -1

        val headers = AppLoadService.getRequestHeaderMap()
        val queries = AppLoadService.getQueryMap4LoadingTime(duringTime, if (isDevServer) "DEV" else "PROD")
        RestApi.appLoadService.registerAppLoadingTime(headers, queries).enqueueCancelable(AppLoadCallback(), false)
    }

    /**
     * A nested class, not an inner one, so it holds no presenter reference. It only logs the
     * outcome.
     */
    class AppLoadCallback: Callback<RespAppLoading> {
        override fun onResponse(call: Call<RespAppLoading>, response: Response<RespAppLoading>) {
            AppLog.debug(TAG, "onResponse() registerAppLoadingTime")
        }

        override fun onFailure(call: Call<RespAppLoading>, t: Throwable) {
            AppLog.error(TAG, "onFailure() registerAppLoadingTime")
            t.printStackTrace()
        }

    }

    // CW 이미지 로딩 다 되었을 때...
    private fun onCWLoadComplete() {
        AppLog.debug(TAG, "onCWLoadComplete()")

        AppLog.debug(TAG, "Config.ENABLE_APP_LOAD_TEST: ${AppConfig.isAppLoadTest}")
        // Reports only when the load test is enabled and a start timestamp is still pending.
        if (AppConfig.isAppLoadTest && Global.instance.startTime > 0) {
            reportAppLoadTime()
        }
    }

    override fun start() {
        AppLog.debug(TAG, "HomePresenter start()")

        cancelAllRetrofitCalls()

        // Initialize
        view.coroutineScope?.launch(context = Dispatchers.Main) {

            adapter.clear()
            adapter.notifyDataSetChanged()

            // CW 고정 인덱스로 처리
            cwBlockIndex = 0

            val cwblockList: ArrayList<CWBlockList> = arrayListOf()

            val deferred = this.async(context = Dispatchers.IO) {
                loadBlocks(MenuManager.sharedMenuManager.gnbIndex, adapter, "", null)
            }
            AppLog.debug(TAG, "start() - waiting...")

            val blocks = deferred.await()

            for ((idx, block) in blocks.withIndex()) {
                // view types 40 and 50 need a menu id and group; 115 to 117 keep their own view type
                if (block.viewType == 40
                    || block.viewType == 50) {

                    if (!block.menuId.isNullOrEmpty() && !block.menuGroup.isNullOrEmpty()) {
                        val viewTypeAndSeries = block.badgeCount?.let { MenuManager.sharedMenuManager.getPosterViewType(it.toInt().toString()) }
                        cwblockList.add(CWBlockList(block, idx, viewTypeAndSeries))
                    }
                } else if (block.viewType == 115
                    || block.viewType == 116
                    || block.viewType == 117) {
                    cwblockList.add(CWBlockList(block, idx, block.viewType))
                }

                adapter.addItem(block)
            }

            AppLog.debug(TAG, "start() - notifyDataSetChanged()")

            // Fires on the adapter's next onChanged, such as the notifyDataSetChanged after the
            // trailing block is added. It is registered after the loop, so the clear-time refresh
            // above has already passed.
            val cwObserver = object: RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    // Once-Off
                    adapter.unregisterAdapterDataObserver(this)

                    if (cwblockList.isNotEmpty()) {
                        requestCwBlock(cwblockList, 0, adapter) { onCWLoadComplete() }
                    }
                }
            }
            adapter.registerAdapterDataObserver(cwObserver)

            adapter.addItem(createEmptyBlock(1000, adapter))
            // This refresh is what normally triggers cwObserver, so requestCwBlock starts only
            // after the trailing block is in the adapter.
            adapter.notifyDataSetChanged()

            view.showLoading()
        }
    }

    override fun destroy() {
        onDestroy2()
    }
}
