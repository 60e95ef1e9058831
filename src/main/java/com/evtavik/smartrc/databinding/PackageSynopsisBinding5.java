/*
 * Binds the package synopsis layout to a PackageSynopsisFragment so that clicks on the purchase
 * button reach the fragment's onPurchaseOrPlayClick. The constructor collects 12 views with
 * mapBindings and builds one SourceClickAdapter around this binding with source id 1. The binding
 * itself implements the adapter's SourceClickListener interface through onViewClicked, which reads
 * the current fragment at click time. Bits in mDirtyFlags decide when executeBindings attaches the
 * listener to the button.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PackageSynopsisBinding5 extends PackageSynopsisBinding4 implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids for slots 2 to 11. Slots 0 and 1 are not listed here and are matched through their
        // binding tags.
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
    /**
     * A single listener is reused on every rebind. It is created in the constructor before
     * invalidateAll, so it already exists when the first executeBindings attaches it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind; starting at -1L makes
     * hasPendingBindings return true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public PackageSynopsisBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PackageSynopsisBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two superclass slots get null, so those superclass fields have no view for this layout
        // and any code that uses them must handle null.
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
        // listeners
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted; other ids return false.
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
        // Sets bit 0x1, but executeBindings acts only on 0x2, so this does not reattach the
        // listener. It does not need to, because onViewClicked reads viewModel when the click
        // happens.
        this.viewModel = Owner;
        synchronized(this) {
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
        // Only a full rebind attaches the listener. For example, flags of 0x1 after setViewModel
        // give 0x1 & 0x2 = 0, so nothing happens; after invalidateAll the flags are 0x2 and the
        // button gets mCallback.
        if ((dirtyFlags & 0x2L) != 0) {
            this.purchaseButton.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.evtavik.smartrc.media.packagesynopsis.PackageSynopsisFragment viewModel = this.viewModel;

        // Reads the field once into a local so that a concurrent setViewModel(null) cannot clear
        // it between the check and the call. sourceId is ignored because only one callback exists,
        // and a click with no view model set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPurchaseOrPlayClick();
        }
    }
    /**
     * No observable fields are registered, so a field change never causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
