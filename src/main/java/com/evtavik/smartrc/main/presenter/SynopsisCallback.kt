/*
 * Handles the asynchronous Retrofit synopsis response for one block item. A successful body is
 * stored on the block and the presenter's adapter is asked to redraw, while transport failures and
 * unsuccessful or missing bodies are only logged. Block and presenter are fixed at construction,
 * so each instance serves one block.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SynopsisCallback(
    private val block: BlockItem,
    private val presenter: SubBlockPresenter
) : Callback<RespEuxpSynopsis> {
    override fun onFailure(call: Call<RespEuxpSynopsis>, t: Throwable) {
        AppLog.error(presenter.logTag, "onFailure() ")
        t.printStackTrace()
    }

    override fun onResponse(call: Call<RespEuxpSynopsis>, response: Response<RespEuxpSynopsis>) {
        // null when the body is missing or not successful
        val res = response.body()?.takeIf { it.isSuccess }?.also {
            block.synopsis = it
            // notifyDataSetChanged refreshes the whole list, and nothing is redrawn when
            // blockAdapter is null.
            presenter.blockAdapter?.notifyDataSetChanged()
        }
        if (res != null)
            return

        AppLog.error(presenter.logTag, "::onResponse() - not success...")
    }
}
