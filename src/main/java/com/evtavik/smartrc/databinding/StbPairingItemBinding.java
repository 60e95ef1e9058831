/*
 * Binds one set-top-box pairing list row with an image and nickname, model and MAC labels. The
 * public constructor maps five views, and the private one hands them to PairingItemBinding. The
 * dirty flag only records that a rebind was requested. No variable is stored, and executeBindings
 * writes nothing to the views.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class StbPairingItemBinding extends PairingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Each id's value is its slot in the bindings array. Slot 0 holds the root, so mapBindings
        // is called with 5.
        VIEW_IDS.put(R.id.pairing_fragment_stb_image, 1);
        VIEW_IDS.put(R.id.pairing_fragment_stb_nickname, 2);
        VIEW_IDS.put(R.id.pairing_fragment_stb_model, 3);
        VIEW_IDS.put(R.id.pairing_fragment_stb_mac, 4);
    }

    private long mDirtyFlags = -1L;

    public StbPairingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private StbPairingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The labels are passed as MAC (slot 4), model (slot 3) and nickname (slot 2), matching
        // the superclass parameter order rather than the slot order.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );

        this.pairingItemRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A value of 1 keeps hasPendingBindings returning true until executeBindings resets
            // the flag to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
