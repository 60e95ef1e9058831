/*
 * Binds a password-change dialog layout to a ProfilePasswordChangeDialog, so its two buttons
 * forward clicks to that dialog's onClickCancel and onClickOk. setViewModel stores the dialog and
 * flags a rebind, and executeBindings later reads the stored dialog and attaches or clears the
 * click listeners. The two listener objects are created at most once per binding and re-pointed at
 * each new dialog. dirtyFlags, guarded by this binding's monitor, records what still needs
 * binding.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.dialog.factory.ProfilePasswordChangeDialog;

public class PasswordDialogBinding2 extends PasswordChangeDialogBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		// Slots 0, 1 and 2 are not in this map; they are filled from the views' binding tags,
		// which the constructor clears afterwards. Adding slot 0 to the highest mapped slot, 18,
		// gives the 19 slots passed to mapBindings.
		viewIdMap.put(R.id.dialog_title, 3);
		viewIdMap.put(R.id.ll_pwd_area, 4);
		viewIdMap.put(R.id.dialog_message_main, 5);
		viewIdMap.put(R.id.dialog_first_input, 6);
		viewIdMap.put(R.id.v_password_first_dot_1, 7);
		viewIdMap.put(R.id.v_password_first_dot_2, 8);
		viewIdMap.put(R.id.v_password_first_dot_3, 9);
		viewIdMap.put(R.id.v_password_first_dot_4, 10);
		viewIdMap.put(R.id.dialog_second_input, 11);
		viewIdMap.put(R.id.v_password_second_dot_1, 12);
		viewIdMap.put(R.id.v_password_second_dot_2, 13);
		viewIdMap.put(R.id.v_password_second_dot_3, 14);
		viewIdMap.put(R.id.v_password_second_dot_4, 15);
		viewIdMap.put(R.id.dialog_password_valid, 16);
		viewIdMap.put(R.id.dialog_password_error, 17);
		viewIdMap.put(R.id.popup_base_bottom, 18);
	}

	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * Created lazily in executeBindings and reused on later passes; only their owner changes.
	 */
	private PasswordDialogBinding2.FirstClickListener firstClickListener;
	private PasswordDialogBinding2.SecondClickListener secondClickListener;
	/**
	 * Bit 0x1 means the view model changed and bit 0x2 means a full rebind was requested. The
	 * initial -1 keeps everything dirty until the constructor calls invalidateAll.
	 */
	private long dirtyFlags = -1L;

	public PasswordDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap));
	}

	@Override
	public void setViewModel(@Nullable ProfilePasswordChangeDialog viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		// 18 is the same id that setVariable maps to this view model.
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirty;
		// Copying and clearing the flags in one locked step means a change made while binding runs
		// sets them again and triggers another pass instead of being lost.
		synchronized (this) {
			dirty = dirtyFlags;
			dirtyFlags = 0;
		}
		ProfilePasswordChangeDialog dialog = this.viewModel;
		PasswordDialogBinding2.SecondClickListener popupDialogClick2LiveDataprofilePasswordChangeDialogOnClickOk2View2 = null;
		PasswordDialogBinding2.FirstClickListener popupDialogClick1LiveDataprofilePasswordChangeDialogOnClickCancel2View1 = null;

		// For example, right after construction the flags are 0x2 with no dialog, so both buttons
		// get null listeners. After setViewModel(d) the flags are 0x1 and both listeners are bound
		// to d.
		if ((dirty & 0x3) != 0) {
				if (dialog != null) {
					popupDialogClick2LiveDataprofilePasswordChangeDialogOnClickOk2View2 = (((secondClickListener == null) ? (secondClickListener = new PasswordDialogBinding2.SecondClickListener()) : secondClickListener)).withOwner(dialog);
					popupDialogClick1LiveDataprofilePasswordChangeDialogOnClickCancel2View1 = (((firstClickListener == null) ? (firstClickListener = new PasswordDialogBinding2.FirstClickListener()) : firstClickListener)).withOwner(dialog);
				}
		}
		// This runs even when the dialog is null, so clearing the view model removes both click
		// listeners rather than leaving ones bound to the old dialog.
		if ((dirty & 0x3) != 0) {
			this.dialogLeftButton.setOnClickListener(popupDialogClick1LiveDataprofilePasswordChangeDialogOnClickCancel2View1);
			this.dialogRightButton.setOnClickListener(popupDialogClick2LiveDataprofilePasswordChangeDialogOnClickOk2View2);
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only id 18 is accepted; any other id returns false. A value of another type for id 18
		// fails the ProfilePasswordChangeDialog cast.
		if (18 == variableId) {
			setViewModel((ProfilePasswordChangeDialog) variable);
		} else {
			variableSet = false;
        }
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private PasswordDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (android.widget.EditText) bindings[6]
			, (android.widget.Button) bindings[1]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[17]
			, (android.widget.TextView) bindings[16]
			, (android.widget.Button) bindings[2]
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
		// Clears the tags mapBindings read to find these views. setRootTag then records this
		// binding on the root view.
		this.dialogLeftButton.setTag(null);
		this.dialogRightButton.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	/**
	 * Forwards a click to the owner's onClickCancel. withOwner returns null for a null owner, so
	 * the button is given no listener at all rather than one holding null.
	 */
	public static class FirstClickListener implements View.OnClickListener{
		private ProfilePasswordChangeDialog value;
		public PasswordDialogBinding2.FirstClickListener withOwner(ProfilePasswordChangeDialog value) {
			this.value = value;
			return (value == null) ? null : this;
		}
		@Override
		public void onClick(View arg0) {
			this.value.onClickCancel(arg0); 
		}
	}
	/**
	 * Same pattern as FirstClickListener, but the click goes to onClickOk.
	 */
	public static class SecondClickListener implements View.OnClickListener{
		private ProfilePasswordChangeDialog value;
		public PasswordDialogBinding2.SecondClickListener withOwner(ProfilePasswordChangeDialog value) {
			this.value = value;
			return (value == null) ? null : this;
		}
		@Override
		public void onClick(View arg0) {
			this.value.onClickOk(arg0); 
		}
	}

}
