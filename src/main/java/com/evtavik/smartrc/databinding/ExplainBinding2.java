/*
 * Binds a ConstraintLayout root and seven views looked up by id to the fields of ExplainBinding.
 * It holds no variables and no observed fields. Construction maps the views, tags the root and
 * marks everything dirty. executeBindings then only clears the dirty bits, so no view is written
 * from this class.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class ExplainBinding2 extends ExplainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 is the root, so
        // the slots run from 1 to 7 and the array size of 8 is one more than the highest slot.
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.iv_image, 1);
        sViewIds.put(R.id.v_image, 2);
        sViewIds.put(R.id.extras_bottom, 3);
        sViewIds.put(R.id.iv_logo, 4);
        sViewIds.put(R.id.tv_explain_1, 5);
        sViewIds.put(R.id.tv_explain_2, 6);
        sViewIds.put(R.id.tv_explain_3, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;
    public ExplainBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }
    private ExplainBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the Guideline from slot
        // 3 comes first and the View from slot 2 comes last. The local field count of 0 means
        // nothing is observed, which is why onFieldChange answers false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
}
