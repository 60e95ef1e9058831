/*
 * Binds a membership registration layout to MembershipRegisterBinding2 and routes three clicks to
 * a MyMembershipRegisterActivityNew. mapBindings fills a 24-slot array, the private constructor
 * passes the slots to the superclass and keeps the root TabletRelativeLayout, and three
 * SourceClickAdapter instances are built with ids 1, 2 and 3. A dirty-flag long drives
 * executeBindings: invalidateAll sets bit 0x2, which attaches the listeners, and setActivity sets
 * bit 0x1 and requests a rebind. onViewClicked reads the current activity at click time, so
 * swapping the activity takes effect without reattaching listeners, and clicks made while it is
 * null do nothing.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class MyMembershipRegisterBinding2 extends MembershipRegisterBinding2 implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    /**
     * No included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 4 to 23; slots 1 to 3 are absent, so those views are found by their
        // binding tags and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.tv_card_num_title, 5);
        sViewsWithIds.put(R.id.ll_card_num, 6);
        sViewsWithIds.put(R.id.edt_card_num1, 7);
        sViewsWithIds.put(R.id.edt_card_num2, 8);
        sViewsWithIds.put(R.id.edt_card_num3, 9);
        sViewsWithIds.put(R.id.edt_card_num4, 10);
        sViewsWithIds.put(R.id.tv_password_title, 11);
        sViewsWithIds.put(R.id.edt_password, 12);
        sViewsWithIds.put(R.id.tv_guide_password, 13);
        sViewsWithIds.put(R.id.v_line, 14);
        sViewsWithIds.put(R.id.rl_guide_container, 15);
        sViewsWithIds.put(R.id.v_dot1, 16);
        sViewsWithIds.put(R.id.tv_noti1, 17);
        sViewsWithIds.put(R.id.v_dot2, 18);
        sViewsWithIds.put(R.id.tv_noti2, 19);
        sViewsWithIds.put(R.id.v_dot3, 20);
        sViewsWithIds.put(R.id.tv_noti3, 21);
        sViewsWithIds.put(R.id.v_dot4, 22);
        sViewsWithIds.put(R.id.tv_noti4, 23);
    }

    /**
     * Kept separately because the superclass constructor takes no parameter for the root at slot
     * 0.
     */
    @NonNull
    private final com.evtavik.smartrc.ui.TabletRelativeLayout mboundView0;

    public MyMembershipRegisterBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // 24 is the highest slot (23) plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MyMembershipRegisterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Argument order must follow the superclass constructor; the ScrollView cast at slot 4
        // throws ClassCastException if the layout holds another type there.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[15]
            , (android.widget.ScrollView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[14]
            );
        // These three views and the root were located through tags, so the tags are cleared once
        // mapping is done.
        this.registerButton.setTag(null);
        this.membershipLayout.setTag(null);
        this.rootLayout.setTag(null);
        // The cast fails at construction if the layout root is not a TabletRelativeLayout.
        this.mboundView0 = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Each adapter carries the id that onViewClicked switches on: 1 for rootLayout, 2 for
        // membershipLayout, 3 for registerButton, as wired in executeBindings.
        mCallback3 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
        mCallback1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        mCallback2 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        // Runs last because the listeners it leads executeBindings to attach must already exist;
        // calling it before the adapters are built would attach null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Overwrites the initial -1 with 0x2, the bit that executeBindings checks before
                // setting listeners.
                bits = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is pending; only executeBindings resets the flags to 0.
            if (bits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Only id 22 is handled; other ids return false, and a value of the wrong type throws
        // ClassCastException in the cast.
        if (22 == variableId) {
            setActivity((com.evtavik.smartrc.my.MyMembershipRegisterActivityNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.smartrc.my.MyMembershipRegisterActivityNew Activity) {
        // Stored before the flag is set so a rebind triggered by this call already sees the new
        // activity.
        this.activity = Activity;

        synchronized(this) {
            // Sets only 0x1, which executeBindings does not test; listeners stay attached as they
            // are and read this.activity when clicked.
            bits |= 0x1L;
        }
        // Tells observers of property 22 that the activity changed.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock so a change arriving during the pass is kept
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = bits;
            bits = 0;
        }

        // Example: after construction the flags are 0x2, setActivity makes them 0x3, and 0x3 & 0x2
        // is nonzero, so listeners are set; a later setActivity alone leaves 0x1, and 0x1 & 0x2 is
        // 0, so listeners are not reset.
        if ((dirtyFlags & 0x2L) != 0) {
                this.registerButton.setOnClickListener(mCallback3);
                this.membershipLayout.setOnClickListener(mCallback2);
                this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {

        // Any id other than 1, 2 or 3 falls through and is ignored.
        switch (sourceId) {
            case 1: {

                com.evtavik.smartrc.my.MyMembershipRegisterActivityNew activity = this.activity;

                // Despite its name, the flag is true when the activity is present; a null activity
                // turns the click into a no-op.
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.hideKeyboard2();
                }
                break;
            }
            case 2: {

                com.evtavik.smartrc.my.MyMembershipRegisterActivityNew activity = this.activity;

                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickGetTMembership2();
                }
                break;
            }
            case 3: {

                com.evtavik.smartrc.my.MyMembershipRegisterActivityNew activity = this.activity;

                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickRegister2();
                }
                break;
            }
        }
    }

    /**
     * Starts with every bit set, marking the binding pending until invalidateAll replaces it with
     * 0x2.
     */
    private  long bits = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

}
