/*
 * Binds the connection-management screen and wires one click target, tvDisconnectTitle, to a
 * TidConnectionManageFragment. setViewModel stores the fragment, sets dirty bit 0x1, notifies
 * observers of property 22 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears these bits under the lock. If either bit is set, it points the
 * title's click listener at a reused ClickHandler that forwards clicks to the fragment, or at null
 * when no fragment is set.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.subfragment.TidConnectionManageFragment;

public class MyTidConnectionManageBinding extends TidConnectionManageBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIncludes;
    static {
        includedLayouts = null;
        sparseIncludes = new SparseIntArray();
        // Ids map to slots 2–11. Slot 1 has no id entry and is the tagged tvDisconnectTitle view,
        // and slot 0 is the root. Slot numbers need not follow the id order: the guide text is
        // slot 11 while its container is slot 9.
        sparseIncludes.put(R.id.cl_my_tid_connection_manage_user_info_container, 2);
        sparseIncludes.put(R.id.cl_my_tid_connection_manage_user_info_view, 3);
        sparseIncludes.put(R.id.tv_my_tid_connection_manage_name, 4);
        sparseIncludes.put(R.id.tv_my_tid_connection_manage_email, 5);
        sparseIncludes.put(R.id.cl_my_tid_connection_manage_disconnect_container, 6);
        sparseIncludes.put(R.id.cl_my_tid_connection_manage_disconnect_view, 7);
        sparseIncludes.put(R.id.tv_my_tid_connection_manage_disconnect_comment, 8);
        sparseIncludes.put(R.id.tv_my_tid_connection_manage_disconnect_detail_guide, 11);
        sparseIncludes.put(R.id.tv_my_tid_connection_manage_disconnect_detail_guide_character, 10);
        sparseIncludes.put(R.id.tv_my_tid_connection_manage_disconnect_detail_guide_container, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Created on the first bind that has a fragment and reused on later binds; setUser only swaps
     * the fragment it forwards to.
     */
    private ClickHandler mClickHandler;

    private long dirtyFlags = -1;

    public MyTidConnectionManageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 through 11, matching the highest slot used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, sparseIncludes));
    }
    private MyTidConnectionManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvDisconnectTitle was found by its layout tag, so that tag is cleared just like the
        // root's.
        this.tvDisconnectTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        if (22 == variableId) {
            setViewModel((TidConnectionManageFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TidConnectionManageFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a full bind is not lost when the
            // fragment is set before that bind runs.
            dirtyFlags |= 0x1L;
        }
        // Tells registered property observers about the change, separately from the view update
        // requested on the next line.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel call during this pass sets
            // fresh bits and leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TidConnectionManageFragment viewModel = this.viewModel;
        ClickHandler userClickHandler = null;

        // Either bit (0x1 from setViewModel, 0x2 from invalidateAll) needs a new listener.
        // Example: right after construction the flags are 0x2 and viewModel is null, so
        // userClickHandler stays null. A later setViewModel(fragment) sets 0x1, and the next pass
        // installs mClickHandler.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                if (mClickHandler == null) {
                    mClickHandler = new ClickHandler();
                }
                userClickHandler = mClickHandler.setUser(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null removes any earlier listener, so setting the fragment to null also
            // stops clicks from reaching the old one.
            this.tvDisconnectTitle.setOnClickListener(userClickHandler);
        }
    }
    public static class ClickHandler implements android.view.View.OnClickListener{
        private TidConnectionManageFragment viewModel;
        public ClickHandler setUser(TidConnectionManageFragment viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null fragment means no listener is installed, instead of one
            // that would dereference null in onClick.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onClick(arg0);
        }
    }
}
