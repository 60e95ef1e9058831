/*
 * Binds one coupon row to its layout, with a TabletLinearLayout as the root view. Construction
 * maps the three child views by id, passes them up in slot order, tags the root and marks the
 * binding dirty. A ContentViewHolder handed in through setVariable lands in the inherited
 * couponItem field, and executeBindings only resets the pending flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.adapter.CouponPointAdapter;
import com.evtavik.smartrc.ui.TabletLinearLayout;

public class CouponItemBinding3 extends BaseCouponItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots follow layout order here, tv_coupon_flag 1, tv_coupon_title 2, tv_expire_date 3, which
     * is also the order of the superclass arguments below.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_coupon_flag, 1);
        viewIdMap.put(R.id.tv_coupon_title, 2);
        viewIdMap.put(R.id.tv_expire_date, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TabletLinearLayout mboundView0;

    public CouponItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 4-slot view array (root plus three children) before delegating to the private
        // constructor, so the lookup runs exactly once per binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private CouponItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        // The cast fails with ClassCastException if the layout's root is not a TabletLinearLayout.
        this.mboundView0 = (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch (variableId) {
            case 7 :
                setHolder((com.evtavik.smartrc.my.adapter.CouponPointAdapter.ContentViewHolder) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable CouponPointAdapter.ContentViewHolder holder) {
        this.couponItem = holder;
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
