/*
 * Binds the closed-box purchased-VOD layout. Slot 0 is the root, passed to the base class as
 * containerRoot, with a closed_purchased_vod view at slot 1 and a tv_close_purchase_contents view
 * at slot 2. A ClosedStbPurchasedVodFragment can be stored through setVariable. No expression
 * reads it, and executeBindings only clears the dirty flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.subfragment.ClosedStbPurchasedVodFragment;

public class PurchasedVodCloseBinding extends PurchasedVodBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIncludes;
    static {
        includedLayouts = null;
        sparseIncludes = new SparseIntArray();
        sparseIncludes.put(R.id.closed_purchased_vod, 1);
        sparseIncludes.put(R.id.tv_close_purchase_contents, 2);
    }

    private long dirtyFlags = -1;

    public PurchasedVodCloseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two ids above at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIncludes));
    }
    private PurchasedVodCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order puts slot 1 first and the root second; the root is then reached
        // through containerRoot below.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[0]
            , (View) bindings[2]
            );
        this.containerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is nonzero, so hasPendingBindings is true until the scheduled bind runs and
                // zeroes it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 16 is accepted. A value of another type makes the cast throw ClassCastException.
        if (16 == variableId) {
            setMyPurchaseHistoryFragment((ClosedStbPurchasedVodFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyPurchaseHistoryFragment(@Nullable ClosedStbPurchasedVodFragment MyPurchaseHistoryFragment) {
        // Stored in the base class's viewModel field without a dirty bit or rebind request.
        this.viewModel = MyPurchaseHistoryFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
