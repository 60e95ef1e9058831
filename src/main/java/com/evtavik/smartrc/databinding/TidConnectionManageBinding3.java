/*
 * Connects a TID connection management layout to a TidConnectionManageFragment, routing taps on
 * the disconnect title to the fragment's onClick. Construction maps the tree into twelve slots,
 * passes them to the superclass, and then invalidates. setViewModel raises bit 0x1 and
 * invalidateAll sets 0x2, and each requests a rebind. On a pass, executeBindings clears the bits
 * and either attaches a cached ClickHandler carrying the fragment or sets a null listener when the
 * fragment is absent.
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

public class TidConnectionManageBinding3 extends TidConnectionManageBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIncludes;
    static {
        includedLayouts = null;
        sparseIncludes = new SparseIntArray();

        // Only slots 2 to 11 are mapped by id. The root takes slot 0, and the disconnect title
        // takes slot 1 through its binding tag.
        sparseIncludes.put(R.id.cl_my_tid_connection_manage_user_info_container, 2);
        sparseIncludes.put(R.id.cl_my_tid_connection_manage_user_info_view, 3);
        sparseIncludes.put(R.id.tv_my_tid_connection_manage_name, 4);
        sparseIncludes.put(R.id.tv_my_tid_connection_manage_email, 5);
        sparseIncludes.put(R.id.cl_my_tid_connection_manage_disconnect_container, 6);
        sparseIncludes.put(R.id.cl_my_tid_connection_manage_disconnect_view, 7);
        sparseIncludes.put(R.id.tv_my_tid_connection_manage_disconnect_comment, 8);
        // The guide, character and container views take slots 11, 10 and 9 in that reversed order,
        // which the constructor casts depend on.
        sparseIncludes.put(R.id.tv_my_tid_connection_manage_disconnect_detail_guide, 11);
        sparseIncludes.put(R.id.tv_my_tid_connection_manage_disconnect_detail_guide_character, 10);
        sparseIncludes.put(R.id.tv_my_tid_connection_manage_disconnect_detail_guide_container, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private ClickHandler mClickHandler;

    /**
     * Holds two bits: 0x1 for a new view model and 0x2 for invalidateAll. The initial value of all
     * bits set is replaced when the constructor invalidates.
     */
    private long dirtyFlags = -1;

    public TidConnectionManageBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, sparseIncludes));
    }
    private TidConnectionManageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is fixed by the superclass signature. Reordering slots here would
        // hand the wrong view to each inherited field.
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
        // Drops the binding marker on the clickable title once the view has been captured.
        this.tvDisconnectTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Replaces the flags with 0x2. The combined 0x3 mask in executeBindings treats
                // this the same as a view-model change.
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
        // Only id 22 is handled, and its value must be a TidConnectionManageFragment or null,
        // otherwise the cast fails.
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
            // Records the change before requestRebind, so the scheduled pass sees bit 0x1.
            dirtyFlags |= 0x1L;
        }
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
            // The local copy drives this pass. Resetting the field lets later changes queue a
            // fresh pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TidConnectionManageFragment viewModel = this.viewModel;
        ClickHandler userClickHandler = null;

        // For example, a snapshot of 0x1 from setViewModel alone still passes this mask and
        // rebuilds the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                if (mClickHandler == null) {
                    mClickHandler = new ClickHandler();
                }
                // A single ClickHandler is created lazily and then updated in place on each pass.
                userClickHandler = mClickHandler.setUser(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvDisconnectTitle.setOnClickListener(userClickHandler);
        }
    }

    public static class ClickHandler implements android.view.View.OnClickListener{
        private TidConnectionManageFragment viewModel;
        public ClickHandler setUser(TidConnectionManageFragment viewModel) {
            this.viewModel = viewModel;

            // A null result tells the binding to clear the click listener rather than install a
            // handler with no fragment.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            // Forwards the clicked view to the stored fragment.
            this.viewModel.onClick(arg0);
        }
    }
}
