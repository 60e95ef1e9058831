/*
 * Connects two text buttons of the recent-watch screen to a MyRecentWatchSubFragment. Each button
 * gets a SourceClickAdapter that carries a source id; a click comes back to onViewClicked with
 * that id, which reads the current view model and calls a navigation method on it. Listeners are
 * installed only on a full invalidation (bit 0x2), while setViewModel sets bit 0x1. Because the
 * view model is read at click time, replacing it needs no new listeners.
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
import com.evtavik.smartrc.my.recyclerview.MyRecentWatchRecyclerView;
import com.evtavik.smartrc.my.subfragment.MyRecentWatchSubFragment;
import com.evtavik.smartrc.ui.TabletTextView;

public class MyRecentWatchBindingImpl extends RecentWatchConnectBinding implements SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 3 to 11; slots 0 to 2 are not listed and come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_left_space, 3);
        sViewsWithIds.put(R.id.my_recent_watch_list, 4);
        sViewsWithIds.put(R.id.v_right_space, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.tv_my_recent_empty, 7);
        sViewsWithIds.put(R.id.layout_zem_empty, 8);
        sViewsWithIds.put(R.id.layout_connect_btv, 9);
        sViewsWithIds.put(R.id.iv_recent_watch_connect_btv_image, 10);
        sViewsWithIds.put(R.id.tv_recent_watch_connect_btv_guide, 11);
    }

    /**
     * Created once in the constructor with source ids 2 and 1; being final, the same instances are
     * reinstalled on every full pass.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * All bits set until the first pass; 0x1 means the view model changed and 0x2 means a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    public MyRecentWatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, 0 to 11, matching the highest ID map value 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MyRecentWatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The parent receives null for its third view argument, so that field is never given a
        // view by this binding.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (View) bindings[10]
            , null
            , (View) bindings[9]
            , (View) bindings[8]
            , (View) bindings[0]
            , (MyRecentWatchRecyclerView) bindings[4]
            , (View) bindings[2]
            , (View) bindings[1]
            , (View) bindings[7]
            , (View) bindings[11]
            , (View) bindings[3]
            , (View) bindings[5]
            );

        // Clears the tags used to find these views while mapping.
        this.myRecentVodContainer.setTag(null);
        this.tvMoveConnectBtv.setTag(null);
        this.tvMoveZem.setTag(null);
        setRootTag(root);

        // The adapters must exist before invalidateAll schedules the pass that installs them.
        mCallback2 = new SourceClickAdapter(this, 2);

        mCallback1 = new SourceClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial all-ones value.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 22 goes to setViewModel, and a value of the wrong type makes the cast throw;
        // any other id returns false.
        if (22 == variableId) {
            setViewModel((MyRecentWatchSubFragment) variable);
            variableSet= true;
        }
        else {
            variableSet= false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyRecentWatchSubFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {

            // Set under the lock so the bit survives a pass that is running concurrently.
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 0x2 is checked, so a pass caused by setViewModel alone installs nothing: 0x1 &
        // 0x2 is 0. The casts throw if these views are not TabletTextView instances.
        if ((dirtyFlags & 0x2L) != 0) {
            ((TabletTextView) this.tvMoveConnectBtv).setOnClickListener(mCallback2);
            ((TabletTextView) this.tvMoveZem).setOnClickListener(mCallback1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // Source 1 is the adapter on tvMoveZem and source 2 the one on tvMoveConnectBtv; any other
        // id does nothing.
        switch(sourceId) {
            case 1: {

                // Read once into a local so the null check and the call use the same reference
                // even if setViewModel runs in between.
                MyRecentWatchSubFragment viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                // A click that arrives before any view model is set is ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.goToZemKidsWatchList();
                }
                break;
            }
            case 2: {

                // Same pattern as source 1: a local copy is checked for null before pairing
                // starts.
                MyRecentWatchSubFragment viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.goToPairing();
                }
                break;
            }
        }
    }
}
