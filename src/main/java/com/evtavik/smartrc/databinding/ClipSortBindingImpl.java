/*
 * Binds a sort header made of a total-count text, a sort container and a sort label, and holds a
 * clip item and a header view holder passed in through setVariable. The public constructor
 * collects the views into a four-slot array, and the private one casts each slot into the
 * superclass fields. invalidateAll then marks the binding dirty and schedules executeBindings,
 * which only clears the dirty flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.main.list.block.clip.BlockItem;
import com.evtavik.smartrc.main.list.block.clip.ClipHeaderViewHolder;

public class ClipSortBindingImpl extends ClipSortBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so three ids
     * plus the root give the size 4 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tv_total_count, 1);
        sViewIds.put(R.id.ll_sort, 2);
        sViewIds.put(R.id.tv_sort, 3);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * replaces the value with 4. executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ClipSortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }
    private ClipSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.body.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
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
        // Id 9 is cast to BlockItem and id 7 to ClipHeaderViewHolder, and a value of another type
        // throws ClassCastException. Any other id leaves the fields untouched and returns false.
        if (9 == variableId) {
            setClipItem((BlockItem) variable);
        }
        else if (7 == variableId) {
            setHolder((ClipHeaderViewHolder) variable);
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

    @Override
    public void setClipItem(@Nullable BlockItem ClipItem) {
        this.clipItem = ClipItem;
    }
    /**
     * Stores the holder in the clipSubItem field. Like setClipItem, it neither sets a dirty flag
     * nor requests a rebind.
     */
    public void setHolder(@Nullable ClipHeaderViewHolder Holder) {
        this.clipSubItem = Holder;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
