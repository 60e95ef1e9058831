/*
 * Binds a scrollable registration form to a MyOkCashbagRegisterActivity and routes two clicks to
 * it. The constructor maps 13 views, passes twelve to OkCashbagRegisterBinding, builds two
 * SourceClickAdapter listeners tagged 1 and 2, then calls invalidateAll. Setting the activity sets
 * bit 0x1, while invalidateAll sets bit 0x2, and executeBindings attaches the listeners only when
 * 0x2 is set. onViewClicked reads the current activity at click time, so a later activity change
 * takes effect without re-attaching listeners.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletButton;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class CashbagRegisterBinding extends OkCashbagRegisterBinding
    implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {

        // Slots 3 to 12 are located by view id; slots 0, 1 and 2 are not listed in this map.
        sViewsWithIds = new android.util.SparseIntArray();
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

    @NonNull
    private final android.widget.ScrollView scrollRoot;

    @Nullable
    private final View.OnClickListener clickListenerTwo;
    @Nullable
    private final View.OnClickListener clickListenerOne;

    public CashbagRegisterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // Thirteen slots: 0 is the ScrollView root, 1 and 2 are the views handed eighth and first
        // to the parent, and 3 to 12 come from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CashbagRegisterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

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

        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);

        // The numbers 2 and 1 are the ids onViewClicked switches on; executeBindings attaches 2 to
        // btnRegister and 1 to layoutRoot.
        clickListenerTwo = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        clickListenerOne = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);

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

        // Only id 22 is accepted, and the value is cast, so an object of another type throws
        // ClassCastException.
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

            // Bit 0x1 marks the activity as changed; executeBindings does not test it, so this
            // alone does not re-attach listeners.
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

        switch(__internalId) {

            case 1: {

                boolean activityJavaLangObjectNull = false;

                com.evtavik.smartrc.my.MyOkCashbagRegisterActivity activity = null;

                activity = this.activity;

                // A null activity turns the click into a no-op instead of a failure.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.hideKeyboard();
                }
                break;
            }

            case 2: {

                boolean activityJavaLangObjectNull = false;

                com.evtavik.smartrc.my.MyOkCashbagRegisterActivity activity = null;

                activity = this.activity;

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

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked example: after construction the flags are 0x2, and setActivity makes them 0x3, so
        // the first pass attaches both listeners and clears the flags to 0. A later setActivity
        // leaves 0x1, and 0x1 & 0x2 is 0, so nothing is re-attached.
        if ((dirtyFlags & 0x2L) != 0) {

            ((TabletButton) this.btnRegister).setOnClickListener(clickListenerTwo);
            ((TabletRelativeLayout) this.layoutRoot).setOnClickListener(clickListenerOne);
        }
    }

    /**
     * Although declared after the constructor, this is initialised before the constructor body
     * runs. It holds all bits until invalidateAll overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
