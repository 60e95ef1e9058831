/*
 * Binds the activity variable to click handling on three views of a ConstraintLayout screen.
 * setVariable with id 22 or a direct setActivity stores the activity, sets a dirty bit and asks
 * for a rebind; executeBindings then builds or reuses one MyBtvManageClickListener that forwards
 * every click to the activity and installs it on the nickname edit icon and the invite and
 * disconnect buttons. Other views are only mapped and handed to the parent class.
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

public class MyBtvManageActivityBinding2 extends MyBtvManageBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 12 are views located by id; slots 1 to 3 are not listed, so mapBindings finds
        // them through their tags, which is why the constructor clears those three views' tags
        // afterwards.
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
     * Bit 0x1 marks a new activity and bit 0x2 a full invalidation; the initial value has both
     * set, so the first rebind always runs.
     */
    private long dirtyFlags = -1L;

    public MyBtvManageActivityBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus indices 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, sViewsWithIds));
    }

    private MyBtvManageActivityBinding2(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
        // The arguments follow the parent's parameter order rather than slot order; each slot
        // index must match the view type it is cast to, or the cast throws.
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
        this.nicknameEditIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.inviteButton.setTag(null);
        this.disconnectButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * One shared listener that forwards any click to the activity's onClick, so the activity
     * decides by the clicked view what to do.
     */
    public static class MyBtvManageClickListener implements android.view.View.OnClickListener {
        private MyBtvManageActivity activity;

        /**
         * Returns null when given null, so executeBindings can pass the result straight to
         * setOnClickListener and clear the listeners when there is no activity.
         */
        public MyBtvManageClickListener withActivity(MyBtvManageActivity value) {
            this.activity = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reached only after withActivity got a non-null activity, since a null result is
            // never installed.
            this.activity.onClick(arg0);
        }
    }
    /**
     * Created lazily on the first rebind with an activity and reused afterwards, so each later
     * rebind only swaps the activity it points to.
     */
    private MyBtvManageClickListener clickListener;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits; the 0x3 mask in executeBindings still matches, so
            // all three listeners are set again.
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
        // 22 is the variable id this layout uses for the activity; any other id is refused with
        // false.
        if (22 == variableId) {
            setActivity((MyBtvManageActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1, notifies observers of property 22 and requests a rebind; the view listeners
     * change only when executeBindings runs.
     */
    @Override
    public void setActivity(@Nullable MyBtvManageActivity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of dirtyFlags and zeroes it under the lock, so a setActivity arriving
     * during this pass sets fresh bits for the next pass instead of being lost. Example: the
     * constructor leaves 0x2, setActivity adds 0x1 giving 0x3, the mask 0x3 matches, and the three
     * views get the listener.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MyBtvManageActivity activity = this.activity;
        MyBtvManageClickListener activityOnClickAndroidViewViewOnClickListener = null;
        // If activity is null the listener stays null, and the block below then removes any
        // earlier listener from the three views.
        if ((dirtyFlags & 0x3L) != 0) {

                if (activity != null) {
                    if (this.clickListener == null) {
                        this.clickListener = new MyBtvManageClickListener();
                    }
                    activityOnClickAndroidViewViewOnClickListener = this.clickListener.withActivity(activity);
                }
        }
        // Same mask as above, so the listeners are set in exactly the passes that computed a new
        // value.
        if ((dirtyFlags & 0x3L) != 0) {

            this.nicknameEditIcon.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.inviteButton.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.disconnectButton.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
    }
}
