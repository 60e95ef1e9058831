/*
 * Binds a header layout whose view-all header container and title TextView are mapped at indexes 1
 * and 2, with a ConstraintLayout root at 0. It takes a ForYouViewModel under variable id 23. Its
 * setter only stores the model, so the dirty flags change only through invalidateAll and
 * executeBindings. executeBindings clears those flags and updates no views.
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

public class ForYouHeaderBinding extends BaseForYouHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.for_you_recommend_view_all_header, 1);
    sViewsWithIds.put(R.id.tv_for_you_recommend_view_all_header_title, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public ForYouHeaderBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {

    // The size 3 covers the root at slot 0 plus the two mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
      3, sIncludes, sViewsWithIds));
  }

  private ForYouHeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.TextView) bindings[2]
      );

    // The root is kept as a ConstraintLayout, so a layout whose root is another type fails this
    // cast.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {

        // Any nonzero value makes hasPendingBindings true; here it stays set until executeBindings
        // runs.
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

    // Id 23 is the only accepted variable; any other id returns false.
    if (23 == variableId) {
      setViewModel((com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel ViewModel) {

    // Only the field is written: no dirty bit, no notification and no rebind request, so a pending
    // state comes only from invalidateAll.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
