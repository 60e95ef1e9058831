/*
 * Retrieve callback that passes the retrieved text to BlockStoreHelper.storeData, merging in the
 * device id and tokens given at construction.
 */
package com.skt.tid.utils.blockstore

import android.content.Context
import com.skt.tid.model.BlockStoreData

class BlockStoreSaver(
    private val context:      Context,
    private val deviceId:     String,
    private val accessToken:  String,
    private val refreshToken: String
) : (String) -> Unit {
    override fun invoke (retrieves: String) {
        BlockStoreHelper.storeData(
            BlockStoreHelper, context, retrieves,
            BlockStoreData(deviceId, accessToken, refreshToken)
        )
    }
}
