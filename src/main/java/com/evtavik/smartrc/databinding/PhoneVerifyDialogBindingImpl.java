/*
 * Binds a phone verification dialog into DialogProfileVerifyInputBinding and wires three click
 * targets to a ProfileVerifyInputDialog. setDialog stores the dialog, sets dirty bit 0 and
 * requests a rebind. executeBindings then reuses or creates one listener per target, points it at
 * the dialog, and installs it on the left button, the right button and the request-verify
 * container. Each listener forwards a click to one dialog method: left to onClickCancel, right to
 * onClickOk, and request-verify to onClickRequestVerify. When the dialog is null, all three
 * listeners are removed from the views.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class PhoneVerifyDialogBindingImpl extends DialogProfileVerifyInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 16 hold views with no expressions. Slots 1 to 3 are the three clickable
        // views, and slot 0 is the root.
        sViewsWithIds.put(R.id.dialog_title, 4);
        sViewsWithIds.put(R.id.ll_pwd_area, 5);
        sViewsWithIds.put(R.id.dialog_message_main, 6);
        sViewsWithIds.put(R.id.rl_phone_number_area, 7);
        sViewsWithIds.put(R.id.tv_sub_title, 8);
        sViewsWithIds.put(R.id.ll_input_phone_area, 9);
        sViewsWithIds.put(R.id.tv_phone_number, 10);
        sViewsWithIds.put(R.id.tv_mdn_request, 11);
        sViewsWithIds.put(R.id.ll_verify_input_area, 12);
        sViewsWithIds.put(R.id.et_verify_number, 13);
        sViewsWithIds.put(R.id.tv_verify_timer, 14);
        sViewsWithIds.put(R.id.tv_wrong_verify_number_info, 15);
        sViewsWithIds.put(R.id.popup_base_bottom, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private FirstClickListener mLlRequestVerifyAndroidViewViewOnClickListener;
    /**
     * Listener objects are cached across passes, so repeated rebinds reuse them instead of
     * allocating new ones.
     */
    private SecondClickListener mDialogRightButtonAndroidViewViewOnClickListener;
    private ThirdClickListener mDialogLeftButtonAndroidViewViewOnClickListener;

    public PhoneVerifyDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root, three clickable views and 13 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PhoneVerifyDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fifth argument is passed as null, so that superclass field holds null for this
        // layout. The other arguments follow superclass order; slot 2 comes first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , null
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags on the three clickable views and the root, which mapBindings read to
        // locate them.
        this.dialogLeftButton.setTag(null);
        this.dialogRightButton.setTag(null);
        this.llRequestVerify.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag. executeBindings tests 0x3, so either a full rebind
                // or a new dialog rewires the listeners.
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
        // Variable id 18 is the dialog. Any other id returns false, and a wrong object type fails
        // the cast with ClassCastException.
        if (18 == variableId) {
            setDialog((com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 18 changed, then schedules executeBindings to
        // install listeners for the new dialog.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the mask and clears it under the lock. A setDialog during the pass sets bit 0
        // again, and that change is handled by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog dialog = mDialog;
        com.evtavik.smartrc.databinding.PhoneVerifyDialogBindingImpl.SecondClickListener dialogRightButtonAndroidViewViewOnClickListener = null;
        com.evtavik.smartrc.databinding.PhoneVerifyDialogBindingImpl.ThirdClickListener dialogLeftButtonAndroidViewViewOnClickListener = null;
        com.evtavik.smartrc.databinding.PhoneVerifyDialogBindingImpl.FirstClickListener llRequestVerifyAndroidViewViewOnClickListener = null;

        // Example: a fresh binding has 0x2 from invalidateAll, and setDialog adds 0x1, giving 0x3.
        // The masked value is nonzero, so the listeners are built.
        if ((dirtyFlags & 0x3L) != 0) {

                // For a null dialog the three locals stay null. The cached listeners keep their
                // previous dialog but are no longer installed.
                if (dialog != null) {
                    // read onClickOk
                    dialogRightButtonAndroidViewViewOnClickListener = (((mDialogRightButtonAndroidViewViewOnClickListener == null) ? (mDialogRightButtonAndroidViewViewOnClickListener = new com.evtavik.smartrc.databinding.PhoneVerifyDialogBindingImpl.SecondClickListener()) : mDialogRightButtonAndroidViewViewOnClickListener).setValue(dialog));
                    // read onClickCancel
                    dialogLeftButtonAndroidViewViewOnClickListener = (((mDialogLeftButtonAndroidViewViewOnClickListener == null) ? (mDialogLeftButtonAndroidViewViewOnClickListener = new com.evtavik.smartrc.databinding.PhoneVerifyDialogBindingImpl.ThirdClickListener()) : mDialogLeftButtonAndroidViewViewOnClickListener).setValue(dialog));
                    // read onClickRequestVerify
                    llRequestVerifyAndroidViewViewOnClickListener = (((mLlRequestVerifyAndroidViewViewOnClickListener == null) ? (mLlRequestVerifyAndroidViewViewOnClickListener = new com.evtavik.smartrc.databinding.PhoneVerifyDialogBindingImpl.FirstClickListener()) : mLlRequestVerifyAndroidViewViewOnClickListener).setValue(dialog));
                }
        }
        // Installing null clears any earlier listener, so after setDialog(null) clicks no longer
        // reach the old dialog.
        if ((dirtyFlags & 0x3L) != 0) {

            this.dialogLeftButton.setOnClickListener(dialogLeftButtonAndroidViewViewOnClickListener);
            this.dialogRightButton.setOnClickListener(dialogRightButtonAndroidViewViewOnClickListener);
            this.llRequestVerify.setOnClickListener(llRequestVerifyAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog value;
        /**
         * Returns null for a null value so the caller installs no listener. The reference is
         * stored either way.
         */
        public FirstClickListener setValue(com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returns null
            // otherwise and executeBindings never passes null here.
            this.value.onClickRequestVerify(arg0);
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog value;
        public SecondClickListener setValue(com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the right-button click, with the clicked view, to onClickOk.
            this.value.onClickOk(arg0);
        }
    }
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog value;
        public ThirdClickListener setValue(com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the left-button click, with the clicked view, to onClickCancel.
            this.value.onClickCancel(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
