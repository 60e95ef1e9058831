/*
 * Binds the btv connect guide layout to ConnectGuideBinding's view fields. The static table tells
 * mapBindings which slot of its result array each id goes to, with slot 0 being the root, and the
 * private constructor passes those slots to the superclass. There are no variables or observable
 * fields, so the single rebind that the constructor's invalidateAll schedules only clears the
 * dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class IncludeBtvConnectBinding extends ConnectGuideBinding  {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 and the root make up the 9 entries that mapBindings is asked for below.
        sViewsWithIds.put(R.id.ll_btv_connect_layout, 1);
        sViewsWithIds.put(R.id.tv_guide_1, 2);
        sViewsWithIds.put(R.id.tv_guide_2, 3);
        sViewsWithIds.put(R.id.iv_connect_guide, 4);
        sViewsWithIds.put(R.id.tv_guide_3, 5);
        sViewsWithIds.put(R.id.btn_btv_connect, 6);
        sViewsWithIds.put(R.id.iv_zem_intro, 7);
        sViewsWithIds.put(R.id.tv_info, 8);
    }
    // status bits
    private long mDirtyFlags = -1L;
    public IncludeBtvConnectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeBtvConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order; for example,
        // slot 6, the btn_btv_connect view, comes first.
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (View) bindings[0]
                , (View) bindings[4]
                , (View) bindings[7]
                , (View) bindings[1]
                , (View) bindings[2]
                , (View) bindings[3]
                , (View) bindings[5]
                , (View) bindings[8]
                );
        // Clears the root's tag so that setRootTag can record this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
