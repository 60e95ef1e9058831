/*
 * Gathers a title row, title text, view-all button and recycler view from a block layout and
 * passes them to RecyclerTitleBinding2. It keeps the TabletConstraintLayout root itself. No
 * variable or field change updates any view, because executeBindings only clears the flags.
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

public class RecommendBlockBinding extends RecyclerTitleBinding2 {
  @Nullable
  private static final IncludedLayouts INCLUDED_LAYOUTS = null;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  static {
    // These fill slots 1 to 4; the root takes slot 0, which gives the five entries requested from
    // mapBindings.
    VIEW_ID_MAP.put(R.id.rl_title, 1);
    VIEW_ID_MAP.put(R.id.tv_title, 2);
    VIEW_ID_MAP.put(R.id.bt_view_all, 3);
    VIEW_ID_MAP.put(R.id.recycler_view, 4);
  }

  @NonNull
  private final TabletConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public RecommendBlockBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_ID_MAP));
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
    // Accepts every variable ID without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  private RecommendBlockBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Superclass order is bt_view_all (slot 3), recycler_view (4), rl_title (1), then tv_title
    // (2).
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[1]
        , (View) bindings[2]
        );
    this.rootLayout = (TabletConstraintLayout) bindings[0];
    // Clears the root layout's tag before setRootTag links this binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
