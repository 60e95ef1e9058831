/*
 * Binds a notice list item. Fifteen views found by ID in slots 1 to 15 go to
 * ItemSubContentBinding, and this class keeps the LinearLayout root from slot 0. Variable id 7
 * takes a ContentHolder, which setHolder stores in mItem without marking anything dirty.
 * invalidateAll sets the dirtyFlags word to 0x2, hasPendingBindings reads it, and executeBindings
 * clears it without writing to any view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.adapter.NotiAdapter.ContentHolder;

public class NoticeItemBinding extends ItemSubContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Indices skip 0 because mapBindings places the root there; the array size of 16 passed below
     * is the highest index plus one.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.layout_main, 1);
        VIEW_ID_MAP.put(R.id.img_new, 2);
        VIEW_ID_MAP.put(R.id.img_type, 3);
        VIEW_ID_MAP.put(R.id.tv_title, 4);
        VIEW_ID_MAP.put(R.id.tv_content, 5);
        VIEW_ID_MAP.put(R.id.tv_time, 6);
        VIEW_ID_MAP.put(R.id.layout_detail, 7);
        VIEW_ID_MAP.put(R.id.layout_sub, 8);
        VIEW_ID_MAP.put(R.id.img_sub_new, 9);
        VIEW_ID_MAP.put(R.id.img_sub_type, 10);
        VIEW_ID_MAP.put(R.id.tv_sub_title, 11);
        VIEW_ID_MAP.put(R.id.tv_sub_content, 12);
        VIEW_ID_MAP.put(R.id.img_sub_poster, 13);
        VIEW_ID_MAP.put(R.id.tv_sub_time, 14);
        VIEW_ID_MAP.put(R.id.layout_sub_detail, 15);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public NoticeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private NoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 2 (img_new)
        // comes first and slot 4 (tv_title) last. Reordering these casts would hand views to the
        // wrong fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            );
        // The root is kept only in this class and not passed to the superclass; its lookup tag is
        // cleared once it is found.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
            // word.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for id 7; the caller reads false as a sign that this binding does not
        // accept the variable.
        if (7 == variableId) {
            setHolder((ContentHolder) variable);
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

    public void setHolder(@Nullable ContentHolder Holder) {
        // Stores the holder only; no rebind follows, so this class shows nothing derived from it
        // in the views.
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
