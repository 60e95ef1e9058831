/*
 * Binds a header layout rooted at a TabletLinearLayout with back, title and setting views, and
 * keeps a ZemMyMainFragment in the inherited viewModel field. The constructor maps four slots,
 * passes slots 1 to 3 to the parent, clears the root's tag and calls invalidateAll. No view is
 * updated from the fragment and no listener is set here; executeBindings only clears the dirty
 * flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletLinearLayout;

public class ZemMyHeaderBinding extends MyHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_setting, 3);
    }

    @NonNull
    private final TabletLinearLayout mTabletLayout;
    /**
     * Stays -1 until the first executeBindings so pending work is reported; invalidateAll sets it
     * to 2.
     */
    private long mDirtyFlags = -1L;

    public ZemMyHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Writes the inherited viewModel directly without setting a dirty bit or requesting a rebind.
     */
    public void setZemMyMain(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment my) {
        this.viewModel = my;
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 30 is the only one accepted; other ids return false.
        if (30 == variableId) {
            setZemMyMain((com.evtavik.smartrc.zemkids.my.ZemMyMainFragment) variable);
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

    private ZemMyHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots go to the parent in the order 1, 3, 2, so its second view argument is iv_setting
        // and its third is tv_title.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mTabletLayout = (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[0];
        this.mTabletLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
