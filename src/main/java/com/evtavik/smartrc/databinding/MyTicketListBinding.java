/*
 * Binds the my-ticket list screen to a MyTicketActivity. setActivity stores the activity and
 * raises dirty bit 0x1, and invalidateAll raises 0x2. On either bit, executeBindings points the
 * viewOtherTicket click listener at the activity's onOtherTicketClicked through one reusable
 * TicketClickListener. The RecyclerView in slot 2 is passed to the base class and not touched
 * afterwards.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class MyTicketListBinding extends ActivityMyTicketBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list has an id-only slot. Slot 0 is the root and slot 1 is the tagged
        // viewOtherTicket view, giving 3 slots in total.
        sViewsWithIds.put(R.id.rv_my_ticket_list, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout3;
    // listeners
    private TicketClickListener clickListener;
    /**
     * Starts all-ones so the binding is pending until the constructor's invalidateAll assigns 0x2.
     */
    private long mDirtyFlags = -1L;

    public MyTicketListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MyTicketListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.viewOtherTicket.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 21, the same id setActivity notifies; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setActivity((com.evtavik.smartrc.my.MyTicketActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.smartrc.my.MyTicketActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        com.evtavik.smartrc.my.MyTicketActivity activity = this.activity;
        // activity.onOtherTicketClicked
        TicketClickListener activityOnOtherTicketClickedAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both a new activity (0x1) and a full invalidation (0x2). For example,
        // the constructor leaves 0x2, and 0x2 & 0x3 is nonzero, so the listener is set on the
        // first bind.
        if ((dirtyFlags & 0x3L) != 0) {


                // With no activity the local stays null, so the view's click listener is cleared
                // instead of being left on an earlier activity.
                if (activity != null) {
                    // read activity.onOtherTicketClicked
                    activityOnOtherTicketClickedAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new TicketClickListener()) : clickListener).withTicket(activity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.viewOtherTicket.setOnClickListener(activityOnOtherTicketClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class TicketClickListener implements android.view.View.OnClickListener {
        private com.evtavik.smartrc.my.MyTicketActivity ticket;
        /**
         * Reuses one listener object across rebinds by swapping its target. It returns null for a
         * null ticket, so the caller clears the click listener rather than installing one whose
         * onClick would dereference null.
         */
        public TicketClickListener withTicket(com.evtavik.smartrc.my.MyTicketActivity ticket) {
            this.ticket = ticket;
            return (ticket == null) ? null : this;
        }
        /**
         * Delegates to whichever activity the most recent withTicket call stored.
         */
        @Override
        public void onClick(android.view.View arg0) {
            ticket.onOtherTicketClicked(arg0);
        }
    }
}
