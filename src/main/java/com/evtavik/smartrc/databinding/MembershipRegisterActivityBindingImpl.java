/*
 * Binds the membership registration screen to a MyMembershipRegisterActivity and turns two clicks
 * into activity calls: the agree-area layout hides the keyboard and the register button submits
 * the registration. The constructor resolves 22 view slots, clears three tags, creates adapters
 * with source ids 1 and 2, and calls invalidateAll, so the next executeBindings attaches both
 * listeners. onViewClicked chooses the action by source id and reads mActivity at tap time, so
 * setActivity needs no listener reattachment. Dirty bits are read and written under the instance
 * lock.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class MembershipRegisterActivityBindingImpl extends MyMembershipRegisterBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps the ids of views that have no expressions to slots 3 through 21; slots 0 to 2 hold
        // the root layout and the two clickable views, which have no entry here.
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
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public MembershipRegisterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover indexes 0 through 21, matching the highest slot in the id map, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MembershipRegisterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tags of the three tagged views after they have been resolved.
        this.btnRegister.setTag(null);
        this.rlAgreeArea.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 passed here are the only sourceId values onViewClicked acts on; any
        // other id does nothing.
        mCallback1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        mCallback2 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        invalidateAll();
    }

    /**
     * Source 1 calls hideKeyboard and source 2 calls submitRegistration. Each branch copies
     * mActivity into a local and skips the call when it is null, for example when a tap arrives
     * before setActivity.
     */
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
    if (sourceId == 1) {
        com.evtavik.smartrc.my.MyMembershipRegisterActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;
        if ((activity) != (null)) {
            activityJavaLangObjectNull = true;
        }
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
        // 22 is the id that setActivity reports through notifyPropertyChanged; every other id
        // leaves the binding unchanged and returns false.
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
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0 records the activity change; executeBindings checks only bit 1, because the
            // adapters look up mActivity when clicked.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a full rebind; setActivity alone leaves dirtyFlags at 0x1, so
        // nothing is reattached. The casts narrow the View-typed fields to their widget types
        // before the listeners are set.
        if ((dirtyFlags & 0x2L) != 0) {
            ((android.widget.Button) this.btnRegister).setOnClickListener(mCallback2);
            ((android.widget.RelativeLayout) this.rlAgreeArea).setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Replaces the flags with bit 1 only; because the click adapters read the current
            // activity, no bit 0 work is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // bit 0: activity changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
