/*
 * Concrete binding for a payments pager layout. It finds a tab card view, a TabLayout and a
 * ViewPager2 under a TabletLinearLayout root and passes them to PayViewPagerBinding. A
 * MyPaymentsFragment can be attached through setViewModel or through setVariable with id 22. A
 * dirty-flag word tracks pending passes, and executeBindings only clears it.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletLinearLayout;

public class PayViewPagerBinding2 extends PayViewPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // Slots 1–3 hold the tab card, the tab layout and the pager; slot 0 is the root, so the
        // array has 4 slots.
        sViewsWithIds.put(R.id.card_tab, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager_pay, 3);
    }

    @NonNull
    private final TabletLinearLayout mTabletLayout;
    /**
     * -1 sets every bit, so hasPendingBindings stays true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PayViewPagerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.my.MyPaymentsFragment viewModel) {

        // Only stores the reference; no dirty bit is raised and no rebind is requested here.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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

            // Bit 0x2 marks a full invalidation; any non-zero value keeps hasPendingBindings true
            // until executeBindings zeroes it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Id 22 routes to setViewModel, and a value of another type there throws
        // ClassCastException. Any other id returns false.
        if (22 == variableId) {
            setViewModel((com.evtavik.smartrc.my.MyPaymentsFragment) variable);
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

    private PayViewPagerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {

        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The root must be a TabletLinearLayout or this cast throws; its tag is cleared once it
        // has been mapped.
        this.mTabletLayout = (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[0];
        this.mTabletLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
