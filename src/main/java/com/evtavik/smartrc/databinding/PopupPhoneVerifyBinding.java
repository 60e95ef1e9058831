/*
 * Concrete data-binding for a phone-verification popup that routes three click targets to a
 * ProfileVerifyInputDialog. The public constructor maps the inflated tree into a 17-slot array,
 * and the private constructor passes those views to DialogProfileVerifyInputBinding. setDialog,
 * also reached through setVariable with id 18, stores the dialog, sets a dirty bit and requests a
 * rebind. executeBindings then creates or reuses three listener objects, points them at the dialog
 * and attaches them. If the dialog is null, every listener reference becomes null, which removes
 * the click handlers.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog;

public class PopupPhoneVerifyBinding extends DialogProfileVerifyInputBinding {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps resource ids to array slots 4 through 16. Slots 0 to 3 are not here: they are the root
     * and the views found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.dialog_title, 4);
        VIEWS_WITH_IDS.put(R.id.ll_pwd_area, 5);
        VIEWS_WITH_IDS.put(R.id.dialog_message_main, 6);
        VIEWS_WITH_IDS.put(R.id.rl_phone_number_area, 7);
        VIEWS_WITH_IDS.put(R.id.tv_sub_title, 8);
        VIEWS_WITH_IDS.put(R.id.ll_input_phone_area, 9);
        VIEWS_WITH_IDS.put(R.id.et_phone_number, 10);
        VIEWS_WITH_IDS.put(R.id.tv_mdn_request, 11);
        VIEWS_WITH_IDS.put(R.id.ll_verify_input_area, 12);
        VIEWS_WITH_IDS.put(R.id.et_verify_number, 13);
        VIEWS_WITH_IDS.put(R.id.tv_verify_timer, 14);
        VIEWS_WITH_IDS.put(R.id.tv_wrong_verify_number_info, 15);
        VIEWS_WITH_IDS.put(R.id.popup_base_bottom, 16);
    }

    /**
     * Holds bit 0x1 (set by setDialog) and bit 0x2 (set by invalidateAll). Starting at -1 marks
     * everything dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    /**
     * Cached across passes, so a rebind with a different dialog retargets the same three listener
     * objects instead of allocating new ones.
     */
    private PhoneClickListener mPhoneListener;
    private VerifyClickListener mVerifyListener;
    private ConfirmClickListener mConfirmListener;

    public PopupPhoneVerifyBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 17 is the array length, enough for slots 0 through 16, where 16 is the highest index in
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public void setDialog(@Nullable final ProfileVerifyInputDialog dialog) {
        this.mDialog = dialog;
        // Takes the same lock that executeBindings uses to read and clear the flags, so this bit
        // cannot be lost between the read and the reset.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 18 is the one setVariable accepts for the dialog, so property observers and
        // setVariable refer to the same property.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them under the lock. A setDialog arriving after this point
        // sets a fresh bit and is handled by the next pass, not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmClickListener factoryClickListener = null;
        ProfileVerifyInputDialog dialog = this.mDialog;
        VerifyClickListener factoryClickListener1 = null;
        PhoneClickListener factoryClickListener2 = null;

        // Mask 0x3 covers both bits. For example, right after construction the flags are 0x2, and
        // 0x2 & 0x3 = 2, which is nonzero, so listeners are prepared. With flags 0, this pass
        // changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null dialog, all three locals stay null and no listener is created or
                // retargeted.
                if (dialog != null) {
                    if (mConfirmListener == null) {
                        mConfirmListener = new ConfirmClickListener();
                    }
                    // setFactory returns the listener itself for a non-null dialog, so the local
                    // holds a ready listener.
                    factoryClickListener = mConfirmListener.setFactory(dialog);

                    if (mVerifyListener == null) {
                        mVerifyListener = new VerifyClickListener();
                    }
                    factoryClickListener1 = mVerifyListener.setFactory(dialog);

                    if (mPhoneListener == null) {
                        mPhoneListener = new PhoneClickListener();
                    }
                    factoryClickListener2 = mPhoneListener.setFactory(dialog);
                }
            }
        // Same mask as above. When the locals are null, setOnClickListener(null) removes any
        // handler attached earlier.
        if ((dirtyFlags & 0x3L) != 0) {

            // The left button calls onClickCancel, the right button calls onClickOk, and
            // llRequestVerify calls onClickRequestVerify.
            this.dialogLeftButton.setOnClickListener(factoryClickListener2);
            this.dialogRightButton.setOnClickListener(factoryClickListener1);
            this.llRequestVerify.setOnClickListener(factoryClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from setDialog, invalidateAll or the initial -1, counts as pending
        // until executeBindings clears it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2 rather than OR-ing, which still falls inside the 0x3
            // mask that executeBindings checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 18 is accepted; any other id returns false and changes nothing. A
        // non-ProfileVerifyInputDialog value for id 18 fails the cast with ClassCastException.
        if (18 == variableId) {
            setDialog((ProfileVerifyInputDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private PopupPhoneVerifyBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The casts and the single null must follow DialogProfileVerifyInputBinding's constructor
        // order exactly. A view of the wrong class in a slot throws ClassCastException here,
        // during construction.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[13]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[11]
                , null
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
        );
        // Clears the binding tags that mapBindings used to find these views, so the tags are not
        // left on them.
        this.dialogLeftButton.setTag(null);
        this.dialogRightButton.setTag(null);
        this.llRequestVerify.setTag(null);
        // The root is kept in a separate field and read from slot 0, which mapBindings fills with
        // the root view.
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Links this binding to the root view, so data-binding lookups on that view return this
        // instance.
        setRootTag(root);
        // Marks bit 0x2, so the first executeBindings attaches null listeners until setDialog
        // supplies a dialog.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Clicks on this listener go to the dialog's onClickRequestVerify.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private ProfileVerifyInputDialog factory;
        public ConfirmClickListener setFactory(ProfileVerifyInputDialog factory) {
            this.factory = factory;
            // Returning null for a null dialog lets executeBindings pass the result straight to
            // setOnClickListener to detach the handler.
            return (factory == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // factory is dereferenced without a null check. A listener only reaches a view after
            // setFactory has returned it for a non-null dialog.
            this.factory.onClickRequestVerify(arg0);
        }
    }
    /**
     * Clicks on this listener go to the dialog's onClickOk.
     */
    public static class VerifyClickListener implements android.view.View.OnClickListener{
        private ProfileVerifyInputDialog factory;
        public VerifyClickListener setFactory(ProfileVerifyInputDialog factory) {
            this.factory = factory;
            return (factory == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.factory.onClickOk(arg0);
        }
    }
    /**
     * Clicks on this listener go to the dialog's onClickCancel.
     */
    public static class PhoneClickListener implements android.view.View.OnClickListener{
        private ProfileVerifyInputDialog factory;
        public PhoneClickListener setFactory(ProfileVerifyInputDialog factory) {
            this.factory = factory;
            return (factory == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.factory.onClickCancel(arg0);
        }
    }
}
