/*
 * A concrete coupon item binding that finds the flag, title and expiry-date views by id under a
 * TabletLinearLayout root. It accepts one variable, a CouponPointAdapter.ContentViewHolder, kept
 * in the inherited couponItem field. setHolder only stores the holder: no dirty bit, notification
 * or rebind follows. executeBindings clears the flags without updating any view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.adapter.CouponPointAdapter;
import com.evtavik.smartrc.ui.TabletLinearLayout;

public class CouponItemBinding extends BaseCouponItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Filled by the static block just below, which runs after this initializer because static
     * initializers execute in textual order.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_coupon_flag, 1);
        viewIdMap.put(R.id.tv_coupon_title, 2);
        viewIdMap.put(R.id.tv_expire_date, 3);
    }
    /**
     * Besides zero, only 0x2 is ever written, by invalidateAll; the starting -1 is replaced with
     * 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final TabletLinearLayout mboundView0;

    public CouponItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    /**
     * The three mapped views reach the superclass as plain Views in slot order 1 to 3, matching
     * the flag, title and expiry-date ids in viewIdMap.
     */
    private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (com.evtavik.smartrc.ui.TabletLinearLayout) bindings[0];

        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {

            // Id 7 is the only variable accepted; an object of another type under it throws
            // ClassCastException, and any other id returns false.
            case 7 :
                setHolder((com.evtavik.smartrc.my.adapter.CouponPointAdapter.ContentViewHolder) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable CouponPointAdapter.ContentViewHolder holder) {
        this.couponItem = holder;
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
