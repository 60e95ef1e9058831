/*
 * Logs a debug line when a Play services task succeeds, naming the block given at construction and
 * the result cast to Integer as a byte count; any other result type fails the cast.
 */
package com.skt.tid.utils.blockstore;

import com.google.android.gms.tasks.OnSuccessListener;
import com.skt.tid.utils.Debug;

public final class StoreSuccessListener<TResult> implements OnSuccessListener<TResult> {

    public final String blockName;

    public StoreSuccessListener(String blockName) {
        this.blockName = blockName;
    }

    @Override
    public void onSuccess(TResult result) {
        Integer bytesStored = (Integer) result;
        Debug.INSTANCE.d(new StringBuilder().append("BlockStore stored:").append(this.blockName).append(", ").append(bytesStored).append(" bytes").toString());
    }
}
