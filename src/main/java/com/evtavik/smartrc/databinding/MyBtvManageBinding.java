/*
 * Concrete binding for the activity_my_btv_manage layout. It puts one click listener, which
 * forwards to the bound activity, on the nickname edit icon, the invite button and the disconnect
 * button. The constructor asks mapBindings for 13 slots, hands the views to the base class and
 * calls invalidateAll, so a first binding pass is scheduled. State lives in dirtyFlags, a bit set
 * guarded by synchronized(this): bit 0x1 marks a new activity and bit 0x2 marks a full
 * invalidation. executeBindings takes and clears those bits, then attaches or removes the
 * listener.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.MyBtvManageActivity;

public class MyBtvManageBinding extends MyBtvManageBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps layout ids to slots 4 to 12 of the bindings array. Slots 1 to 3 have no entry here, so
     * mapBindings finds them through their binding tags, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.ll_body, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_my_btv_info, 6);
        sViewsWithIds.put(R.id.iv_my_btv, 7);
        sViewsWithIds.put(R.id.ll_my_btv_nickname_container, 8);
        sViewsWithIds.put(R.id.tv_my_btv_nickname, 9);
        sViewsWithIds.put(R.id.tv_my_btv_mac, 10);
        sViewsWithIds.put(R.id.tv_my_btv_connected_date, 11);
        sViewsWithIds.put(R.id.tv_invite_comment, 12);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public MyBtvManageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, sViewsWithIds));
    }

    /**
     * The cast order must match the base constructor: for example, slot 7 becomes stbImage and
     * slot 5 becomes titleText.
     */
    private MyBtvManageBinding(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {

        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
        );

        // Resets the tags that held binding markers on the root layout and the three clickable
        // views; setRootTag then stores this binding on root so the library can find it from the
        // view.
        this.nicknameEditIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.inviteButton.setTag(null);
        this.disconnectButton.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Forwards each click, with the clicked view, to the activity's onClick. One instance is
     * reused across rebinds and retargeted through withActivity.
     */
    public static class MyBtvManageClickListener implements android.view.View.OnClickListener {
        private MyBtvManageActivity activity;

        /**
         * Returns null for a null activity, so a caller that hands the result to
         * setOnClickListener removes the listener instead of installing one that would dereference
         * null.
         */
        public MyBtvManageClickListener withActivity(MyBtvManageActivity value) {
            this.activity = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick(arg0);
        }
    }

    private MyBtvManageClickListener clickListener;

    @Override
    public void invalidateAll() {
        synchronized (this) {

            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Id 22 is the only variable this binding accepts; any other id returns false and stores
        // nothing.
        if (22 == variableId) {
            setActivity((MyBtvManageActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable MyBtvManageActivity activity) {

        // The field is written before the flag is set, so the pass this schedules reads the new
        // activity.
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 22, the same id setVariable uses for the activity, then
        // schedules a rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        // Copies and clears the flags under the lock. A setActivity that arrives during the pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MyBtvManageActivity activity = this.activity;
        MyBtvManageClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the new-activity bit and the full-invalidation bit. For example,
        // after setActivity only 0x1 is set, and 0x1 & 0x3 = 1, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                if (activity != null) {
                    if (this.clickListener == null) {
                        this.clickListener = new MyBtvManageClickListener();
                    }
                    activityOnClickAndroidViewViewOnClickListener = this.clickListener.withActivity(activity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null activity the listener stays null, and all three views lose their click
            // listener.
            this.nicknameEditIcon.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.inviteButton.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.disconnectButton.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
    }
}
