/*
 * Binds the product detail screen to a PackageSynopsisFragment owner, which is stored as the view
 * model under variable id 18. Its only dynamic behavior is a click listener on the purchase view.
 * That listener is a SourceClickAdapter with source id 1, and it calls back into onViewClicked.
 * Because onViewClicked reads the current owner at click time, the listener is set once and does
 * not have to be re-bound when the owner changes.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProductDetailBinding extends PackageSynopsisBinding4 implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 2. Slots 0 and 1 hold the scroll root and the purchase view, which the
        // constructor later un-tags.
        sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_main, 2);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_product_description, 3);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_purchase, 4);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_sale_price, 5);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_price, 6);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_composition_content, 7);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_composition_content_count, 8);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.recycler_view, 9);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.synopsis_header, 10);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_back, 11);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * All bits start set, so the first rebind runs every branch.
     */
    private long mDirtyFlags = -1L;

    public ProductDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // Twelve slots: 0 and 1 plus ids 2 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The two null arguments are views the superclass declares but this layout does not
        // provide.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , null
            , (android.widget.ImageView) bindings[11]
            , null
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );

        this.purchaseButton.setTag(null);
        this.nestedScroll.setTag(null);
        setRootTag(root);

        // Built once per binding. The id 1 is what onViewClicked receives as sourceId.
        mCallback = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);

        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {

                // Bit 0x2 means "re-apply static bindings" (the click listener). Bit 0x1 is set by
                // setViewModel.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Id 18 is the view model variable. Any other id is rejected with false.
        if (18 == variableId) {
            setViewModel((com.evtavik.smartrc.media.packagesynopsis.PackageSynopsisFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.media.packagesynopsis.PackageSynopsisFragment Owner) {
        this.viewModel = Owner;
        synchronized(this) {

            // Marks the view model as changed before notifying observers and scheduling a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 0x2 installs the listener. For example, the constructor leaves flags at 0x2, so
        // the first pass sets it. A later setViewModel sets 0x1 only, and 0x1 & 0x2 is 0, so the
        // listener is kept as is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.purchaseButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {

        boolean viewModelJavaLangObjectNull = false;

        // Copies the field once, so the null check and the call see the same owner.
        com.evtavik.smartrc.media.packagesynopsis.PackageSynopsisFragment viewModel = this.viewModel;

        // A click that arrives before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPurchaseOrPlayClick();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }
}
