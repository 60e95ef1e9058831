/*
 * Binds a recent-VOD alert layout that holds one text view plus a root layout, and binds no data.
 * mapBindings returns a two-slot array, with the root in slot 0 and recent_vod_alert_text in slot
 * 1. The holder variable (id 7) is only stored, and executeBindings just clears the dirty flags.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecentVodAlertBinding extends AlertTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.smartrc.R.id.recent_vod_alert_text, 1);
    }
    @NonNull
    private final com.evtavik.smartrc.ui.TabletLinearLayout rootLayout;
    /**
     * -1L makes hasPendingBindings return true until the first executeBindings; invalidateAll
     * later sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public RecentVodAlertBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecentVodAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            );
        // The root comes from slot 0. Clearing its tag and then calling setRootTag lets the
        // library look this binding up from the view.
        this.rootLayout = (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 must carry a ClosedPurchaseAdapter.PurchaseViewHolder or null, otherwise the cast
        // throws ClassCastException; other ids return false.
        if (7 == variableId) {
            setHolder((com.evtavik.smartrc.my.adapter.ClosedPurchaseAdapter.PurchaseViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable com.evtavik.smartrc.my.adapter.ClosedPurchaseAdapter.PurchaseViewHolder Holder) {
        // Stored in the inherited item field only. No dirty bit is set and no rebind is requested,
        // which matches executeBindings reading no variables.
        this.item = Holder;
    }

    @Override
    protected void executeBindings() {
        // Nothing here depends on variables, so a pass only resets the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
