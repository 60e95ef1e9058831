/*
 * Binds the study PPM poster item layout with no variables, so it writes no data. mapBindings
 * fills six slots: the root at 0 and the five ids below at 1 to 5. Slots 1, 2, 5, 3 and 4 go to
 * PosterItemBinding2 in that order, and the root is kept here. executeBindings only clears the
 * dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class StudyPpmItemBinding extends PosterItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the indexes read in the private constructor.
        sViewsWithIds.put(R.id.cv_layer, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.iv_study_flag, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.iv_ppm_badge, 5);
    }
    /**
     * Kept only here, because the superclass constructor takes just the five child views.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public StudyPpmItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StudyPpmItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[5]
            , (View) bindings[3]
            , (View) bindings[4]
            );
        // The cast requires a ConstraintLayout root; any other root type throws a
        // ClassCastException during construction.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there are no variables whose changes need telling
                // apart.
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
        // No variable is stored, and the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Zeroing the flag is the whole pass; nothing is written to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
