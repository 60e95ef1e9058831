/*
 * Binds a layout whose root RelativeLayout (slot 0, exposed as rlBtnArea) holds the iv_content
 * ImageView (slot 1), with no variables or listeners. The constructor maps the two slots, passes
 * them to the parent, clears the root's tag and calls invalidateAll. After that the only state is
 * a dirty flag that executeBindings clears.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ImageContentBinding extends ImageButtonAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_content, 1);
    }

    /**
     * All bits stay set until the first executeBindings, so a new binding reports pending work;
     * invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = -1L;

    public ImageContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true for any id but stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ImageContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The root view doubles as rlBtnArea, so clearing its binding tag here covers the root.
        this.rlBtnArea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
