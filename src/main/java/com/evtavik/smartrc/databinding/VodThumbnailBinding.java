/*
 * Binds a layout of twelve views. mapBindings finds eleven of them by id and the root by its
 * binding tag, and all twelve go to the base class typed as plain View, in base-constructor order.
 * Nothing is bound, so the single dirty bit 0x1 only marks the first pass as pending until
 * executeBindings clears it.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class VodThumbnailBinding extends VodItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Each value is the view's slot in the array. For example, iv_ppm_badge is slot 11 and
        // becomes the fifth base-constructor argument.
        viewIds.put(R.id.cl_thumbnail, 1);
        viewIds.put(R.id.iv_thumbnail, 2);
        viewIds.put(R.id.v_gradation, 3);
        viewIds.put(R.id.pb_bar, 4);
        viewIds.put(R.id.iv_caption_flag, 5);
        viewIds.put(R.id.iv_play, 6);
        viewIds.put(R.id.rl_title, 7);
        viewIds.put(R.id.tv_title, 8);
        viewIds.put(R.id.tv_detail_title, 9);
        viewIds.put(R.id.tv_price, 10);
        viewIds.put(R.id.iv_ppm_badge, 11);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VodThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, covering the root in slot 0 plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private VodThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 0, 1, 5, 6, 11, 2, 4, 7, 9, 10, 8, 3, which matches the
        // base constructor's parameters, not the id table.
        super(bindingComponent, root, 0
            , (View) bindings[0]
            , (View) bindings[1]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[11]
            , (View) bindings[2]
            , (View) bindings[4]
            , (View) bindings[7]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[8]
            , (View) bindings[3]
            );
        // Clears the root's binding tag. setRootTag then stores this binding on the root view.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit this binding uses, replacing the all-ones initial value.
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
            // The method stores nothing and returns true for any id or value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags under the lock. No view values are computed, so this is
            // the whole pass.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
