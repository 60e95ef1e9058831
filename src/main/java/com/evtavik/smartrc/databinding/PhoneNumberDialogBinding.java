/*
 * Binding for the phone number change dialog: it maps eighteen child views plus the root and wires
 * three click targets to a ProfilePhoneNumberChangeDialog used as the view model. setViewModel
 * stores the dialog, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears both bits and, if either was set, builds or reuses one listener
 * per target around the current dialog and attaches them to the cancel, ok and request-verify
 * views. Each of the three nested listener classes forwards a click to one method of the dialog it
 * holds.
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

public class PhoneNumberDialogBinding extends PhoneNumberChangeDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 4 to 18 are found by id; slots 0 to 3 are not in this map and come from the
        // layout's tagged views, with slot 0 read as the root.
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
    // cached listeners, reused between bindings
    private PhoneNumberDialogBinding.FirstClickListener cancelClickListener;
    private PhoneNumberDialogBinding.SecondClickListener okClickListener;
    private PhoneNumberDialogBinding.ThirdClickListener requestVerifyClickListener;
    /**
     * Starts with all bits set so the binding is pending until the first pass; invalidateAll
     * replaces this with 0x2.
     */
    private long pendingFlags = -1L;

    public PhoneNumberDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots are mapped, indices 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap));
    }
    private PhoneNumberDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; the view model is a plain variable, and onFieldChange
        // returns false for every call.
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
        // The three click targets have their binding tags cleared once mapped, as the root has
        // below.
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
        // Only id 18 is accepted and cast to the dialog type; any other id returns false and
        // leaves the binding unchanged.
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
        // Bit 0x1 marks the view model as changed; the requestRebind below schedules
        // executeBindings, which rebuilds the listeners around the new dialog.
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        // Notifies this binding's observers that property 18 changed, the same id that setVariable
        // accepts.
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
            // Copying and clearing under the lock means a setViewModel arriving during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        ProfilePhoneNumberChangeDialog viewModel = mViewModel;
        PhoneNumberDialogBinding.SecondClickListener okListener = null;
        PhoneNumberDialogBinding.ThirdClickListener requestVerifyListener = null;
        PhoneNumberDialogBinding.FirstClickListener cancelListener = null;

        // 0x3 covers both the view model bit and the full refresh bit. Example: after construction
        // the flags are 0x2 with no view model, so all three listeners stay null; after
        // setViewModel the flags are 0x1, so the listeners are built around that dialog.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model the listeners stay null, and the setters below then remove
            // any click handling from the three views.
            if (viewModel != null) {
                // viewModel::onClickOk5
                okListener = (((okClickListener == null) ? (okClickListener = new PhoneNumberDialogBinding.SecondClickListener()) : okClickListener).setValue(viewModel));
                // viewModel::onClickRequestVerifyButton2
                requestVerifyListener = (((requestVerifyClickListener == null) ? (requestVerifyClickListener = new PhoneNumberDialogBinding.ThirdClickListener()) : requestVerifyClickListener).setValue(viewModel));
                // viewModel::onClickCancel5
                cancelListener = (((cancelClickListener == null) ? (cancelClickListener = new PhoneNumberDialogBinding.FirstClickListener()) : cancelClickListener).setValue(viewModel));
            }
        }
        // Same test as above, so the views are only touched on a pass that also computed their
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // The left button routes to onClickCancel, the right button to onClickOk and the
            // request area to onClickRequestVerifyButton.
            this.leftButton.setOnClickListener(cancelListener);
            this.rightButton.setOnClickListener(okListener);
            this.requestVerifyArea.setOnClickListener(requestVerifyListener);
        }
    }
    /**
     * Holds one dialog and forwards its clicks to onClickCancel; the binding retargets the single
     * cached instance on each pass through setValue.
     */
    public static class FirstClickListener implements View.OnClickListener{
        private ProfilePhoneNumberChangeDialog value;
        public PhoneNumberDialogBinding.FirstClickListener setValue(ProfilePhoneNumberChangeDialog value) {
            this.value = value;
            // Returning null for a null dialog lets the caller attach no listener rather than one
            // whose onClick would throw NullPointerException; returning this lets the cached
            // instance be assigned in the same expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is non-null here whenever this listener was attached, since setValue returns
            // null otherwise.
            this.value.onClickCancel(arg0); 
        }
    }
    /**
     * Same pattern as FirstClickListener, forwarding clicks to onClickOk.
     */
    public static class SecondClickListener implements View.OnClickListener{
        private ProfilePhoneNumberChangeDialog value;
        public PhoneNumberDialogBinding.SecondClickListener setValue(ProfilePhoneNumberChangeDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickOk(arg0); 
        }
    }
    /**
     * Same pattern as FirstClickListener, forwarding clicks to onClickRequestVerifyButton.
     */
    public static class ThirdClickListener implements View.OnClickListener{
        private ProfilePhoneNumberChangeDialog value;
        public PhoneNumberDialogBinding.ThirdClickListener setValue(ProfilePhoneNumberChangeDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickRequestVerifyButton(arg0); 
        }
    }
}
