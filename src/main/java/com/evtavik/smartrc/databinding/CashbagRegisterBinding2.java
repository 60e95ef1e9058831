/*
 * Binds a scrollable card-registration form to an activity held in the inherited activity field.
 * The constructor looks up thirteen views, hands them to the superclass and builds two click
 * adapters. The first executeBindings pass, requested by invalidateAll, attaches those adapters to
 * the register button and the root layout, and onViewClicked routes each click to whatever
 * activity is current. Dirty bit 0x2 means "attach listeners" and bit 0x1 means "activity
 * changed"; every read and write of the flags happens under the binding's own lock.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletButton;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class CashbagRegisterBinding2 extends OkCashbagRegisterBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 12 of the 13-slot array built by mapBindings; slots 0, 1 and 2
     * have no entry here and are filled without an id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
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
    private final android.view.View.OnClickListener clickListenerOne;
    @Nullable
    private final android.view.View.OnClickListener clickListenerTwo;

    public CashbagRegisterBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments must follow the superclass constructor's parameter order, not slot order: its
     * first view parameter gets slot 2 and its eighth gets slot 1.
     */
    private CashbagRegisterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Slot 0 is the top of the layout; the cast throws ClassCastException if that view is not
        // a ScrollView.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerOne = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        clickListenerTwo = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        invalidateAll();
    }


    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.evtavik.smartrc.my.MyOkCashbagRegisterActivity activity = this.activity;



        // With no activity set, clicks are dropped silently instead of throwing
        // NullPointerException.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            // Id 1 comes from the root layout and hides the keyboard, id 2 comes from the register
            // button and submits; any other id does nothing.
            switch(sourceId) {
                case 1: {

                    activity.hideKeyboard();
                    break;
                }
                case 2: {

                    activity.submitRegistration();
                    break;
                }
            }
        }
    }

    @Override
    public void setActivity(@Nullable com.evtavik.smartrc.my.MyOkCashbagRegisterActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new activity does not reattach
            // listeners; onViewClicked reads this.activity on each click, so the change applies
            // from the next tap.
            mDirtyFlags |= 0x1L;
        }
        // 22 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means a setter running during the pass sets its
        // bit on the fresh zero value and asks for another pass, so no change is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after construction the flags are 0x2, and 0x2 & 0x2 is non-zero, so both
        // listeners are set; a later setActivity leaves only 0x1, and 0x1 & 0x2 is zero, so
        // nothing runs.
        if ((dirtyFlags & 0x2L) != 0) {

            ((TabletButton) this.btnRegister).setOnClickListener(clickListenerTwo);
            ((TabletRelativeLayout) this.layoutRoot).setOnClickListener(clickListenerOne);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so a pending 0x1 bit is dropped; no work depends on
                // that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 22 returns false, telling the caller the variable does not belong to
        // this layout; a value of the wrong type throws ClassCastException at the cast, while null
        // is accepted and clears the activity.
        switch (variableId) {
            case 22 :
                setActivity((com.evtavik.smartrc.my.MyOkCashbagRegisterActivity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
