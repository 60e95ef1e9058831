/*
 * Holds the four views of a header layout (the root ConstraintLayout, a LinearLayout and two
 * TextViews) and accepts two variables through setVariable. The private constructor takes them
 * from a 4-slot array that ViewDataBinding.mapBindings fills using the id-to-slot table. Setting a
 * variable only stores it. No view is updated, since executeBindings just clears the dirty flags
 * guarded by the binding's lock.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class ClipSortHeaderBinding extends ClipSortBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 3 and slot 0 is the root, which is why the count passed to
        // mapBindings is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_total_count, 1);
        sViewsWithIds.put(R.id.ll_sort, 2);
        sViewsWithIds.put(R.id.tv_sort, 3);
    }


    public ClipSortHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClipSortHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.body.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is nonzero, so hasPendingBindings reports work until executeBindings resets
                // the word; requestRebind schedules that pass.
                mDirtyFlags = 0x4L;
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
        // Id 9 routes to setClipItem and id 7 to setHolder, and any other id returns false. The
        // casts accept null but throw ClassCastException for an object of another type, e.g.
        // passing a holder under id 9.
        if (9 == variableId) {
            setClipItem((com.evtavik.smartrc.main.list.block.clip.ClipBlockHeaderItem) variable);
        }
        else if (7 == variableId) {
            setHolder((com.evtavik.smartrc.main.list.block.clip.ClipHeaderViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClipItem(@Nullable com.evtavik.smartrc.main.list.block.clip.BlockItem ClipItem) {
        // Only the reference is stored; no dirty bit is set and no rebind is requested.
        this.clipItem = ClipItem;
    }
    public void setHolder(@Nullable com.evtavik.smartrc.main.list.block.clip.ClipHeaderViewHolder Holder) {
        this.clipSubItem = Holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Neither stored variable is read during the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
