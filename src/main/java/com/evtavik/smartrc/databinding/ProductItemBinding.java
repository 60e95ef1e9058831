/*
 * Concrete AbstractVideoListItemBinding for a list item layout with twelve id'd views, among them
 * a thumbnail, a title and a price. It maps thirteen slots, passes the twelve views to the
 * superclass as plain Views and keeps the ConstraintLayout root itself. No variables are bound, so
 * executeBindings only clears the refresh flag that invalidateAll sets.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ProductItemBinding extends AbstractVideoListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, so the array size given to mapBindings must be one more than the
        // highest slot here: 12 + 1 = 13.
        viewsWithIds.put(R.id.empty_view, 1);
        viewsWithIds.put(R.id.cl_root, 2);
        viewsWithIds.put(R.id.cl_thumbnail, 3);
        viewsWithIds.put(R.id.iv_thumbnail, 4);
        viewsWithIds.put(R.id.pb_bar, 5);
        viewsWithIds.put(R.id.iv_caption_flag, 6);
        viewsWithIds.put(R.id.iv_play, 7);
        viewsWithIds.put(R.id.rl_title, 8);
        viewsWithIds.put(R.id.tv_title, 9);
        viewsWithIds.put(R.id.tv_detail_title, 10);
        viewsWithIds.put(R.id.tv_price, 11);
        viewsWithIds.put(R.id.iv_ppm_badge, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProductItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the superclass's parameter order, not slot order: cl_root in slot 2
        // comes first and empty_view in slot 1 comes third. The map and this list must be edited
        // together.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            );
        // Only the root is cast to its real type; the other slots stay View to match the
        // superclass parameters.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1l;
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
        // Every id is reported as set, and nothing is stored.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
