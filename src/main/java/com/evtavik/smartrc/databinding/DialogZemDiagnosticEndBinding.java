/*
 * Binds a diagnostic end dialog layout to DialogTitleBinding. Three child views are found by id,
 * cast and handed to the superclass, and the root RelativeLayout is kept privately. There are no
 * variables to push into the views, and executeBindings only resets the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class DialogZemDiagnosticEndBinding extends DialogTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.dialog_container, 2);
        // tv_title_value takes slot 3; slot 0 is the root, so four slots are requested.
        sViewsWithIds.put(R.id.tv_title_value, 3);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    public DialogZemDiagnosticEndBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogZemDiagnosticEndBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots reach DialogTitleBinding in its parameter order: dialog_container (slot 2) first,
        // iv_background (slot 1) second and tv_title_value (slot 3) last, with the first two cast
        // to ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Sets bit 0x1, which keeps hasPendingBindings true until executeBindings clears
                // it.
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
            // Only clears the flag; no view is written during a rebind.
            mDirtyFlags = 0;
        }
    }

    /**
     * Although declared last, this initializer runs right after the superclass constructor returns
     * and before the constructor body, so invalidateAll's 0x1 replaces the all-ones value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
