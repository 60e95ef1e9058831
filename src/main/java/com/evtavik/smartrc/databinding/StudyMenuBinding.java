/*
 * Concrete ZemStudyMenuBinding for a layout rooted in a LinearLayout, with one child found by its
 * zem_study_menu id. It accepts a single variable, a ZemMyStudyFragment under id 35, and stores it
 * in the superclass field mStudyMenuViewModel. A binding pass evaluates nothing: invalidateAll
 * sets mDirtyFlags to 2, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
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
import com.evtavik.smartrc.zemkids.my.studymanagement.ZemMyStudyFragment;

public class StudyMenuBinding extends ZemStudyMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();

        // This is slot 1 of the two-slot array; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.zem_study_menu, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public StudyMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StudyMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending pass, because executeBindings does not look
                // at which bit is set.
                mDirtyFlags = 0x2L;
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

        // Any other id returns false; a value under id 35 that is not a ZemMyStudyFragment throws
        // ClassCastException.
        if (35 == variableId) {
            setStudyMenuViewModel((ZemMyStudyFragment) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setStudyMenuViewModel(@Nullable ZemMyStudyFragment StudyMenuViewModel) {

        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mStudyMenuViewModel = StudyMenuViewModel;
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
     * This is initialised after super() but before the constructor body, so invalidateAll there
     * overwrites it with 2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
