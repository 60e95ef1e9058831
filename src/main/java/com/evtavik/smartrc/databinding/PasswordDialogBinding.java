/*
 * Concrete binding for a password dialog that wires its left and right buttons to a
 * ProfilePasswordChangeDialog model. setViewModel stores the model, sets dirty bit 0x1 and
 * requests a rebind. executeBindings reacts to that bit or to invalidateAll's 0x2: it gives each
 * button a reusable listener holding the current model, whose onClick calls onClickCancel or
 * onClickOk. With no model, both buttons get a null listener.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.dialog.factory.ProfilePasswordChangeDialog;

public class PasswordDialogBinding extends PasswordChangeDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Sixteen views with ids occupy indices 3–18. The root at 0 and the two buttons at 1 and 2
        // are found by tag, which is why only those three have their tags cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.ll_pwd_area, 4);
        sViewsWithIds.put(R.id.dialog_message_main, 5);
        sViewsWithIds.put(R.id.dialog_first_input, 6);
        sViewsWithIds.put(R.id.v_password_first_dot_1, 7);
        sViewsWithIds.put(R.id.v_password_first_dot_2, 8);
        sViewsWithIds.put(R.id.v_password_first_dot_3, 9);
        sViewsWithIds.put(R.id.v_password_first_dot_4, 10);
        sViewsWithIds.put(R.id.dialog_second_input, 11);
        sViewsWithIds.put(R.id.v_password_second_dot_1, 12);
        sViewsWithIds.put(R.id.v_password_second_dot_2, 13);
        sViewsWithIds.put(R.id.v_password_second_dot_3, 14);
        sViewsWithIds.put(R.id.v_password_second_dot_4, 15);
        sViewsWithIds.put(R.id.dialog_password_valid, 16);
        sViewsWithIds.put(R.id.dialog_password_error, 17);
        sViewsWithIds.put(R.id.popup_base_bottom, 18);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private PasswordDialogBinding.LeftClickListenerImpl mViewModelOnClickCancel2;
    private PasswordDialogBinding.RightClickListenerImpl mViewModelOnClickOk2;
    // state
    private long dirtyFlags = -1L;

    /**
     * The count 19 covers the root, two tagged buttons and sixteen id views.
     */
    public PasswordDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PasswordDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, so the button slots 1 and
        // 2 appear among the id views rather than first. The local field count 0 means nothing
        // here is observed.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[6]
                , (Button) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (Button) bindings[2]
                , (android.widget.EditText) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[18]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[15]
                );
        this.dialogLeftButton.setTag(null);
        this.dialogRightButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x2 alone already triggers the listener step,
                // because that step tests mask 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted, and any other id returns false. A value of another type
        // throws ClassCastException.
        if (18 == variableId) {
            setViewModel((com.evtavik.smartrc.dialog.factory.ProfilePasswordChangeDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.dialog.factory.ProfilePasswordChangeDialog ViewModel) {
        // The field is set before the bit is marked, so the pass that the rebind schedules reads
        // the new model. notifyPropertyChanged(18) informs callbacks registered on this binding.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.evtavik.smartrc.dialog.factory.ProfilePasswordChangeDialog viewModel = this.viewModel;
        PasswordDialogBinding.LeftClickListenerImpl viewModelOnClickCancel2 = null;
        PasswordDialogBinding.RightClickListenerImpl viewModelOnClickOk2 = null;
        // Mask 0x3 covers both bits. Right after construction the flags are 0x2 and the model is
        // null, so both listeners stay null. After setViewModel(m) the flags are 0x1, and the
        // listeners are built around m.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
                // read viewModel::onClickOk2
                viewModelOnClickOk2 = (((mViewModelOnClickOk2 == null) ? (mViewModelOnClickOk2 = new PasswordDialogBinding.RightClickListenerImpl()) : mViewModelOnClickOk2).setValue(viewModel));
                // read viewModel::onClickCancel2
                viewModelOnClickCancel2 = (((mViewModelOnClickCancel2 == null) ? (mViewModelOnClickCancel2 = new PasswordDialogBinding.LeftClickListenerImpl()) : mViewModelOnClickCancel2).setValue(viewModel));
        }
        // This runs even when the model is null, so setting the model to null leaves both buttons
        // with a null click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.dialogLeftButton.setOnClickListener(viewModelOnClickCancel2);
            this.dialogRightButton.setOnClickListener(viewModelOnClickOk2);
        }
    }
    // Listener Stub Implementations
    public static class LeftClickListenerImpl implements android.view.View.OnClickListener{
        private ProfilePasswordChangeDialog value;
        /**
         * Returning null for a null model lets the caller set a null listener. Here, though,
         * setValue is only called with a non-null model, so value never becomes null once
         * assigned.
         */
        public PasswordDialogBinding.LeftClickListenerImpl setValue(ProfilePasswordChangeDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the button only gets this listener when setValue
            // returned this.
            this.value.onClickCancel(arg0); 
        }
    }
    /**
     * Same pattern as the left listener, bound to the right button and calling onClickOk.
     */
    public static class RightClickListenerImpl implements android.view.View.OnClickListener{
        private ProfilePasswordChangeDialog value;
        public PasswordDialogBinding.RightClickListenerImpl setValue(ProfilePasswordChangeDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOk(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
