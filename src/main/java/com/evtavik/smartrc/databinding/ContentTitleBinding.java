/*
 * A concrete TabletTitleBindingBase that maps the title, subtitle and content-image views by id
 * and hands them, with the root TabletRelativeLayout, to its superclass. It observes no fields, so
 * a rebind only clears the single dirty flag that invalidateAll sets.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ContentTitleBinding extends TabletTitleBindingBase {
    @Nullable

    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;
    /**
     * mapBindings fills four slots: the root in slot 0, and the views with ids tv_title,
     * tv_sub_title and iv_content in slots 1 to 3 as viewIdMap assigns.
     */
    public ContentTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private ContentTitleBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {

        // Slot order must match viewIdMap: slot 3 is the image, slot 0 the root layout, slot 2 the
        // subtitle and slot 1 the title.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                );

        this.rlBtnArea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // This block sits after the constructors, but it runs at class initialization, before any
        // instance exists. Both tables are therefore ready when the public constructor calls
        // mapBindings.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.tv_sub_title, 2);
        viewIdMap.put(R.id.iv_content, 3);
    }

}
