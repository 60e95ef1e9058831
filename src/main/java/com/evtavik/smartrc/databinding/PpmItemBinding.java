/*
 * Binds a PPM row whose root is a ConstraintLayout and whose name and date text views come from a
 * three-slot array built by mapBindings. The private constructor hands the two text views to
 * PpmInfoBinding2, keeps the root in rootLayout, clears its tag and stores this binding on it,
 * then calls invalidateAll. executeBindings writes no view values and only resets pendingFlags,
 * which hasPendingBindings reads under the same lock.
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

public class PpmItemBinding extends PpmInfoBinding2 {

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ppmName, 1);
        sViewsWithIds.put(R.id.ppmDate, 2);
    }
    // views
    private final @NonNull
    ConstraintLayout rootLayout;

    public PpmItemBinding(@Nullable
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

    private PpmItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (ppmDate) is passed before slot 1 (ppmName); argument positions, not slot
        // numbers, decide which superclass field each view lands in.
        super(bindingComponent, root, 0
                , null
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , null
        );
        // The root is kept in this class rather than the superclass; it is slot 0 of the mapped
        // array.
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
        boolean variableSet = true;
        return variableSet;
    }

    private long pendingFlags = -1;

}
