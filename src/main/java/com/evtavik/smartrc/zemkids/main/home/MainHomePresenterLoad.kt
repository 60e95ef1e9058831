package com.evtavik.smartrc.zemkids.main.home

import android.content.Context
import com.evtavik.smartrc.util.AppLog
import java.util.ConcurrentModificationException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every Exception from the menu-block load except cancellation is caught and only logged, so a failed menu-block load
 * never reaches the caller.
 */
internal suspend fun loadMenuBlocksSafely(presenter: MainHomePresenter, context: Context) {
    try {
        presenter.loadMenuBlocks(BIZ_CODE, context)
    } catch (e: ConcurrentModificationException) {
        AppLog.debug(TAG, "exception ignored [message:${e.message}]")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLog.debug(TAG, "exception message:${e.message}")
    }
}

private const val TAG = "ZemMainHomePresenter"
private const val BIZ_CODE = "07"
