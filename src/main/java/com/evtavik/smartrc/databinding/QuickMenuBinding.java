/*
 * Binds the quick menu layout. The constructor finds the root RelativeLayout and five LinearLayout
 * entries by id, hands the entries to the base class and keeps the root privately. The layout
 * binds no variables or expressions, so a rebind only clears the dirty flag.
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

public class QuickMenuBinding extends QuickMenuBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
   * ids take slots 1 to 5.
   */
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    VIEWS_WITH_IDS.put(R.id.ll_quick_menu_event, 1);
    VIEWS_WITH_IDS.put(R.id.ll_quick_menu_commingsoon, 2);
    VIEWS_WITH_IDS.put(R.id.ll_quick_menu_clip, 3);
    VIEWS_WITH_IDS.put(R.id.ll_quick_menu_charge, 4);
    VIEWS_WITH_IDS.put(R.id.ll_quick_menu_center, 5);
  }

  // views
  @NonNull
  private final RelativeLayout quickMenuLayout;

  public QuickMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 6 slots: the root plus the five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
  }
  private QuickMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order, so slot 5 (center)
    // goes first and slot 1 (event) goes last.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.quickMenuLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings read to locate the root.
    this.quickMenuLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Only one flag exists, bit 0, and hasPendingBindings stays true until executeBindings
          // zeroes it.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Reports success for any id without storing anything, as there is no variable to hold.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so no observable field can ever report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
