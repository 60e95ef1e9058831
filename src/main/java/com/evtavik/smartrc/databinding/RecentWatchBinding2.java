/*
 * Binds a recent-watch list layout and sends taps on two of its views to a
 * MyRecentWatchSubFragment. The constructor builds two click listeners tagged with source ids and
 * calls invalidateAll. The resulting 0x2 bit makes executeBindings attach the listeners to
 * tvMoveZem and tvMoveConnectBtv. A tap reaches onViewClicked, which reads the current view model
 * and calls its method for that source id. The dirty bits are read and written under the object's
 * lock.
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
import com.evtavik.smartrc.ui.TabletImageView;

public class RecentWatchBinding2 extends RecentWatchConnectBinding implements SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 3 to 12 of the 13-slot array. Slots 0 to 2 are found by their
        // layout tags, which the constructor clears on three views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_left_space, 3);
        sViewsWithIds.put(R.id.my_recent_watch_list, 4);
        sViewsWithIds.put(R.id.v_right_space, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.tv_my_recent_empty, 7);
        sViewsWithIds.put(R.id.layout_zem_empty, 8);
        sViewsWithIds.put(R.id.iv_zem_empty, 9);
        sViewsWithIds.put(R.id.layout_connect_btv, 10);
        sViewsWithIds.put(R.id.iv_recent_watch_connect_btv_image, 11);
        sViewsWithIds.put(R.id.tv_recent_watch_connect_btv_guide, 12);
    }
    // dirty flag: 0x1 view model set, 0x2 full rebind
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener startClickListener;
    @Nullable
    private final View.OnClickListener stopClickListener;


    public RecentWatchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RecentWatchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (View) bindings[11]
            , (TabletImageView) bindings[9]
            , (View) bindings[10]
            , (View) bindings[8]
            , (View) bindings[0]
            , (MyRecentWatchRecyclerView) bindings[4]
            , (View) bindings[2]
            , (View) bindings[1]
            , (View) bindings[7]
            , (View) bindings[12]
            , (View) bindings[3]
            , (View) bindings[5]
            );
        this.myRecentVodContainer.setTag(null);
        this.tvMoveConnectBtv.setTag(null);
        this.tvMoveZem.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 must match the cases in onViewClicked. Any other id
        // reaches no branch there.
        startClickListener = new SourceClickAdapter(this, 1);
        // The listeners are built after the super call because they capture this. invalidateAll
        // must come after them so executeBindings sees 0x2 and attaches them.
        stopClickListener = new SourceClickAdapter(this, 2);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((MyRecentWatchSubFragment) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets 0x1 and requests a rebind, but executeBindings acts only on 0x2, so that rebind just
     * clears the bits. The new model still takes effect because onViewClicked reads mViewModel at
     * tap time.
     */
    @Override
    public void setViewModel(@Nullable MyRecentWatchSubFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses 22, the same id setVariable accepts, so observers of that property hear of the
        // change.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        MyRecentWatchSubFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With a null view model, every tap does nothing and raises no error.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // For example, tapping tvMoveZem runs the listener built with id 1, so sourceId is 1
            // and goToZemKidsWatchList runs. tvMoveConnectBtv carries id 2 and leads to
            // goToPairing.
            switch(sourceId) {
                case 1: {
                    viewModel.goToZemKidsWatchList();
                    break;
                }
                case 2: {
                    viewModel.goToPairing();
                    break;
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag set while views are being bound
            // goes into the fresh value. That flag then triggers a later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2 comes from invalidateAll, so the listeners are attached on each full invalidation
        // and not on a view-model change alone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvMoveConnectBtv.setOnClickListener(stopClickListener);
            this.tvMoveZem.setOnClickListener(startClickListener);
        }
    }
}
