/*
 * Builds the block list for the current GNB menu into one BlockAdapter that is shown in the view's
 * RecyclerView. start() cancels pending Retrofit calls. Then, on the main dispatcher, it clears
 * the adapter, loads blocks on the IO dispatcher and waits for them. It adds each block in order
 * while collecting the qualifying ones with their indexes, and appends a block from
 * createEmptyBlock. Only after the final notifyDataSetChanged does it pass any collected blocks to
 * requestCwBlock. The adapter is created once and reused, so every start() clears it first.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.GnbPresenter
import com.evtavik.smartrc.main.MainView
import com.evtavik.smartrc.main.list.block.BlockAdapter
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FreePresenter(override val view: MainView): AbsBasePresenter(), GnbPresenter {

    companion object {
        private const val TAG = "FreePresenter"
    }

    private val adapter = BlockAdapter()

    init {
        // Bound in init, so the RecyclerView already shows this adapter before any start() call
        // fills it.
        view.recyclerView.adapter = adapter
    }

    // CW 이미지 로딩 다 되었을 때...
    private fun onCWLoadComplete() {
        AppLog.debug(TAG, "onCWLoadComplete()")
    }

    override fun start() {
        AppLog.debug(TAG, "FreePresenter start()")

        // This runs before the coroutine is launched, so it still happens when coroutineScope is
        // null and no loading follows.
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

            // await suspends the main-dispatcher coroutine without blocking the UI thread; the
            // loop below starts only once every block is loaded.
            val blocks = deferred.await()

            for ((idx, block) in blocks.withIndex()) {
                // view types 40 and 50 need a menu id and group; 115 to 117 keep their own view type
                if (block.viewType == 40
                    || block.viewType == 50) {
                    if (!block.menuId.isNullOrEmpty() && !block.menuGroup.isNullOrEmpty()) {
                        // A badgeCount of 3 becomes "3" for getPosterViewType; a null badgeCount
                        // leaves the value null, but the block is still collected.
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
            adapter.addItem(createEmptyBlock(1001, adapter))
            // One full refresh after all items are added, instead of one per item.
            adapter.notifyDataSetChanged()

            if (cwblockList.size > 0) {
                // requestCwBlock starts from index 0 of the collected list; nothing is requested
                // when no block qualified.
                requestCwBlock(cwblockList, 0, adapter) { onCWLoadComplete() }
            }

            view.showLoading()
        }

    }

    override fun destroy() {
        onDestroy2()
    }
}
