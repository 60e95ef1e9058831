/*
 * Binds a five-slot coupon and point layout to MyCouponPointBinding2: a root, a recycler view, and
 * an empty-state image and text. Only variable id 12 is accepted, and it lands in the inherited
 * model field. No view is updated from it, because executeBindings just resets mDirtyFlags.
 * Construction calls invalidateAll, which sets 0x2 and schedules the first pass.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.subfragment.MyCouponPointSubFragment;

public class MyCouponPointFragmentBindingImpl extends MyCouponPointBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {

        // Ids fill slots 1 to 4, and the root occupies slot 0, for five slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.layout_my_coupon_point_no_contents, 2);
        sViewsWithIds.put(R.id.img_empty_plus_on, 3);
        sViewsWithIds.put(R.id.tv_my_coupon_point_no_contents, 4);
    }

    private long mDirtyFlags = -1L;
    public MyCouponPointFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyCouponPointFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order: slot 0, then 3, 2, 1 and 4.
        super(bindingComponent, root, 0
            , (View) bindings[0]
            , (View) bindings[3]
            , (View) bindings[2]
            , (View) bindings[1]
            , (View) bindings[4]
            );

        this.containerRoot.setTag(null);
        setRootTag(root);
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
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Any id other than 12 returns false without touching the model field.
        if (12 == variableId) {
            setModel((MyCouponPointSubFragment) variable);
            variableSet= true;
        }
        else {
            variableSet= false;
        }
        return variableSet;
    }

    /**
     * Only assigns the field; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setModel(@Nullable MyCouponPointSubFragment model) {

        this.model = model;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
