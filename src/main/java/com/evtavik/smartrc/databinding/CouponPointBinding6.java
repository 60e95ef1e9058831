/*
 * Binds a coupon and point screen that holds a tab layout, a divider and a ViewPager2. mapBindings
 * fills four slots, with the root at slot 0. The private constructor passes them to the
 * CouponPointBinding4 base. setVariable routes one variable id to setActivity, which stores the
 * activity. No view reads that activity during a pass.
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

public class CouponPointBinding6 extends CouponPointBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.split_view, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    /**
     * Every bit is set until the first pass, so a pending rebind is reported right after
     * construction.
     */
    private long mDirtyFlags = -1L;

    public CouponPointBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public void setActivity(@Nullable MyCouponPointActivity Activity) {
        // Only stores the reference. No flag is set and no rebind is requested, because
        // executeBindings uses nothing from the activity.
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
            // Bit 0x2 is the only flag set here; setActivity never sets a flag.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted, and any other id returns false. An object at id 22 that is not a
        // MyCouponPointActivity makes the cast throw ClassCastException.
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

    private CouponPointBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout; for example, slot 1 must hold a
        // CustomTabLayout and slot 3 a ViewPager2.
        super(bindingComponent, root, 0
                , (View) bindings[0]
                , (View) bindings[2]
                , (CustomTabLayout) bindings[1]
                , (ViewPager2) bindings[3]
        );
        // Clears rootContainer's tag once the views have been captured into fields.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
