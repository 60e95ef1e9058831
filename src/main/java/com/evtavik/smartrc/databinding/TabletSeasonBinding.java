/*
 * Binds the tablet season bar. The constructor looks up the root TabletConstraintLayout and six
 * views by id, passes the six to the season sort bar base class and keeps the root privately. No
 * variables or expressions are bound, so each rebind only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletConstraintLayout;

public class TabletSeasonBinding extends SeasonSortBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Slot 0 belongs to the root, and the six ids below take slots 1 to 6 of the bindings array.
   */
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    VIEWS_WITH_IDS.put(R.id.btn_season, 1);
    VIEWS_WITH_IDS.put(R.id.tv_season, 2);
    VIEWS_WITH_IDS.put(R.id.season_dropdown_arrow, 3);
    VIEWS_WITH_IDS.put(R.id.tv_count, 4);
    VIEWS_WITH_IDS.put(R.id.btn_sort, 5);
    VIEWS_WITH_IDS.put(R.id.tv_sort, 6);
  }

  // views
  @NonNull
  private final TabletConstraintLayout tabletLayout;

  public TabletSeasonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
  }
  private TabletSeasonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the base constructor. The two buttons (slots 1 and 5) come first as
    // LinearLayouts, then the arrow, count, season text and sort text (slots 3, 4, 2 and 6) as
    // plain Views.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[6]
        );
    this.tabletLayout = (com.evtavik.smartrc.ui.TabletConstraintLayout) bindings[0];
    // Removes the tag that mapBindings used to find the root view.
    this.tabletLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // A single flag, bit 0, marks the binding as pending until executeBindings resets it to
          // 0.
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
    // Accepts any variable id and reports it as set while keeping nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the count passed to super is 0), so there is never a
    // change to react to.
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
