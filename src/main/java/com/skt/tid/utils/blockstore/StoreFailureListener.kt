/*
 * Failure listener for the Block Store write: it logs the exception and reports it with error code
 * "01", along with the payload that failed to store.
 */
package com.skt.tid.utils.blockstore

import android.content.Context
import com.google.android.gms.tasks.OnFailureListener
import com.skt.tid.utils.Debug

class StoreFailureListener(
    private val context: Context,
    private val payload: String
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        Debug.exception(exception)
        BlockStoreHelper.reportError(context, exception, payload, "01")
    }
}
