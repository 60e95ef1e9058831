/*
 * Gathers six views of a text input layout plus its TabletRelativeLayout root, and hands the six
 * to RemoconBinding4. It binds no data: executeBindings only clears the flags, and setVariable
 * stores nothing.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class RemoconInputBinding2 extends RemoconBinding4 {
  @Nullable
  private static final IncludedLayouts INCLUDED_LAYOUTS = null;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  static {
    // These fill slots 1 to 6, with the root in slot 0, so mapBindings is asked for seven.
    VIEW_ID_MAP.put(R.id.remocon_close, 1);
    VIEW_ID_MAP.put(R.id.remocon_input_title, 2);
    VIEW_ID_MAP.put(R.id.remocon_layout_input_character_window_edit_text_window, 3);
    VIEW_ID_MAP.put(R.id.split_view, 4);
    VIEW_ID_MAP.put(R.id.remocon_layout_input_character_window_text_input, 5);
    VIEW_ID_MAP.put(R.id.tv_search_desc, 6);
  }

  @NonNull
  private final TabletRelativeLayout rootLayout;

  /**
   * Starts as -1, with all bits set. The constructor's invalidateAll sets it to 1, and
   * executeBindings clears it to 0.
   */
  private long dirtyFlags = -1;

  public RemoconInputBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every ID reports success, and the value is dropped.
    boolean variableSet = true;
    return variableSet;
  }

  private RemoconInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments run slots 1, 2, 3, 5, 4, 6. The text input in slot 5 comes before split_view in
    // slot 4, matching the superclass parameter order.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (View) bindings[5]
        , (View) bindings[4]
        , (View) bindings[6]
        );
    this.rootLayout = (TabletRelativeLayout) bindings[0];
    // The root is the only view whose tag is cleared here.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
