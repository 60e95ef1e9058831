/*
 * Connects a ConstraintLayout root holding a ViewPager2, a Guideline and a TabLayout to the public
 * fields declared by ViewPagerTabsBinding. The public constructor asks mapBindings for a four-slot
 * array, with VIEW_IDS fixing which index each resource id lands in, and the private constructor
 * casts those slots into the parent. Nothing is bound to data, so the only state is mDirtyFlags:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evtavik.smartrc.R;

public class ViewPagerBinding2 extends ViewPagerTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;

        VIEW_IDS = new SparseIntArray();
        // Index 0 is reserved for the root, so ids start at 1, and these indexes must agree with
        // the casts in the private constructor; for example, view_pager lands in bindings[1] and
        // is cast to ViewPager2.
        VIEW_IDS.put(R.id.view_pager, 1);
        VIEW_IDS.put(R.id.tab_indicator_guideline, 2);
        VIEW_IDS.put(R.id.tab_indicator, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewPagerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private ViewPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Zero observable local fields; view2 gets null because no VIEW_IDS entry fills a slot for
        // it.
        super(bindingComponent, root, 0
                , (TabLayout) bindings[3]
                , (Guideline) bindings[2]
                , null
                , (ViewPager2) bindings[1]
        );

        this.mboundView0 = (ConstraintLayout) bindings[0];

        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id but stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {

            mDirtyFlags = 0;
        }
    }
}
