/*
 * Binds a layout with a single list view. mapBindings collects a two-slot array, with the root in
 * slot 0 and the view with ID rv_oksusu_purchased_vod in slot 1, and both go to the superclass as
 * plain Views. setVariable with ID 13 stores a MyOksusuPurchasedVodFragment in the inherited
 * viewModel field. executeBindings only clears the dirty flags, so the stored fragment is not read
 * by this class.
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

public class OksusuPurchasedVodBinding3 extends PurchasedVodBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private long dirtyFlags;

    static {
        viewIdIndex.put(R.id.rv_oksusu_purchased_vod, 1);
    }

    public OksusuPurchasedVodBinding3(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts,
                viewIdIndex));
    }

    private OksusuPurchasedVodBinding3(DataBindingComponent bindingComponent, View root,
                                       Object[] views) {
        // Slots are passed in the order 0 then 1; the superclass constructor decides which field
        // receives each one.
        super(bindingComponent, root, 0, ((View) views[0]), ((View) views[1]));
        dirtyFlags = -1;
        // containerView is an inherited field assigned by the super call above, so this line has
        // to follow that call.
        this.containerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPurchaseVodFragment(@Nullable MyOksusuPurchasedVodFragment myOksusuPurchaseVodFragment) {
        this.viewModel = myOksusuPurchaseVodFragment;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // ID 13 is the only variable handled; any other ID returns false, and a value of another
        // type fails the cast.
        if (13 == variableId) {
            setPurchaseVodFragment((MyOksusuPurchasedVodFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
