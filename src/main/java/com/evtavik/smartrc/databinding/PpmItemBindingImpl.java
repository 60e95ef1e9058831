/*
 * Concrete binding for PpmInfoBinding2 that finds its two text views by id instead of by tag. A
 * static table maps R.id.ppmName to slot 1 and R.id.ppmDate to slot 2, mapBindings fills three
 * slots with the root at 0, and the private constructor passes those TextViews up with null for
 * the optional views. pendingFlags follows the same dirty cycle as the other bindings: set by
 * invalidateAll, read by hasPendingBindings, cleared by executeBindings.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class PpmItemBindingImpl extends PpmInfoBinding2 {

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // Slot numbers here must match the indices read in the private constructor: slot 1 becomes
        // ppmName and slot 2 ppmDate.
        sViewsWithIds.put(R.id.ppmName, 1);
        sViewsWithIds.put(R.id.ppmDate, 2);
    }

    private final @NonNull
    ConstraintLayout rootLayout;

    public PpmItemBindingImpl(@Nullable
                                  DataBindingComponent bindingComponent, @NonNull
                                  View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            pendingFlags = 1;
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

    private PpmItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The super parameter order is view0, ppmDate, ppmName, view3, so bindings[2] comes before
        // bindings[1].
        super(bindingComponent, root, 0
                , null
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , null
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        boolean variableSet = false;
        return variableSet;
    }

    private long pendingFlags = -1;

}
