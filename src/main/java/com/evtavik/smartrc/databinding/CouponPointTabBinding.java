/*
 * Binds the coupon-point tab layout, whose tab layout, split view and view pager are located by
 * id, and holds the MyCouponPointActivity passed in through setActivity or setVariable. No
 * expressions are evaluated: executeBindings only clears the dirty mask, so storing the activity
 * touches no view. mDirtyFlags is read and written under the instance lock and drives
 * hasPendingBindings. invalidateAll sets it and asks for a rebind, and the constructor calls
 * invalidateAll once so a first binding pass is scheduled.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.MyCouponPointActivity;
import com.evtavik.smartrc.ui.CustomTabLayout;

public class CouponPointTabBinding extends CouponPointBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {

        // Each id maps to a slot in the array that mapBindings returns; slot 0 is the root, so the
        // three ids take slots 1 to 3 and the array needs 4 entries.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.split_view, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    /**
     * All bits set at start, so hasPendingBindings reports true until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public CouponPointTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public void setActivity(@Nullable MyCouponPointActivity Activity) {
        this.activity = Activity;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Only variable id 22 is accepted; any other id leaves the binding unchanged and returns
        // false, so the caller learns the variable does not belong to this layout.
        if (22 == variableId) {
            setActivity((MyCouponPointActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private CouponPointTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, slot 1 is cast to CustomTabLayout and slot 3 to ViewPager2, matching
        // the ids registered in sViewsWithIds; the slots are reordered to fit the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
                , (View) bindings[0]
                , (View) bindings[2]
                , (CustomTabLayout) bindings[1]
                , (ViewPager2) bindings[3]
        );
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
