/*
 * Wraps a layout with one id-mapped view, rv_oksusu_purchased_vod, and passes the root and that
 * view to PurchasedVodBinding2. Its only variable is a MyOksusuPurchasedVodFragment, which
 * setFragment writes into viewModel. The dirty word is set in invalidateAll and cleared in
 * executeBindings, and hasPendingBindings reads it.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.subfragment.MyOksusuPurchasedVodFragment;

public class OksusuPurchasedVodBinding extends PurchasedVodBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.rv_oksusu_purchased_vod, 1);
    }

    private long mDirtyFlags = -1L;

    public OksusuPurchasedVodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One id in slot 1 plus the root in slot 0 make the two slots requested.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OksusuPurchasedVodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Both slots are passed as plain View, so no cast here depends on widget type.
        super(bindingComponent, root, 0, (View) bindings[0]
                , (View) bindings[1]
        );
        this.containerView.setTag(null);
        setRootTag(root);
        // Called after the root tag is set, which marks the binding dirty and requests its first
        // pass.
        invalidateAll();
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
            // The return sits inside the lock here, but the result is the same as reading the flag
            // and returning after the block.
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Only id 13 is accepted, and the value must be a MyOksusuPurchasedVodFragment or the cast
        // throws. Other ids return false.
        if (13 == variableId) {
            setFragment((MyOksusuPurchasedVodFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable MyOksusuPurchasedVodFragment fragment) {

        // The field is written without a dirty bit or rebind request.
        viewModel = fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // The value 2L is the same bit, 0x2, that the other bindings here use in
            // invalidateAll.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

}
