/*
 * Binds one row of a purchased-VOD list: a RelativeLayout root, seven child views located by id,
 * and one holder variable. mapBindings fills an eight-slot array, with slot 0 the root and slots 1
 * to 7 taken from sViewsWithIds. The constructor passes slots 1 to 7 to the parent and keeps the
 * root itself. Setting the holder through setVariable or setHolder only stores it. executeBindings
 * clears the dirty bits and touches no view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.adapter.OksusuPurchasedVodAdapter;

public class OksusuPurchaseItemBinding extends PurchaseItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array, so mapBindings can place
        // these untagged children. For example, R.id.view4 lands in bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_poster, 1);
        sViewsWithIds.put(R.id.iv_adult_poster, 2);
        sViewsWithIds.put(R.id.iv_adult_badge, 3);
        sViewsWithIds.put(R.id.tv_oksusu_purchase_item_title, 4);
        sViewsWithIds.put(R.id.tv_oksusu_purchase_item_cost, 5);
        sViewsWithIds.put(R.id.tv_oksusu_purchase_item_date, 6);
        sViewsWithIds.put(R.id.view4, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;


    public OksusuPurchaseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OksusuPurchaseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the slots in the order 3, 2, 1, 5, 6, 4, 7, not ascending. Changing
        // the ids above means keeping these indexes in step by hand.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (View) bindings[2]
            , (View) bindings[1]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[4]
            , (View) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs after the super call and before this body, so this
        // call's 0x2 replaces the all-ones start value.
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
        // Only id 7 is accepted. Any other id leaves the holder untouched and returns false,
        // telling the caller the variable does not belong to this layout.
        if (7 == variableId) {
            setHolder((OksusuPurchasedVodAdapter.PurchaseItemHolder) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the holder without setting a dirty bit or requesting a rebind, so hasPendingBindings
     * is unaffected.
     */
    public void setHolder(@Nullable OksusuPurchasedVodAdapter.PurchaseItemHolder Holder) {
        this.mHolder = Holder;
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
