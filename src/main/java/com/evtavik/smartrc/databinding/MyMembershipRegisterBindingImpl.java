/*
 * Concrete binding for activity_my_membership_register that sends two clicks to a
 * MyMembershipRegisterActivity. mapBindings fills a 22-slot array; the private constructor hands
 * the slots to MyMembershipRegisterBinding in its parameter order, keeps the root RelativeLayout
 * and creates click adapters with ids 1 and 2. invalidateAll sets dirty bit 0x2, which makes
 * executeBindings attach mCallback2 to btnRegister and mCallback1 to rlAgreeArea. setActivity
 * stores the activity, sets bit 0x1 and requests a rebind, while onViewClicked reads mActivity at
 * click time and skips the call when it is null.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class MyMembershipRegisterBindingImpl extends MyMembershipRegisterBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 3 to 21; slots 1 and 2 are found by tag and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {

        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.tv_card_num_title, 4);
        sViewsWithIds.put(R.id.ll_card_num, 5);
        sViewsWithIds.put(R.id.edt_card_num1, 6);
        sViewsWithIds.put(R.id.edt_card_num2, 7);
        sViewsWithIds.put(R.id.edt_card_num3, 8);
        sViewsWithIds.put(R.id.edt_card_num4, 9);
        sViewsWithIds.put(R.id.tv_foreigner, 10);
        sViewsWithIds.put(R.id.ll_foreigner, 11);
        sViewsWithIds.put(R.id.rg_foreigner, 12);
        sViewsWithIds.put(R.id.rb_local, 13);
        sViewsWithIds.put(R.id.rb_foreign, 14);
        sViewsWithIds.put(R.id.tv_gender, 15);
        sViewsWithIds.put(R.id.ll_gender, 16);
        sViewsWithIds.put(R.id.rg_gender, 17);
        sViewsWithIds.put(R.id.rb_man, 18);
        sViewsWithIds.put(R.id.rb_woman, 19);
        sViewsWithIds.put(R.id.tv_birth, 20);
        sViewsWithIds.put(R.id.edt_birth, 21);
    }
    /**
     * Held here because the superclass has no field for the root at slot 0.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public MyMembershipRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // 22 is the highest slot (21) plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MyMembershipRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Each cast must line up with the superclass parameter list; the ScrollView cast at slot 3
        // throws ClassCastException if that view is not a ScrollView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[17]
            , (android.widget.ScrollView) bindings[3]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            );
        // These views were located through tags, so the tags are cleared after mapping.
        this.btnRegister.setTag(null);
        this.rlAgreeArea.setTag(null);
        // Fails at construction with ClassCastException if the layout root is not a
        // RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Ids 1 and 2 match the branches in onViewClicked: 1 calls hideKeyboard, 2 calls
        // submitRegistration.
        mCallback1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        mCallback2 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);

        invalidateAll();
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {

    // Ids other than 1 and 2 are ignored.
    if (sourceId == 1) {
        com.evtavik.smartrc.my.MyMembershipRegisterActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;
        if ((activity) != (null)) {
            activityJavaLangObjectNull = true;
        }
        // True only when an activity is set; with none, the click does nothing.
        if (activityJavaLangObjectNull) {
            activity.hideKeyboard();
        }
    }
    else if (sourceId == 2) {
        com.evtavik.smartrc.my.MyMembershipRegisterActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;
        if ((activity) != (null)) {
            activityJavaLangObjectNull = true;
        }
        if (activityJavaLangObjectNull) {
            activity.submitRegistration();
        }
    }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Only id 22 is accepted; other ids return false and a value of the wrong type throws
        // ClassCastException.
        if (22 == variableId) {
            setActivity((com.evtavik.smartrc.my.MyMembershipRegisterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.smartrc.my.MyMembershipRegisterActivity Activity) {
        // Assigned before the rebind request so clicks and the next pass see the new activity.
        this.mActivity = Activity;

        synchronized(this) {
            // Bit 0x1 is not tested by executeBindings, so listeners are not reattached; they
            // already read mActivity on each click.
            mDirtyFlags |= 0x1L;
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
        // Copying and clearing under the lock keeps a concurrent invalidate for the next pass.
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after construction the flags are 0x2, so the first pass attaches both
        // listeners; the casts throw if btnRegister is not a Button or rlAgreeArea is not a
        // RelativeLayout.
        if ((dirtyFlags & 0x2L) != 0) {
            ((android.widget.Button) this.btnRegister).setOnClickListener(mCallback2);
            ((android.widget.RelativeLayout) this.rlAgreeArea).setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

            // Replaces the flags with 0x2, the bit that makes executeBindings reattach the
            // listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * All bits start set so the binding counts as pending until the constructor's invalidateAll
     * narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
