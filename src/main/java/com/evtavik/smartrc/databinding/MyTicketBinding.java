/*
 * Binds the ticket screen to a MyTicketActivity and gives the other-ticket view a click listener
 * that calls the activity's onOtherTicketClicked. setActivity stores the activity and sets bit
 * 0x1, and invalidateAll sets bit 0x2. Either bit makes executeBindings rebuild and reinstall the
 * listener.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.MyTicketActivity;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletTextView;

public class MyTicketBinding extends ActivityMyTicketBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the recycler view is looked up by id, into slot 2; slot 0 is the root layout, kept
        // here as linearLayout.
        sViewsWithIds.put(R.id.rv_my_ticket_list, 2);
    }


    @NonNull
    private final TabletLinearLayout linearLayout;
    // listeners
    @Nullable
    private TicketClickListener mActivityOnOtherTicketClickedAndroidViewViewOnClickListener;

    public MyTicketBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyTicketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.linearLayout = (TabletLinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.viewOtherTicket.setTag(null);
        setRootTag(root);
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
        if (21 == variableId) {
            setActivity((MyTicketActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable MyTicketActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyTicketActivity activity = this.activity;

        TicketClickListener activityOnOtherTicketClickedAndroidViewViewOnClickListener = null;
        // A null activity skips this block and leaves the local listener null. For example, after
        // construction the flags are 0x2, so with no activity set the first pass installs null.
        if ((dirtyFlags & 0x3L) != 0

                && activity != null) {


            // read activity.onOtherTicketClicked(it)
            activityOnOtherTicketClickedAndroidViewViewOnClickListener = (((mActivityOnOtherTicketClickedAndroidViewViewOnClickListener == null) ? (mActivityOnOtherTicketClickedAndroidViewViewOnClickListener = new TicketClickListener()) : mActivityOnOtherTicketClickedAndroidViewViewOnClickListener).setValue(activity));

        }
        // Runs whenever 0x1 or 0x2 is set, even with a null listener, so replacing the activity
        // with null removes the previous click handler.
        if ((dirtyFlags & 0x3L) != 0) {

            ((TabletTextView) this.viewOtherTicket).setOnClickListener(activityOnOtherTicketClickedAndroidViewViewOnClickListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class TicketClickListener implements android.view.View.OnClickListener{
        private MyTicketActivity ticket;
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever activity the last setValue stored.
            ticket.onOtherTicketClicked(arg0);
        }
        public TicketClickListener setValue(MyTicketActivity value) {
            ticket= value;
            // Returns null for a null activity, so the caller installs no listener rather than one
            // that would call through null.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
