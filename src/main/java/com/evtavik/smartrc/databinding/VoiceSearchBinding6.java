/*
 * Concrete binding for a layout rooted in a ConstraintLayout. mapBindings fills an eight-slot
 * array with the root and seven children mapped by id, which are passed to VoiceSearchBinding4 in
 * the parent's parameter order. The class declares no variables and observes no fields, so the
 * dirty-flag word only records whether a rebind pass is pending. invalidateAll sets that word and
 * executeBindings clears it.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class VoiceSearchBinding6 extends VoiceSearchBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 holds the root, so the seven ids take slots 1 to 7 of the eight-slot array.
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.iv_speeching_view, 2);
        sViewsWithIds.put(R.id.top_guideline, 3);
        sViewsWithIds.put(R.id.voice_search_title, 4);
        sViewsWithIds.put(R.id.bottom_guideline, 5);
        sViewsWithIds.put(R.id.voice_search_state, 6);
        sViewsWithIds.put(R.id.iv_recognizing_view, 7);
    }

    public VoiceSearchBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VoiceSearchBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
        );

        // Field initializers, including mDirtyFlags, have already run at this point, because they
        // execute right after the super call returns.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // A nonzero value marks a pending rebind; requestRebind then schedules
                // executeBindings, which resets it to 0.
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
        // No variable ids are recognised here, so every call reports false.
        boolean variableSet = false;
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

    /**
     * All 64 bits are set, so hasPendingBindings returns true from construction until the first
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
