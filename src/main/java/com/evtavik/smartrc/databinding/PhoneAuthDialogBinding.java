/*
 * Binds the password and phone verification dialog layout to a ProfilePasswordSettingDialog,
 * routing clicks on six views to handler methods of that dialog. mapBindings fills a 35-slot
 * array, and the constructor passes the views to the superclass, clears the tags on the clickable
 * views and the root, then calls invalidateAll to schedule the first pass. setViewModel and
 * invalidateAll each set a bit in pendingFlags. executeBindings takes and clears those bits under
 * the lock. When either bit is set, it points the cached listeners at the current dialog and
 * attaches them, or attaches null to each view when no dialog is set.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog;

public class PhoneAuthDialogBinding extends PasswordSettingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    // cached listeners, reused across rebinds
    private BackClickListener onClickRequestVerifyListener;
    private SecondaryClickListener onClickVerifyListener;
    private ActionClickListener onClickOk4Listener;
    private CancelClickListener onClickPrivacyMore2Listener;
    private NextClickListener onClickPrivacy2Listener;
    private ConfirmClickListener onClickCancel4Listener;
    /**
     * Bit 0x1 is set by setViewModel and bit 0x2 by invalidateAll; executeBindings acts when
     * either bit is set. Read and written only inside synchronized(this).
     */
    private long pendingFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // The table starts at slot 7, so slots 0 to 6 are not looked up by ID here; the
        // constructor still reads slot 0 as the root and slots 1 to 6 for several of the clickable
        // views.
        viewIdIndex.put(R.id.dialog_title, 7);
        viewIdIndex.put(R.id.ll_pwd_area, 8);
        viewIdIndex.put(R.id.dialog_message_main, 9);
        viewIdIndex.put(R.id.dialog_first_input, 10);
        viewIdIndex.put(R.id.v_password_first_dot_1, 11);
        viewIdIndex.put(R.id.v_password_first_dot_2, 12);
        viewIdIndex.put(R.id.v_password_first_dot_3, 13);
        viewIdIndex.put(R.id.v_password_first_dot_4, 14);
        viewIdIndex.put(R.id.dialog_second_input, 15);
        viewIdIndex.put(R.id.v_password_second_dot_1, 16);
        viewIdIndex.put(R.id.v_password_second_dot_2, 17);
        viewIdIndex.put(R.id.v_password_second_dot_3, 18);
        viewIdIndex.put(R.id.v_password_second_dot_4, 19);
        viewIdIndex.put(R.id.dialog_password_valid, 20);
        viewIdIndex.put(R.id.dialog_password_error, 21);
        viewIdIndex.put(R.id.cb_agreement, 22);
        viewIdIndex.put(R.id.tv_privacy, 23);
        viewIdIndex.put(R.id.rl_phone_number_area, 24);
        viewIdIndex.put(R.id.tv_sub_title, 25);
        viewIdIndex.put(R.id.ll_input_phone_area, 26);
        viewIdIndex.put(R.id.et_phone_number, 27);
        viewIdIndex.put(R.id.tv_mdn_request, 28);
        viewIdIndex.put(R.id.ll_verify_input_area, 29);
        viewIdIndex.put(R.id.et_verify_number, 30);
        viewIdIndex.put(R.id.tv_verify_timer, 31);
        viewIdIndex.put(R.id.tv_wrong_phone_number_info, 32);
        viewIdIndex.put(R.id.tv_wrong_verify_number_info, 33);
        viewIdIndex.put(R.id.popup_base_bottom, 34);
    }

    public PhoneAuthDialogBinding(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, includedLayouts,
                viewIdIndex));
    }

    private PhoneAuthDialogBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] views) {
        // The argument order follows the superclass constructor, not slot numbers, so a slot
        // change has to be made both in the static table and here.
        super(bindingComponent, root, 0, ((CheckBox) views[22]), ((EditText) views[10]),
                ((Button) views[5]), ((TextView) views[9]),
                ((TextView) views[21]), ((TextView) views[20]),
                ((Button) views[6]), ((EditText) views[15]),
                ((TextView) views[7]), ((EditText) views[27]),
                ((EditText) views[30]), ((LinearLayout) views[26]),
                ((LinearLayout) views[1]), ((LinearLayout) views[8]),
                ((LinearLayout) views[3]), ((LinearLayout) views[4]),
                ((LinearLayout) views[29]), ((LinearLayout) views[34]),
                ((RelativeLayout) views[24]), ((TextView) views[28]),
                ((TextView) views[23]), ((TextView) views[2]),
                ((TextView) views[25]), ((TextView) views[31]),
                ((TextView) views[32]), ((TextView) views[33]),
                ((View) views[11]), ((View) views[12]), ((View) views[13]),
                ((View) views[14]), ((View) views[16]), ((View) views[17]),
                ((View) views[18]), ((View) views[19]));
        // This value is overwritten by invalidateAll at the end of the constructor, which leaves
        // only bit 0x2.
        this.pendingFlags = -1;
        // Clears the tags on the views that executeBindings gives click listeners, and on the root
        // layout further down.
        this.dialogLeftButton.setTag(null);
        this.dialogRightButton.setTag(null);
        this.llPrivacyArea.setTag(null);
        this.llRequestVerify.setTag(null);
        this.llVerify.setTag(null);
        this.rootLayout = ((RelativeLayout) views[0]);
        this.rootLayout.setTag(null);
        this.tvPrivacyMore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProfilePasswordSettingDialog owner) {
        this.dialogViewModel = owner;
        synchronized (this) {
            // Bit 0x1 makes the next executeBindings rewire the click listeners for the new
            // dialog, including clearing them when the dialog is null.
            pendingFlags |= 0x1L;
        }
        // Notifies the property-change callbacks registered on this binding with ID 18, the same
        // ID that setVariable routes to this method.
        notifyPropertyChanged(18);
        // Schedules the binding pass that ends in executeBindings.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the flags inside the lock. A setViewModel that arrives while the
            // views are being updated then sets a fresh bit and triggers another pass instead of
            // being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // Reads the field once, so all six listeners below receive the same dialog even if
        // setViewModel runs in the meantime.
        ProfilePasswordSettingDialog viewModel = dialogViewModel;
        android.view.View.OnClickListener viewModelOnClickCancel4AndroidViewViewOnClickListener = null;
        BackClickListener viewModelOnClickRequestVerifyAndroidBindingOnClickAndroidViewView = null;
        SecondaryClickListener viewModelOnClickVerifyAndroidBindingOnClickAndroidViewView = null;
        android.view.View.OnClickListener viewModelOnClickOk4AndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickPrivacyMore2AndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickPrivacy2AndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the setViewModel bit and the invalidateAll bit. Each listener is
        // created on first use and reused afterwards, and setValue points it at the current dialog
        // and returns that same instance. Example: after invalidateAll with a dialog set, the
        // flags are 0x2, 0x2 & 0x3 is nonzero, and all six listeners are filled.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel::onClickRequestVerify
            viewModelOnClickRequestVerifyAndroidBindingOnClickAndroidViewView = (((onClickRequestVerifyListener == null) ? (onClickRequestVerifyListener = new BackClickListener()) : onClickRequestVerifyListener).setValue(viewModel));
            // read viewModel::onClickVerify
            viewModelOnClickVerifyAndroidBindingOnClickAndroidViewView = (((onClickVerifyListener == null) ? (onClickVerifyListener = new SecondaryClickListener()) : onClickVerifyListener).setValue(viewModel));
            // read viewModel::onClickOk
            viewModelOnClickOk4AndroidViewViewOnClickListener = (((onClickOk4Listener == null) ? (onClickOk4Listener = new ActionClickListener()) : onClickOk4Listener).setValue(viewModel));
            // read viewModel::onClickPrivacyMore
            viewModelOnClickPrivacyMore2AndroidViewViewOnClickListener = (((onClickPrivacyMore2Listener == null) ? (onClickPrivacyMore2Listener = new CancelClickListener()) : onClickPrivacyMore2Listener).setValue(viewModel));
            // read viewModel::onClickPrivacy
            viewModelOnClickPrivacy2AndroidViewViewOnClickListener = (((onClickPrivacy2Listener == null) ? (onClickPrivacy2Listener = new NextClickListener()) : onClickPrivacy2Listener).setValue(viewModel));
            // read viewModel::onClickCancel
            viewModelOnClickCancel4AndroidViewViewOnClickListener = (((onClickCancel4Listener == null) ? (onClickCancel4Listener = new ConfirmClickListener()) : onClickCancel4Listener).setValue(viewModel));
        }
        // This block also runs when the dialog is null; the six locals are then still null, so
        // each view's click listener is removed. Example: setViewModel(null) sets 0x1, the block
        // above is skipped because viewModel is null, and all six views get null.
        if ((dirtyFlags & 0x3L) != 0) {
                this.dialogLeftButton.setOnClickListener(viewModelOnClickCancel4AndroidViewViewOnClickListener);
                this.dialogRightButton.setOnClickListener(viewModelOnClickOk4AndroidViewViewOnClickListener);
                this.llPrivacyArea.setOnClickListener(viewModelOnClickPrivacy2AndroidViewViewOnClickListener);
                this.llRequestVerify.setOnClickListener(viewModelOnClickRequestVerifyAndroidBindingOnClickAndroidViewView);
                this.llVerify.setOnClickListener(viewModelOnClickVerifyAndroidBindingOnClickAndroidViewView);
                this.tvPrivacyMore.setOnClickListener(viewModelOnClickPrivacyMore2AndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings uses to clear them.
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from setViewModel is replaced by 0x2. Both
            // bits pass the 0x3 test, so the listeners are still rewired.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ID 18 is accepted, and it goes through setViewModel so the flag, the notification
        // and the rebind all happen. A value that is not a dialog fails the cast.
        if (18 == variableId) {
            setViewModel((ProfilePasswordSettingDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Listener attached to llVerify; it forwards clicks to onClickVerify on the dialog given to
     * setValue.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private ProfilePasswordSettingDialog value;

        /**
         * Stores the dialog and returns this, or null when the dialog is null, so the caller
         * attaches no listener rather than one without a target.
         */
        public SecondaryClickListener setValue(ProfilePasswordSettingDialog value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // executeBindings calls setValue only with a non-null dialog, so an instance it
            // attaches has a target here.
            this.value.onClickVerify(arg0);
        }
    }public static class CancelClickListener implements android.view.View.OnClickListener{
        /**
         * Dialog whose onClickPrivacyMore receives clicks. It is replaced on each rebind.
         */
        private ProfilePasswordSettingDialog value;

        /**
         * Returns this, or null for a null dialog like the other listeners; executeBindings
         * attaches the result to tvPrivacyMore.
         */
        public CancelClickListener setValue(ProfilePasswordSettingDialog value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickPrivacyMore(arg0);
        }
    }public static class BackClickListener implements android.view.View.OnClickListener{
        /**
         * Dialog whose onClickRequestVerify receives clicks from llRequestVerify.
         */
        private ProfilePasswordSettingDialog value;

        /**
         * Returns null for a null dialog, so no listener is attached to llRequestVerify.
         */
        public BackClickListener setValue(ProfilePasswordSettingDialog value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickRequestVerify(arg0);
        }
    }public static class NextClickListener implements android.view.View.OnClickListener{
        /**
         * Dialog whose onClickPrivacy receives clicks.
         */
        private ProfilePasswordSettingDialog value;

        /**
         * Returns this or null; executeBindings attaches the result to llPrivacyArea.
         */
        public NextClickListener setValue(ProfilePasswordSettingDialog value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickPrivacy(arg0);
        }
    }public static class ConfirmClickListener implements android.view.View.OnClickListener{
        /**
         * Dialog whose onClickCancel receives clicks. This listener is attached to
         * dialogLeftButton.
         */
        private ProfilePasswordSettingDialog value;

        public ConfirmClickListener setValue(ProfilePasswordSettingDialog value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickCancel(arg0);
        }
    }public static class ActionClickListener implements android.view.View.OnClickListener{
        /**
         * Dialog whose onClickOk receives clicks. This listener is attached to dialogRightButton.
         */
        private ProfilePasswordSettingDialog value;

        public ActionClickListener setValue(ProfilePasswordSettingDialog value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickOk(arg0);
        }
    }
}
