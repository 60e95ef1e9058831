/*
 * Retrieve callback that writes the stored content back with an empty device id and tokens; empty
 * text, including a failed retrieval's "", writes nothing.
 */
package com.skt.tid.utils.blockstore

import android.content.Context
import com.skt.tid.model.BlockStoreData

class EmptyBlockStoreWriter(private val context: Context) : Function1<String, Unit> {

    override fun invoke (retrieves : String) {
        if (retrieves.isNotEmpty()) {
            BlockStoreHelper.storeData(BlockStoreHelper, context, retrieves, BlockStoreData("", "", ""))
        }
    }
}
