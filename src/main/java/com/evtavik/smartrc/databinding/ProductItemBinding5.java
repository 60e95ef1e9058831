/*
 * Binds a product list item: an image, two icon views, a price text and a badge image. mapBindings
 * collects six views, with the root at slot 0. The private constructor passes them to the
 * ProductItemBinding4 base. No values are bound, so the dirty flag only records whether a pass is
 * still due.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ProductItemBinding5 extends ProductItemBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The five ids fill slots 1 to 5, and slot 0 is the ConstraintLayout root, so mapBindings
        // is given six.
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.icon_discount, 2);
        sViewsWithIds.put(R.id.icon_19, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.iv_ppm_badge, 5);
    }
    /**
     * Every bit starts set, so a binding that has never run a pass reports pending work.
     */
    private long mDirtyFlags = -1L;

    public ProductItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass only resets the flags under the lock.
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
        synchronized(this) {
            // A single bit is enough to make hasPendingBindings true until the scheduled pass
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private ProductItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: root, the two icon views, then the two
        // ImageViews and the TextView. A view of another type in the layout would make a cast
        // throw.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
        );
        // Clears body's tag after capture; setRootTag then marks the root for this binding, and
        // invalidateAll requests the first pass.
        this.body.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
