/*
 * Binds a dialog layout with cancel and confirm buttons and several text views to a
 * RecommendReceivingDialog item. The constructor maps eight views, clears the tags on the root and
 * both buttons, and builds two click adapters tagged 1 and 2. It then invalidates, so the first
 * executeBindings pass sees bit 0x2 and attaches the listeners. A click lands in onViewClicked,
 * which reads the current item at that moment and asks it to dismiss as cancelled or confirmed.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;

public class MediaMessageBindingImpl extends MessageDialogBinding implements SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {

        viewIdMap.put(R.id.tv_sender, 3);
        viewIdMap.put(R.id.tv_content_name, 4);
        viewIdMap.put(R.id.tv_u_got_something, 5);
        viewIdMap.put(R.id.tv_message, 6);
        viewIdMap.put(R.id.tv_sub_message, 7);
    }

    /**
     * Bit 0x1 means the item changed and bit 0x2 means everything must be rebound; -1 marks all
     * bits dirty before the first pass.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    public MediaMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));    }

    private MediaMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Each adapter gets this binding as its listener and a source id, 1 for cancel and 2 for
        // confirm, which onViewClicked switches on.
        this.clickListener1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        this.clickListener2 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the only bit executeBindings tests.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // 18 is the only accepted id and is the same id setItem notifies; anything else returns
        // false.
        if (18 == variableId) {
            setItem((com.evtavik.smartrc.media.RecommendReceivingDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies id 18, but executeBindings tests only 0x2, so an item change
     * rebinds nothing; the listeners read the item when clicked.
     */
    @Override
    public void setItem(@Nullable com.evtavik.smartrc.media.RecommendReceivingDialog item) {

        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during the pass set
        // fresh bits for the next one.
        synchronized(this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnCancel.setOnClickListener(this.clickListener1);
            this.btnConfirm.setOnClickListener(this.clickListener2);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                // A null item, for example before setItem runs, makes the click do nothing.
                com.evtavik.smartrc.media.RecommendReceivingDialog item = this.item;

                boolean itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.dismissAsCancelled();
                }
                break;
            }
            case 2: {
                com.evtavik.smartrc.media.RecommendReceivingDialog item = this.item;

                boolean itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.dismissAsConfirmed();
                }
                break;
            }
        }
    }
}
