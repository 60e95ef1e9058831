/*
 * Binds a layout rooted at a TabletLinearLayout that holds a card view, a TabLayout and a
 * ViewPager2, and keeps a MyPaymentsFragment reference in the inherited mViewModel. The
 * constructor maps four slots, passes slots 1 to 3 to the parent, clears the root's tag and calls
 * invalidateAll. No view is updated from the fragment: executeBindings only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletLinearLayout;

public class TabPagerBinding extends PayViewPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_tab, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager_pay, 3);
    }

    @NonNull
    private final TabletLinearLayout mTabletLayout;
    /**
     * Starts as -1 so a new binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TabPagerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Only stores the fragment, setting no dirty bit and requesting no rebind, so
     * hasPendingBindings is unaffected.
     */
    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.my.MyPaymentsFragment viewModel) {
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

    /**
     * Sets the flag to 2 and schedules a pass; that pass binds nothing and simply clears the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Accepts only variable id 22, routing it to setViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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

    private TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mTabletLayout = (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[0];
        this.mTabletLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
