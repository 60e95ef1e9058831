/*
 * Lists the callbacks ZemMyMainPresenter uses to read a context and to push menu blocks, profile
 * data, and load, modify and no-profile states to the screen.
 */
package com.evtavik.smartrc.zemkids.my

import android.content.Context
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo

interface ZemMyMainView {
    fun getContext(): Context?
    fun showNoProfile()
    fun showLoadFailure()
    fun updateProfileInfo(profile: RespProfileList.Profile?, isChangeItem: Boolean = false)
    fun showModifyError(result: String?)
    fun showMenuBlocks(blocks: List<RespEuxpMenuBlocksInfo.Blocks>?)
    fun showProfileChanged()
}
