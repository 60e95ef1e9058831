/*
 * Binds a layout of two NumberPicker views inside a LinearLayout and carries a TwoPicker as its
 * one bindable variable. mapBindings fills three slots, the root at 0 and the left and right
 * pickers at 1 and 2, and the private constructor passes left, right, then container to
 * TwoPickerBinding. setVariable routes id 39 to setTwoPicker, which stores the value in mTwoPicker
 * without requesting a rebind; executeBindings only sets pendingFlags back to 0.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.ui.picker.NumberPicker;
import com.evtavik.smartrc.zemkids.ui.picker.TwoPicker;

public class TwoPickerBinding2 extends TwoPickerBinding {

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.picker_left, 1);
        sViewsWithIds.put(R.id.picker_right, 2);
    }

    // two picker

    public void setTwoPicker(@Nullable
                                     TwoPicker twoPicker) {
        mTwoPicker = twoPicker;
    }

    public TwoPickerBinding2(@Nullable
                                     DataBindingComponent bindingComponent, @NonNull
                                     View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * containerLayout receives the root slot, so clearing its tag and then calling setRootTag
     * leaves this binding attached to the root for later lookup.
     */
    private TwoPickerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NumberPicker) bindings[1]
                , (NumberPicker) bindings[2]
                , (LinearLayout) bindings[0]
        );
        containerLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false; passing something other than a TwoPicker for id 39 fails the
        // cast with ClassCastException.
        if (39 == variableId) {
            setTwoPicker((TwoPicker) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private long pendingFlags = -1;

}
