/*
 * Binds a purchase detail layout whose views are only mapped, never filled from variables. The
 * constructor collects 11 slots into the base class fields, and invalidateAll schedules a pass.
 * The dirty flag then moves from -1, to 1 on invalidation, to 0 after executeBindings, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class PurchaseDetailBinding extends PurchaseDetailBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps ten view ids to slots 1 to 10. Slot 0 is the root, giving the 11 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.use_ticket, 1);
        sViewsWithIds.put(R.id.purc_container, 2);
        sViewsWithIds.put(R.id.tv_prod_type, 3);
        sViewsWithIds.put(R.id.tv_prod_name, 4);
        sViewsWithIds.put(R.id.tv_selling_price, 5);
        sViewsWithIds.put(R.id.tv_product_price, 6);
        sViewsWithIds.put(R.id.tv_use_period_d_day, 7);
        sViewsWithIds.put(R.id.tv_payment_method, 8);
        sViewsWithIds.put(R.id.tv_use_period_date, 9);
        sViewsWithIds.put(R.id.tv_regist_date, 10);
    }

    /**
     * Starts at -1, so a new binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1;

    public PurchaseDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables exist, so a pass only clears the flag under the lock shared with
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 is set before requestRebind, so the scheduled pass finds work pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private PurchaseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base class's parameter order, not in slot order. For example,
        // slot 2, purc_container, is second and slot 1, use_ticket, is last. All are cast only to
        // View.
        super(bindingComponent, root, 0
            , (View) bindings[0]
            , (View) bindings[2]
            , (View) bindings[8]
            , (View) bindings[4]
            , (View) bindings[3]
            , (View) bindings[6]
            , (View) bindings[10]
            , (View) bindings[5]
            , (View) bindings[7]
            , (View) bindings[9]
            , (View) bindings[1]
            );
        // Only the root, which arrives as layoutPeriodContainer from slot 0, has its tag cleared
        // here. setRootTag then attaches this binding to the root view.
        this.layoutPeriodContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
