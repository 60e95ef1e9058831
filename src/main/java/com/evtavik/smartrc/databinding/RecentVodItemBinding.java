package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.ThumbnailView;

/**
 * Binds the recent VOD item layout. Eight views go to the base, the RelativeLayout root stays
 * here, and there are no variables.
 */
public class RecentVodItemBinding extends RecentVodBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Values are slots in the bindings array. Slot 0 is the root.
        viewIds.put(R.id.vod_list_thumb_layer, 1);
        viewIds.put(R.id.middle_text_layout, 2);
        viewIds.put(R.id.recent_vod_title, 3);
        viewIds.put(R.id.recent_vod_remain_time_text, 4);
        viewIds.put(R.id.ll_options, 5);
        viewIds.put(R.id.watch_on_btv, 6);
        viewIds.put(R.id.delete_vod_item, 7);
        viewIds.put(R.id.more_vod_item, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RecentVodItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids. Grow this count with every id added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    private RecentVodItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameter order. Only slot 1 is cast to ThumbnailView; the
        // rest stay plain View.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (View) bindings[5]
            , (View) bindings[2]
            , (View) bindings[8]
            , (View) bindings[4]
            , (View) bindings[3]
            , (ThumbnailView) bindings[1]
            , (View) bindings[6]
            );
        // The root is slot 0 and is not passed to the base.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
