/*
 * Binds a recently-watched item row. Seven ID-mapped views (thumbnail, caption flag, play icon,
 * progress bar and two titles) go to WatchingRecentItemBinding, and the TabletRelativeLayout root
 * stays in this class. Variable id 19 accepts a WatchingRecentFragment, which setRecentWatchHolder
 * stores in mWatchingRecentItem without marking the binding dirty. executeBindings only resets the
 * flags, so this class writes nothing to the views from that variable.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletRelativeLayout;
import com.evtavik.smartrc.zemkids.my.watchingrecent.WatchingRecentFragment;

public class WatchingRecentItemBinding2 extends WatchingRecentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.layout_thumbnail, 1);
        VIEW_ID_MAP.put(R.id.iv_thumbnail, 2);
        VIEW_ID_MAP.put(R.id.iv_caption_flag, 3);
        VIEW_ID_MAP.put(R.id.iv_thumbnail_play, 4);
        VIEW_ID_MAP.put(R.id.pb_progress, 5);
        VIEW_ID_MAP.put(R.id.tv_title, 6);
        VIEW_ID_MAP.put(R.id.tv_sub_title, 7);
    }
    // views
    @NonNull
    private final TabletRelativeLayout rootLayout;

    public WatchingRecentItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 equals the root slot plus slots 1 to 7 from VIEW_ID_MAP.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private WatchingRecentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, starting with slot 3
        // (iv_caption_flag), not in slot order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
        // The root's lookup tag is cleared before setRootTag stores this binding on it.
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
            // Bit 0x2 marks a full invalidation and keeps hasPendingBindings true until
            // executeBindings resets the word to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19 is accepted, and its value must be a WatchingRecentFragment or the cast
        // throws; any other id returns false.
        if (19 == variableId) {
            setRecentWatchHolder((WatchingRecentFragment) variable);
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

    public void setRecentWatchHolder(@Nullable WatchingRecentFragment RecentWatchHolder) {
        // Stores the fragment in the superclass field mWatchingRecentItem; no dirty bit is set and
        // no rebind is requested.
        this.mWatchingRecentItem = RecentWatchHolder;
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
