/*
 * Concrete binding for a password-input dialog layout with nine id'd views. The views are found
 * once and passed to DialogProfilePasswordInputBinding, while a single dirty bit tracks pending
 * passes. No variable can be set, and executeBindings only clears the bit, so the binding's work
 * ends with exposing the views.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PasswordDialogBinding4 extends DialogProfilePasswordInputBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 belongs to the root, so the ids fill slots 1–9 and mapBindings is asked for 10 slots.
    sViewsWithIds.put(com.evtavik.smartrc.R.id.first_input, 1);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.left_button, 2);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.password_dot_1, 3);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.password_dot_2, 4);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.password_dot_3, 5);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.password_dot_4, 6);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.password_error, 7);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.password_init, 8);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.right_button, 9);
  }

  @NonNull
  private final android.view.View mboundView0;
  /**
   * Starts with all bits set, so the binding counts as pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1;

  public PasswordDialogBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array from mapBindings is built before the private constructor, which only casts its
    // slots to the expected widget types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private PasswordDialogBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.Button) bindings[9]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    // Removes the tag mapBindings read on the root slot; setRootTag then attaches this binding to
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is used here; requestRebind asks the base class to run executeBindings later.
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
    // No variable id is handled, so every call returns false and stores nothing.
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
      mDirtyFlags = 0;
    }
  }
}
