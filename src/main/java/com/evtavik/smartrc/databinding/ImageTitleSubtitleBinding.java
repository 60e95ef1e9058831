/*
 * Binds a layout with a title, a subtitle and a content image to TabletContentBinding. mapBindings
 * gathers four views, and the private constructor casts them and passes them on. It then clears
 * the tag on rlBtnArea, tags the root and calls invalidateAll. Nothing is bound from data, so each
 * rebind only resets the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class ImageTitleSubtitleBinding extends TabletContentBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIncludes;
    static {
        includedLayouts = null;
        // Slot 0 is kept for the root view, which the constructor casts to TabletRelativeLayout.
        // The three ids fill slots 1 to 3, which matches the array size of 4 given to mapBindings.
        sparseIncludes = new SparseIntArray();
        sparseIncludes.put(R.id.tv_title, 1);
        sparseIncludes.put(R.id.tv_sub_title, 2);
        sparseIncludes.put(R.id.iv_content, 3);
    }

    private long dirtyFlags = -1;

    public ImageTitleSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIncludes));
    }
    private ImageTitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Argument order must match TabletContentBinding's constructor. bindings[3] is the
        // ImageView found by iv_content and bindings[1] is the TextView found by tv_title, so
        // swapping the two TextView indices would compile but store the wrong view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TabletRelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );

        this.rlBtnArea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the binding has no variables. executeBindings later
                // sets it back to 0.
                dirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
