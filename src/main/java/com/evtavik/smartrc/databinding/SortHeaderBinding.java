/*
 * Binds a header layout's total-count text, sort container and sort text to ClipSortBinding, and
 * accepts two variables: a ClipBlockHeaderItem and a ClipHeaderViewHolder. setVariable routes id 9
 * and id 7 to their setters, which only store the values. executeBindings reads neither value, so
 * it only clears the dirty bits.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class SortHeaderBinding extends ClipSortBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.tv_total_count, 1);
        sViewIds.put(R.id.ll_sort, 2);
        sViewIds.put(R.id.tv_sort, 3);
    }

    private long mDirtyFlags = -1L;
    public SortHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }
    private SortHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, passed as body. The remaining arguments follow
        // superclass order, so slot 2 (ll_sort) and slot 3 (tv_sort) come before slot 1
        // (tv_total_count).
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
                // The value 0x4L is nonzero, so the binding reports pending work until
                // executeBindings sets the flags to 0.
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
        if (9 == variableId) {
            // The cast is to ClipBlockHeaderItem even though setClipItem accepts any BlockItem.
            // Another BlockItem passed under id 9 therefore throws a ClassCastException here,
            // while a direct setClipItem call accepts it.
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
        this.clipItem = ClipItem;
    }
    public void setHolder(@Nullable com.evtavik.smartrc.main.list.block.clip.ClipHeaderViewHolder Holder) {
        // The holder goes into the inherited clipSubItem field. Like setClipItem, this neither
        // marks a dirty bit nor requests a rebind.
        this.clipSubItem = Holder;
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
