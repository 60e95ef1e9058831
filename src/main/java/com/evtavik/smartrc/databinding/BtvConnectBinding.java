/*
 * Binds a connect-guide layout that carries no data values. The public constructor has mapBindings
 * collect nine views into an array. The private constructor passes them to the ConnectGuideBinding
 * base in that base's parameter order. The dirty-flag methods track only whether a rebind pass is
 * still owed, and that pass just clears the flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class BtvConnectBinding extends ConnectGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_btv_connect_layout, 1);
        sViewsWithIds.put(R.id.tv_guide_1, 2);
        sViewsWithIds.put(R.id.tv_guide_2, 3);
        sViewsWithIds.put(R.id.iv_connect_guide, 4);
        sViewsWithIds.put(R.id.tv_guide_3, 5);
        sViewsWithIds.put(R.id.btn_btv_connect, 6);
        sViewsWithIds.put(R.id.iv_zem_intro, 7);
        sViewsWithIds.put(R.id.tv_info, 8);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings pass.
     */
    private long mDirtyFlags = -1L;

    public BtvConnectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // Nothing is written to any view; the pass only marks the binding as up to date, under the
        // same lock that hasPendingBindings reads.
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
            // Overwrites the flags with a single bit and schedules a pass through requestRebind,
            // which ends in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private BtvConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are listed in the base constructor's parameter order, not in id order, so
        // bindings[6] comes first and the root at bindings[0] second.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[0]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[8]
        );
        this.clLayout.setTag(null);
        setRootTag(root);
        // Called last so that the first rebind is requested only after every field has been set.
        invalidateAll();
    }

}
