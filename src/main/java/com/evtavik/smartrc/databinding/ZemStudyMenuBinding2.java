/*
 * Binds a study-menu layout: a LinearLayout root with one child view found by id, plus one
 * ZemMyStudyFragment variable. Construction maps both into a two-slot array, passes the child to
 * the parent and keeps the root. invalidateAll sets 0x2 and requests a rebind. Setting the
 * variable only stores it, and executeBindings clears the dirty bits without touching a view.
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

public class ZemStudyMenuBinding2 extends ZemStudyMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // R.id.zem_study_menu takes slot 1 and slot 0 is the root, so the array size passed below
        // is 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zem_study_menu, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;


    public ZemStudyMenuBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ZemStudyMenuBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs right after the super call, so this call's 0x2 replaces
        // the all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 35 is accepted. Any other id returns false and leaves the stored fragment as it
        // was.
        if (35 == variableId) {
            setStudyMenuViewModel((ZemMyStudyFragment) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the fragment with no dirty bit and no rebind request, so hasPendingBindings is
     * unaffected.
     */
    @Override
    public void setStudyMenuViewModel(@Nullable ZemMyStudyFragment StudyMenuViewModel) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
