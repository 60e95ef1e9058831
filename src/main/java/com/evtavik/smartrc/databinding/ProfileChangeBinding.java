/*
 * Binds the profile change screen to a MyProfileChangeActivity, set as variable id 22. After a
 * rebind, four views send their clicks to that activity's onClick through one reused
 * ActivityClickHandler. Two dirty bits decide when the listeners are re-applied: 0x1 when the
 * activity changes and 0x2 for a full invalidation. Both are tested together under mask 0x3. If no
 * activity is set when the bindings run, the four views get a null listener.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.MyProfileChangeActivity;

public class ProfileChangeBinding extends MyProfileChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The id table starts at slot 5. Slots 0 to 4 are the root and the four tagged views that
        // the constructor un-tags.
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.cl_my_profile_change_container, 6);
        sViewsWithIds.put(R.id.cl_my_nickname_container, 7);
        sViewsWithIds.put(R.id.tv_my_nickname_title, 8);
        sViewsWithIds.put(R.id.et_my_nickname, 9);
        sViewsWithIds.put(R.id.tv_my_nickname_guide, 10);
        sViewsWithIds.put(R.id.v_my_nickname_divider, 11);
        sViewsWithIds.put(R.id.cl_my_character_container, 12);
        sViewsWithIds.put(R.id.tv_my_character_title, 13);
        sViewsWithIds.put(R.id.tv_my_character_desc, 14);
        sViewsWithIds.put(R.id.rv_my_character_list, 15);
        sViewsWithIds.put(R.id.v_my_character_divider, 16);
        sViewsWithIds.put(R.id.cl_my_lock_setting_container, 17);
        sViewsWithIds.put(R.id.tv_my_lock_setting_title, 18);
        sViewsWithIds.put(R.id.tv_my_lock_setting_desc, 19);
        sViewsWithIds.put(R.id.cb_my_lock_setting, 20);
        sViewsWithIds.put(R.id.cl_my_change_container, 21);
        sViewsWithIds.put(R.id.v_my_lock_setting_divider, 22);
        sViewsWithIds.put(R.id.cl_my_delete_container, 23);
        sViewsWithIds.put(R.id.tv_my_delete_desc, 24);
        sViewsWithIds.put(R.id.v_profile_change_dim, 25);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created lazily and reused, so rebinding only swaps its target activity rather than
     * allocating a new listener.
     */
    private ActivityClickHandler clickHandler;
    /**
     * All bits set initially, so the first executeBindings applies the listeners.
     */
    private long mDirtyFlags = -1L;

    public ProfileChangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Twenty-six slots, matching the highest id slot (25) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    @Override
    public void setActivity(@Nullable MyProfileChangeActivity Activity) {
        this.activity = Activity;
        synchronized(this) {

            mDirtyFlags |= 0x1L;
        }

        // Notifies observers of id 22, the same id setVariable routes here.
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
        MyProfileChangeActivity activityVar = activity;

        // Stays null when the activity is null, which clears the four listeners below.
        ActivityClickHandler activityClickHandler = null;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is not 0, so listeners are
        // set. After setActivity they are 0x3, so the handler is re-pointed at the new activity.
        if ((dirtyFlags & 0x3L) != 0) {
            if (activityVar != null) {

                if (clickHandler == null) {

                    clickHandler = new ActivityClickHandler();
                }
                // bindActivity returns the handler itself for a non-null activity, so all four
                // views share one instance.
                activityClickHandler = clickHandler.bindActivity(activityVar);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same mask as the block above, so the listener is always assigned when
            // any bit is set, even if that listener is null.
            this.changePasswordButton.setOnClickListener(activityClickHandler);
            this.changePhoneNumberButton.setOnClickListener(activityClickHandler);
            this.profileChangeButton.setOnClickListener(activityClickHandler);
            this.deleteTitleText.setOnClickListener(activityClickHandler);
        }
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags rather than OR-ing them, since a full invalidation covers every
            // pending change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted. Any other id returns false.
        if (22 == variableId) {
            setActivity((MyProfileChangeActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so every change is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private ProfileChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The positions follow the superclass parameter order. For example, the check box is slot
        // 20 and the scroll view is slot 5.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[4]
                , (CheckBox) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (EditText) bindings[9]
                , (RecyclerView) bindings[15]
                , (ScrollView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[24]
                , (TextView) bindings[3]
                , (TextView) bindings[19]
                , (TextView) bindings[18]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (View) bindings[16]
                , (View) bindings[22]
                , (View) bindings[11]
                , (View) bindings[25]
        );

        this.changePasswordButton.setTag(null);
        this.changePhoneNumberButton.setTag(null);
        this.profileChangeButton.setTag(null);
        // The root comes from slot 0 and is assigned after super, because the superclass
        // constructor does not take it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lockSettingCheckBox.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Forwards a click to the bound activity. bindActivity must be called before the handler is
     * used as a listener.
     */
    public static class ActivityClickHandler implements android.view.View.OnClickListener {
        private MyProfileChangeActivity value;
        public ActivityClickHandler bindActivity(MyProfileChangeActivity value) {
            this.value = value;

            // Returning null for a null activity means a handler with no target is never
            // installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            // Always non-null here, because executeBindings installs the handler only after
            // bindActivity returned it for a non-null activity.
            this.value.onClick(arg0);
        }
    }
}
