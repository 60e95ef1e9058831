/*
 * Moves the dialog's image pager forward one page with animation, going from the last adapter
 * index back to index 0.
 */
package com.evtavik.smartrc.dialog.factory

import com.evtavik.smartrc.util.AppLog

internal class PageAdvanceRunnable(private val dialog: UpdateImagePopupDialog) : Runnable {
    override fun run() {
        AppLog.info(dialog.tag, "runOnUiThread()")
        dialog.pager!!.setCurrentItem(
            if (dialog.pager!!.currentItem == dialog.mPagerAdapter.itemCount - 1) 0 else dialog.pager!!.currentItem + 1,
            true
        )
    }
}
