/*
 * Binds a menu item row, an ImageView and TextView under a RelativeLayout root, through
 * ItemMenuBinding, and accepts a GnbViewHolder as variable id 7. setHolder only stores the holder
 * in mItem; it sets no dirty bit and requests no rebind. executeBindings only clears the flags, so
 * this class writes nothing to the views from the holder.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.adapter.GnbMenuAdapter.GnbViewHolder;

public class MenuItemBinding6 extends ItemMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Indices 1 and 2 come from IDs; index 0 is the root, which gives the array size of 3 below.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.img_menu, 1);
        VIEW_ID_MAP.put(R.id.tv_menu_title, 2);
    }

    public MenuItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private MenuItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // layoutBody receives bindings[0], the root; its lookup tag is cleared and setRootTag then
        // links this binding to the root view.
        this.layoutBody.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
            // Bit 0x2 marks a full invalidation, and hasPendingBindings stays true until
            // executeBindings resets the word to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a GnbViewHolder fails the cast.
        if (7 == variableId) {
            setHolder((GnbViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setHolder(@Nullable GnbViewHolder Holder) {
        this.mItem = Holder;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
