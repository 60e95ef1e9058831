/*
 * Concrete AlertTextBinding for a layout with a TabletLinearLayout root and one view with an id.
 * The constructor fills a two-slot array through mapBindings, hands slot 1 to the parent, clears
 * the root's tag, registers the binding on root and schedules a rebind. setVariable with id 7, or
 * setHolder directly, stores a PurchaseViewHolder in item. executeBindings only resets the dirty
 * flags and writes nothing into the views.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecentVodAlertItemBinding extends AlertTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps recent_vod_alert_text to slot 1. The root takes slot 0, so the array passed to
        // mapBindings has size 2.
        sViewsWithIds.put(com.evtavik.smartrc.R.id.recent_vod_alert_text, 1);
    }
    @NonNull
    private final com.evtavik.smartrc.ui.TabletLinearLayout rootLayout;
    /**
     * Initialised to -1 so every bit is dirty until the first binding pass zeroes it. Guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public RecentVodAlertItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecentVodAlertItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            );

        // Slot 0 has to be a TabletLinearLayout, otherwise the cast throws ClassCastException.
        this.rootLayout = (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a pass is due. ViewDataBinding consults this before calling
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Runs outside the synchronized block. The pass it schedules ends in executeBindings,
        // which zeroes the flags.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Id 7 is the only one accepted. Any other id returns false and item keeps its value.
        if (7 == variableId) {
            setHolder((com.evtavik.smartrc.my.adapter.ClosedPurchaseAdapter.PurchaseViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable com.evtavik.smartrc.my.adapter.ClosedPurchaseAdapter.PurchaseViewHolder Holder) {
        // Only stores the holder. No dirty bit is set and requestRebind is not called, so no
        // binding pass follows.
        this.item = Holder;
    }

    @Override
    protected void executeBindings() {

        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
