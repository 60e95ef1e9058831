/*
 * Binds a form layout, which has four card number fields and a password field, to a
 * MyOkCashbagRegisterActivity and routes two clicks to it: the register button submits, and a tap
 * on the root layout hides the keyboard. The constructor maps thirteen view slots, keeps the
 * ScrollView from slot 0 in a private field, creates two click adapters and marks the listener bit
 * dirty, so the next pass attaches them. Clicks go to whichever activity is set when they happen.
 * mDirtyFlags is the shared state, and it is changed only under the object's lock.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletButton;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class OkCashbagRegisterBinding2 extends OkCashbagRegisterBinding
    implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 3 to 12; slots 0 to 2 are not in this table.
        sViewsWithIds.put(R.id.rl_input_layout, 3);
        sViewsWithIds.put(R.id.tv_card_num_title, 4);
        sViewsWithIds.put(R.id.layout_card_num, 5);
        sViewsWithIds.put(R.id.edt_card_num1, 6);
        sViewsWithIds.put(R.id.edt_card_num2, 7);
        sViewsWithIds.put(R.id.edt_card_num3, 8);
        sViewsWithIds.put(R.id.edt_card_num4, 9);
        sViewsWithIds.put(R.id.tv_password_title, 10);
        sViewsWithIds.put(R.id.tv_password_guide, 11);
        sViewsWithIds.put(R.id.edt_password, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollRoot;
    // listeners
    @Nullable
    private final View.OnClickListener clickListenerTwo;
    @Nullable
    private final View.OnClickListener clickListenerOne;

    public OkCashbagRegisterBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots cover indexes 0 to 12, and 12 is the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OkCashbagRegisterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            );
        this.btnRegister.setTag(null);
        this.layoutRoot.setTag(null);
        // Slot 0 is the root; this cast throws ClassCastException if the layout's root is not a
        // ScrollView.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerTwo = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        clickListenerOne = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit; the activity bit is dropped, since no pass reads it.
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
        // Only id 22 is taken; other ids return false and leave the activity unchanged.
        if (22 == variableId) {
            setActivity((com.evtavik.smartrc.my.MyOkCashbagRegisterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.smartrc.my.MyOkCashbagRegisterActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Marks the activity as changed, but executeBindings ignores bit 0, so nothing on
            // screen changes; the next click simply uses the new activity.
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
    public final void onViewClicked(int __internalId, android.view.View view) {
        // Listener Stub Implementations
        switch(__internalId) {
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.evtavik.smartrc.my.MyOkCashbagRegisterActivity activity = null;

                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // With no activity set, the click does nothing.
                if (activityJavaLangObjectNull) {


                    activity.hideKeyboard();
                }
                break;
            }
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.evtavik.smartrc.my.MyOkCashbagRegisterActivity activity = null;

                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.submitRegistration();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so any bits set during the pass schedule a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 1 is set by invalidateAll. The casts throw ClassCastException unless
        // these views really are a TabletButton and a TabletRelativeLayout.
        if ((dirtyFlags & 0x2L) != 0) {

            ((TabletButton) this.btnRegister).setOnClickListener(clickListenerTwo);
            ((TabletRelativeLayout) this.layoutRoot).setOnClickListener(clickListenerOne);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
