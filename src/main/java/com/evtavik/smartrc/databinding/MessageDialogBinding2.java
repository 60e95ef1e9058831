/*
 * Wires a dialog layout's nine child views into the InformationUserDialogBinding superclass, cast
 * to Button, LinearLayout, CheckBox and TextView. The public constructor maps the view tree into a
 * ten-slot array, with slot 0 for the root. The private constructor unpacks that array, tags the
 * root and schedules a first rebind. No variables or observed fields exist, so a rebind only
 * clears the single dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MessageDialogBinding2 extends InformationUserDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id is paired with its slot in the bindings array. Slots 1 to 9 follow this order, and
    // slot 0 stays reserved for the root view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_title, 1);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_message, 2);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_message_sub, 3);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.ll_sub_message, 4);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.cb_selected, 5);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_sub_message, 6);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.buttons_container, 7);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.btn_left, 8);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.btn_right, 9);
  }

  @NonNull
  private final android.view.View mboundView0;
  /**
   * Starts at -1, with all bits set, so hasPendingBindings reports true even before invalidateAll
   * has run.
   */
  private long mDirtyFlags = -1;

  public MessageDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the slot count: the root in slot 0 plus the nine ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MessageDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are passed by position and must match the superclass constructor's parameter order.
    // For example, slot 8 (btn_left) goes first and slot 1 (tv_title) goes last.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    // Clears the root's plain tag once mapping is done; setRootTag then attaches this binding to
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only dirty bit this class uses; requestRebind then schedules
      // executeBindings.
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // No variable id is accepted, so every call returns false.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to push into views, so a rebind only resets the flags.
      mDirtyFlags = 0;
    }
  }
}
