/*
 * Gathers nine views of a profile item layout, passes eight to ProfileSelectBinding and keeps the
 * ConstraintLayout root itself. executeBindings only clears the dirty flags, and setVariable
 * accepts anything without storing it, so no view changes after the views are mapped.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ProfileItemBinding2 extends ProfileSelectBinding {
  @Nullable
  private static final IncludedLayouts INCLUDED_LAYOUTS = null;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  static {
    // These fill slots 1 to 8; mapBindings puts the root in slot 0, so the array has nine entries.
    VIEW_ID_MAP.put(R.id.iv_gnb_menu, 1);
    VIEW_ID_MAP.put(R.id.rl_unselect, 2);
    VIEW_ID_MAP.put(R.id.tv_profile_nm_only, 3);
    VIEW_ID_MAP.put(R.id.rl_select, 4);
    VIEW_ID_MAP.put(R.id.iv_character, 5);
    VIEW_ID_MAP.put(R.id.tv_profile_nm, 6);
    VIEW_ID_MAP.put(R.id.cv_layer, 7);
    VIEW_ID_MAP.put(R.id.tv_profile_age, 8);
  }

  /**
   * This is the root from slot 0, held here because the superclass constructor takes only the
   * other eight views.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public ProfileItemBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_ID_MAP));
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
      // Assigns 1 rather than OR-ing, so any earlier bits are replaced; the next executeBindings
      // clears it.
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
    // Returns true for every ID and drops the value, so callers treat each variable as handled.
    boolean variableSet = true;
    return variableSet;
  }

  private ProfileItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters: the CardView in slot 7 comes first, then slots 5,
    // 1, 4, 2, 8, 6 and 3.
    super(bindingComponent, root, 0
        , (CardView) bindings[7]
        , (ImageView) bindings[5]
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
