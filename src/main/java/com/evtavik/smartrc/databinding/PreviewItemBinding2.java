/*
 * Binds a recent-watch preview card in a LinearLayout root: one mapBindings pass finds the
 * thumbnail, background, title, info text and button, casts each to its widget type and passes
 * them to the superclass. A RecentWatchAdapter supplied through setVariable goes into the
 * inherited previewItem field. The dirty flag marks a pending rebind and is cleared by
 * executeBindings.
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
import com.evtavik.smartrc.zemkids.adapter.RecentWatchAdapter;

public class PreviewItemBinding2 extends PreviewCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.iv_thumbnail, 1);
        viewIdMap.put(R.id.iv_preview_bg, 2);
        viewIdMap.put(R.id.tv_preview_title, 3);
        viewIdMap.put(R.id.tv_preview_info, 4);
        // btn_preview takes the highest slot, 5, so the array size below is 6.
        viewIdMap.put(R.id.btn_preview, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public PreviewItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private PreviewItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run from the highest slot down, not by slot number: Button bindings[5],
        // ImageView bindings[2] (iv_preview_bg), ImageView bindings[1] (iv_thumbnail), TextView
        // bindings[4], TextView bindings[3]. Each cast throws ClassCastException if the layout's
        // view has a different type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; setting it here, after the views are stored,
                // makes the first requestRebind find work to clear.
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
        switch (variableId) {
            case 7 :
                setHolder((com.evtavik.smartrc.zemkids.adapter.RecentWatchAdapter) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the field directly and does not touch mDirtyFlags or request a rebind.
     */
    public void setHolder(@Nullable RecentWatchAdapter holder) {
        this.previewItem = holder;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
