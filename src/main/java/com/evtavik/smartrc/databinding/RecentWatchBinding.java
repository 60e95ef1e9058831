/*
 * Binds a recent-watch layout to the fields of RecentWatchConnectBinding and routes clicks on two
 * text views to the view model. The constructor creates one SourceClickAdapter per button, with
 * source ids 1 and 2, and executeBindings attaches them only when the full-invalidate bit 0x2 is
 * set. A click arrives at onViewClicked, which reads mViewModel at that moment, so a view model
 * set later through setViewModel is used without re-attaching anything.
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

public class RecentWatchBinding extends RecentWatchConnectBinding implements SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 11 come from this table; slots 0 to 2 have no id entry and are filled by
        // mapBindings from the layout's binding marks, giving the twelve slots it is asked for.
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
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;
    public RecentWatchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecentWatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.myRecentVodContainer.setTag(null);
        this.tvMoveConnectBtv.setTag(null);
        this.tvMoveZem.setTag(null);
        setRootTag(root);
        // listeners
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // Bit 0x1 is set, but executeBindings acts only on 0x2, so no listener is re-attached;
            // none needs to be, since clicks read mViewModel when they happen.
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
        // 0x2 comes only from invalidateAll, so listeners are attached after construction or a
        // full invalidate, and after a setViewModel alone this test is false.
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
        // Source id 1, tvMoveZem's callback, calls goToZemKidsWatchList and 2, tvMoveConnectBtv's,
        // calls goToPairing; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                MyRecentWatchSubFragment viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.goToZemKidsWatchList();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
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
