/*
 * Binds a purchase list item whose root is a TabletRelativeLayout. Eight mapped views go to the
 * superclass, and a holder can be assigned through setHolder or setVariable. executeBindings only
 * clears the dirty bits, so the stored holder drives no view updates here.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.adapter.ClosedPurchaseAdapter;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class PurchaseItemBinding5 extends PurchaseItemBinding4  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_poster, 1);
        sViewsWithIds.put(R.id.iv_adult, 2);
        sViewsWithIds.put(R.id.iv_badge, 3);
        sViewsWithIds.put(R.id.tv_oksusu_badge, 4);
        sViewsWithIds.put(R.id.tv_purchase_item_title, 5);
        sViewsWithIds.put(R.id.tv_purchase_item_cost, 6);
        sViewsWithIds.put(R.id.tv_purchase_item_date, 7);
        sViewsWithIds.put(R.id.view4, 8);
    }
    // views
    @NonNull
    private final TabletRelativeLayout rootLayout;

    public PurchaseItemBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root slot 0 plus the ids mapped to slots 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PurchaseItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: iv_adult (slot 2) and iv_badge (slot 3) come
        // before iv_poster (slot 1), and the title at slot 5 comes after the date at slot 7.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            );
        this.rootLayout = (TabletRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind; no code here sets or tests any other bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false. A value that is not a
        // PurchaseViewHolder throws ClassCastException.
        if (7 == variableId) {
            setHolder((com.evtavik.smartrc.my.adapter.ClosedPurchaseAdapter.PurchaseViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setHolder(@Nullable ClosedPurchaseAdapter.PurchaseViewHolder holder) {
        // Stores the holder without setting a dirty bit or requesting a rebind, so this call alone
        // schedules no binding pass.
        this.holder = holder;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings report false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
