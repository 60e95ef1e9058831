/*
 * Shows the current GNB's blocks and sets the paid flag on view type 300 rows from the server's
 * purchased-product list. start() cancels pending calls, finds the product price id for the
 * current menu and requests purchases. oceanInfoCallback then clears the adapter on Main, loads
 * blocks on IO, adds them, and queues CW blocks for requestCwBlock. A successful purchase from a
 * loaded block calls callbackPurchase, which runs start() again.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.GnbPresenter
import com.evtavik.smartrc.main.MainView
import com.evtavik.smartrc.main.list.block.BlockAdapter
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.util.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OceanPresenter(override val view : MainView) : AbsBasePresenter(), GnbPresenter {

    /**
     * Attached to the recycler view at construction.
     */
    private val adapter = BlockAdapter().also { view.recyclerView.adapter = it }

    companion object {
        private const val TAG = "OceanPresenter"
    }

    private fun callbackPurchase(
        paid : Boolean,
        pid : String
    ) {
        AppLog.debug(TAG, "callbackPurchase() : $paid, pid : $pid")
        if(paid) this.start()
    }

    /**
     * Only GNBs of type "BP_02" are searched, and the last block whose menuName equals the current
     * menu name wins. Example: names [A, X(p1), X(p2)] with current name X give p2. Without a
     * match the fixed fallback id is used, and the result is null only when no such GNB has
     * blocks.
     */
    private fun findProductPriceId() : String? {
        val menuManager = MenuManager.sharedMenuManager
        val currentName = menuManager.currentMenuItem?.menuName
            ?: ""
        var productPriceId : String? = null
        menuManager.menuBlocksInfo?.gnbs?.let {
            for (i in it.indices) {
                if(!"BP_02".equals(it[i].gnbTypeCode)) continue
                it[i]?.blocks?.let {
                    for (k in it.indices) {
                        if(currentName == it[k].menuName) productPriceId = it[k].productPriceId
                    }
                    productPriceId = productPriceId ?: "1017470"
                }
            }
        }
        return productPriceId
    }

    /**
     * Completion for requestCwBlock; it only logs.
     */
    private fun onCWLoadComplete() {
        AppLog.debug(TAG, "onCWLoadComplete()")
    }

    /**
     * isPaid becomes true only when the body reports success and some purchase's prodId equals
     * productId. A failure delivers "" and false rather than the id.
     */
    private fun requestPurchasedMenus(productId : String?, callback : (productId : String?, isPaid : Boolean) -> Unit) {
        var isPaid = false
        enqueueCancelable(RestApi.metvService.requestPurchasedPPMMenuInfo(
            METVService.requestHeaderMap,
            METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")),
            object : Callback<RespMonthlyInfo> {
                override fun onFailure(call: Call<RespMonthlyInfo>, t: Throwable) {
                    AppLog.info(TAG, "requestPurchasedPPMMenuInfo() : onFailure")
                    callback("", false)
                }

                override fun onResponse(call: Call<RespMonthlyInfo>, response: Response<RespMonthlyInfo>) {
                    AppLog.info(TAG, "requestPurchasedPPMMenuInfo() : onResponse")
                    response.body()?.let { it ->
                        it.takeIf { it.isSuccess }?.let { info ->
                            info.purchaseList?.let {
                                for (i in it.indices) {
                                    if(productId == it[i].prodId) isPaid = true
                                }
                            }
                        }
                    }
                    callback(productId, isPaid)
                }
            })
    }

    override fun destroy() {
        onDestroy2()
    }

    override fun start() {
        AppLog.debug(TAG, "start()")
        cancelAllRetrofitCalls() // block item 리로드 전에 기존 리퀘스트 취소
        requestPurchasedMenus(findProductPriceId(), ::oceanInfoCallback)
    }

    private fun oceanInfoCallback(productId : String?, isPaid : Boolean) {
        view.coroutineScope?.launch(Dispatchers.Main) {
            adapter.clear()
            adapter.notifyDataSetChanged()

            // 빈화면 인덱스 초기화
            cwBlockIndex = 0

            val regexCache = ArrayList<CWBlockList>()
            val oceanBlocks = async(Dispatchers.IO) {
                val menuManager = MenuManager.sharedMenuManager
                val gnbIndex = menuManager.gnbIndex
                loadBlocks(gnbIndex, adapter, productId, ::callbackPurchase)
            }
            AppLog.debug(TAG, "start() - waiting...")
            // The adapter was just cleared, so each index equals the item's adapter position.
            // 40/50 rows are queued only with a non-empty menuId and menuGroup, using a poster
            // view type looked up from badgeCount.
            oceanBlocks.await().forEachIndexed { index, item ->
                if(item.viewType == 300) item.isPaid = isPaid
                when(item.viewType) {
                    115,
                    116,
                    117 -> {
                        regexCache.add(CWBlockList(item, index, item.viewType))
                    }
                    40,
                    50 -> {
                        item.menuId?.takeIf { it.isNotEmpty() }?.let {
                            val menuGroup = item.menuGroup
                            if(menuGroup.isNullOrEmpty()) return@let
                            val nextType = item.badgeCount?.let { count ->
                                MenuManager.sharedMenuManager.getPosterViewType(count.toInt().toString())
                            }
                            regexCache.add(CWBlockList(item, index, nextType))
                        }
                    }
                }
                adapter.addItem(item)
            }
            AppLog.debug(TAG, "start() - notifyDataSetChanged()")
            adapter.addItem(createEmptyBlock(1001, adapter))
            // The list is notified before the CW requests start, so the base rows appear first.
            adapter.notifyDataSetChanged()

            // 캐싱한 CW블럭 일괄 리퀘스트
            if(regexCache.size > 0) {
                requestCwBlock(regexCache, 0, adapter, ::onCWLoadComplete)
            }
            view.showLoading()
        }
    }
}
