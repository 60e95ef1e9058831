/*
 * Connects three clickable views of the phone number change dialog to a
 * ProfilePhoneNumberChangeDialog. mapBindings fills nineteen slots: slots 4–18 through the id
 * table, slot 0 for the root, and slots 1–3 for the request-verify area and the two buttons. Those
 * three and the root are the only views whose tags are cleared. setViewModel, or setVariable with
 * id 18, stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings then points
 * one cached listener per target at the current model and installs them, or installs null when the
 * model is null.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.dialog.factory.ProfilePhoneNumberChangeDialog;

public class PhoneNumberDialogBinding2 extends PhoneNumberChangeDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Numbering starts at 4 because slots 0–3 hold the root, the request-verify area and the
        // two buttons.
        viewIdMap.put(R.id.dialog_title, 4);
        viewIdMap.put(R.id.rl_default_phone_number_area, 5);
        viewIdMap.put(R.id.tv_default_sub_title, 6);
        viewIdMap.put(R.id.ll_default_input_phone_area, 7);
        viewIdMap.put(R.id.tv_default_phone_number, 8);
        viewIdMap.put(R.id.rl_phone_number_area, 9);
        viewIdMap.put(R.id.tv_sub_title, 10);
        viewIdMap.put(R.id.ll_input_phone_area, 11);
        viewIdMap.put(R.id.et_phone_number, 12);
        viewIdMap.put(R.id.tv_mdn_request, 13);
        viewIdMap.put(R.id.rl_verify_input_area, 14);
        viewIdMap.put(R.id.et_verify_number, 15);
        viewIdMap.put(R.id.tv_verify_timer, 16);
        viewIdMap.put(R.id.tv_wrong_verify_number_info, 17);
        viewIdMap.put(R.id.popup_base_bottom, 18);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * These are created lazily in executeBindings and reused on every later rebind; only their
     * target model changes.
     */
    private PhoneNumberDialogBinding2.FirstClickListener cancelClickListener;
    private PhoneNumberDialogBinding2.SecondClickListener okClickListener;
    private PhoneNumberDialogBinding2.ThirdClickListener requestVerifyClickListener;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full invalidate. It holds -1 until
     * the constructor's invalidateAll sets 0x2.
     */
    private long pendingFlags = -1L;

    public PhoneNumberDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap));
    }
    private PhoneNumberDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are the left and right buttons, slot 1 is requestVerifyArea, and slots 12
        // and 15 are the two EditTexts.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[4]
            , (EditText) bindings[12]
            , (EditText) bindings[15]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[18]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
        );

        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.requestVerifyArea.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {

            // Bit 0x2 alone still passes the 0x3 mask in executeBindings, so a full invalidate
            // rewires every listener.
            pendingFlags = 2;
        }
        requestRebind();
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // 18 is the only id this binding accepts; any other id returns false, telling the caller
        // the variable does not belong to this layout.
        if (18 == variableId) {
            setViewModel((ProfilePhoneNumberChangeDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfilePhoneNumberChangeDialog ViewModel) {

        this.mViewModel = ViewModel;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        // Raises a change for property id 18, the same id setVariable accepts, before the rebind
        // is scheduled.
        notifyPropertyChanged(18);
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
            // Copy and clear happen under one lock, so a change made while binding stays pending
            // for the next pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        ProfilePhoneNumberChangeDialog viewModel = mViewModel;

        PhoneNumberDialogBinding2.SecondClickListener okListener = null;
        PhoneNumberDialogBinding2.ThirdClickListener requestVerifyListener = null;
        PhoneNumberDialogBinding2.FirstClickListener cancelListener = null;

        // The 0x3 mask covers both the model bit and the invalidate bit. For example, right after
        // construction pendingFlags is 0x2, and 0x2 & 0x3 = 2, so the listeners are recomputed;
        // with a null model all three stay null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {

                // Reuses the cached listener when one exists; setValue returns that listener for a
                // non-null model.
                okListener = (((okClickListener == null) ? (okClickListener = new PhoneNumberDialogBinding2.SecondClickListener()) : okClickListener).setValue(viewModel));

                requestVerifyListener = (((requestVerifyClickListener == null) ? (requestVerifyClickListener = new PhoneNumberDialogBinding2.ThirdClickListener()) : requestVerifyClickListener).setValue(viewModel));

                cancelListener = (((cancelClickListener == null) ? (cancelClickListener = new PhoneNumberDialogBinding2.FirstClickListener()) : cancelClickListener).setValue(viewModel));
            }
        }

        // Same mask as above, so all three listeners are applied together; a null listener removes
        // any earlier one from the view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftButton.setOnClickListener(cancelListener);
            this.rightButton.setOnClickListener(okListener);
            this.requestVerifyArea.setOnClickListener(requestVerifyListener);
        }
    }

    /**
     * Forwards clicks on leftButton to the model's onClickCancel.
     */
    public static class FirstClickListener implements View.OnClickListener{
        private ProfilePhoneNumberChangeDialog value;
        public PhoneNumberDialogBinding2.FirstClickListener setValue(ProfilePhoneNumberChangeDialog value) {
            this.value = value;

            // Returning null lets executeBindings install no listener when the model is null; the
            // field is still overwritten.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {

            this.value.onClickCancel(arg0);
        }
    }

    /**
     * Forwards clicks on rightButton to the model's onClickOk.
     */
    public static class SecondClickListener implements View.OnClickListener{
        private ProfilePhoneNumberChangeDialog value;
        public PhoneNumberDialogBinding2.SecondClickListener setValue(ProfilePhoneNumberChangeDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickOk(arg0);
        }
    }

    /**
     * Forwards clicks on requestVerifyArea to the model's onClickRequestVerifyButton.
     */
    public static class ThirdClickListener implements View.OnClickListener{
        private ProfilePhoneNumberChangeDialog value;
        public PhoneNumberDialogBinding2.ThirdClickListener setValue(ProfilePhoneNumberChangeDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickRequestVerifyButton(arg0);
        }
    }
}
