/*
 * Concrete binding for a layout with an image, a separate view, a guideline, a logo image and
 * three text views. A static table gives each view id a slot from 1 to 7, and mapBindings fills an
 * 8-slot array with the root in slot 0. The constructor hands those slots to the parent in the
 * parent's parameter order. No fields are observed, and a rebind only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class ImageExplainBinding extends ExplainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;
    static {
        sIncludes = null;

        // These slot numbers must match the bindings[] indexes cast in the constructor; changing
        // one without the other hands the wrong view, or a wrong type, to the parent.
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
    public ImageExplainBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // 8 is the slot count: the root at index 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }
    private ImageExplainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The order follows the parent constructor, not the slot numbers: guideline from 3,
        // iv_image from 1, iv_logo from 4, the texts from 5 to 7, then v_image from 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            );

        // The root constraint layout sits in slot 0, which no id in the table uses, and it is kept
        // private to this class.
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
            // Clearing to 0 under the lock makes hasPendingBindings return false until
            // invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }
}
