/*
 * Concrete PurchasedVodBinding that maps three views, two found by id and one from slot 0, into
 * its superclass fields, and holds a ClosedStbPurchasedVodFragment as its view model. setVariable
 * routes a single variable id to the fragment setter. The dirty flags follow a fixed cycle: full
 * invalidation in the constructor, then clearing in executeBindings, with no view writes in
 * between.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.subfragment.ClosedStbPurchasedVodFragment;

public class PurchaseHistoryCloseBinding extends PurchasedVodBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIncludes;
    static {
        includedLayouts = null;
        // Despite the field name, this table maps view ids to array slots for mapBindings:
        // closed_purchased_vod to slot 1 and tv_close_purchase_contents to slot 2. Slot 0 holds
        // the remaining mapped view.
        sparseIncludes = new SparseIntArray();
        sparseIncludes.put(R.id.closed_purchased_vod, 1);
        sparseIncludes.put(R.id.tv_close_purchase_contents, 2);
    }

    private long dirtyFlags = -1;

    public PurchaseHistoryCloseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // The count of 3 must exceed the highest slot used in sparseIncludes, which is 2, so that
        // every mapped view has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIncludes));
    }
    private PurchaseHistoryCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The superclass receives slot 1, then slot 0, then slot 2. PurchasedVodBinding's
        // parameter order, not slot order, decides which field each view lands in.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[0]
            , (View) bindings[2]
            );
        // containerRoot is the only view whose tag is cleared here.
        this.containerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Assigning 0x2 replaces the initial -1, which keeps hasPendingBindings true until
                // executeBindings zeroes it.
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

        // When variableId equals 16, the value is cast to ClosedStbPurchasedVodFragment and
        // stored, and a different type throws ClassCastException. Any other id falls through and
        // returns false.
        if (16 == variableId) {
            setMyPurchaseHistoryFragment((ClosedStbPurchasedVodFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyPurchaseHistoryFragment(@Nullable ClosedStbPurchasedVodFragment MyPurchaseHistoryFragment) {
        // Writes the inherited viewModel field directly. It neither touches dirtyFlags nor
        // requests a rebind.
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
