/*
 * Binds a layout with a ConstraintLayout root, one id-bearing view and two TextViews that carries
 * no variables, so a rebind only clears a flag. The constructor maps the tree into four slots,
 * passes three of them to CommonDialogBinding in that class's parameter order, keeps the root
 * privately and schedules the first rebind.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class MessageItemBinding extends CommonDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slot numbers fix where mapBindings places each view: 1 for the icon, 2 for the title
    // text, 3 for the message text.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_message, 3);
  }

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public MessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order, so slot 3 comes before
    // slot 2; swapping them would put the title and message views in each other's fields.
    super(bindingComponent, root, 0, (android.view.View) bindings[1],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[2]);

    // Slot 0 is always the root passed to mapBindings.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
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
    // Returns true for any id and keeps nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing to bind, clearing dirtyFlags ends the pass and makes hasPendingBindings return
    // false.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
