/*
 * Maps a ScrollView-rooted layout of sixteen id-bearing views into a 17-slot array and hands slots
 * 1 to 16 to PopupBirthBinding. A ProfileRegisterDialog can be set through setVariable with id 18
 * or setPopup; it is stored in viewModel only. No expressions are bound, so executeBindings just
 * clears the dirty flag that the constructor's invalidateAll set.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.popup.ProfileRegisterDialog;

public class RegisterProfileBinding extends PopupBirthBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each number is the slot mapBindings fills for that id; the constructor reads the slots by
    // these numbers, so renumbering here means changing the indices there too.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_regist_guide, 2);
    sViewsWithIds.put(R.id.v_line, 3);
    sViewsWithIds.put(R.id.middle_layout, 4);
    sViewsWithIds.put(R.id.iv_profile, 5);
    sViewsWithIds.put(R.id.tv_nick, 6);
    sViewsWithIds.put(R.id.edt_nick, 7);
    sViewsWithIds.put(R.id.tv_birth, 8);
    sViewsWithIds.put(R.id.layout_birth, 9);
    sViewsWithIds.put(R.id.tv_year, 10);
    sViewsWithIds.put(R.id.tv_month, 11);
    sViewsWithIds.put(R.id.rl_popup_remind, 12);
    sViewsWithIds.put(R.id.cb_selected, 13);
    sViewsWithIds.put(R.id.tv_banner_popup_remind_later, 14);
    sViewsWithIds.put(R.id.bt_left, 15);
    sViewsWithIds.put(R.id.bt_right, 16);
  }

  /**
   * All bits set at start, so hasPendingBindings is true before the first pass.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ScrollView scrollRoot;

  public RegisterProfileBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 slots: the root at 0 plus indices 1 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private RegisterProfileBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the parent's parameters, not slot order; for example slot 15 comes first
    // and slot 1 fourteenth, so each index must match the parent field it fills.
    super(bindingComponent, root, 0, (android.view.View) bindings[15],
        (android.view.View) bindings[16], (android.view.View) bindings[13],
        (android.view.View) bindings[7], (android.view.View) bindings[5],
        (android.view.View) bindings[9],
        (android.view.View) bindings[4],
        (android.view.View) bindings[12],
        (android.view.View) bindings[14], (android.view.View) bindings[8],
        (android.view.View) bindings[11], (android.view.View) bindings[6],
        (android.view.View) bindings[2], (android.view.View) bindings[1],
        (android.view.View) bindings[10], (android.view.View) bindings[3]);

    // Slot 0 is the root view and must be a ScrollView or the cast throws.
    this.scrollRoot = (ScrollView) bindings[0];
    this.scrollRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2 only; nothing reads the bits except hasPendingBindings, so any non-zero value
      // works the same.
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
    // Id 18 carries the dialog; any other id returns false.
    if (18 == variableId) {
      setPopup((ProfileRegisterDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the dialog: it sets no dirty bit and requests no rebind, so no view changes as a
   * result.
   */
  public void setPopup(@Nullable ProfileRegisterDialog popup) {
    this.viewModel = popup;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing is bound, so a pass just zeroes dirtyFlags.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
