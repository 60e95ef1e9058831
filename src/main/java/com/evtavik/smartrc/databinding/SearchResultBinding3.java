/*
 * Concrete binding for a layout with a top menu container, a RecyclerView and a go-to-top image,
 * filling the fields of GoToTopRecyclerBinding. The public constructor maps the tree into four
 * slots: slot 0 for the ConstraintLayout root and slots 1 to 3 from the id table. The private
 * constructor hands them to the parent in its argument order. A search view model from the
 * com.evtavik.smartrc.search.viewmodel package is stored through setVariable or
 * setSearchViewModel. No expression reads it, so a rebind only clears the flags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public class SearchResultBinding3 extends GoToTopRecyclerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 1 is the top menu container, 2 the list and 3 the go-to-top image.
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.top_menu_container, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.go_to_top, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public SearchResultBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public void setSearchViewModel(@Nullable SearchViewModel viewModel) {
    // Only stores the model in the parent's field; no rebind is requested.
    this.searchViewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;

    // Only id 23 is accepted; a non-null value of another type makes the cast throw, and other ids
    // return false.
    if (23 == variableId) {
      setSearchViewModel((SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private SearchResultBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    // The parent takes the image first, so slot 3 comes before slot 2, then slot 1, the container,
    // which is passed as a plain View.
    super(bindingComponent, root, 0
      , (ImageView) bindings[3]
      , (RecyclerView) bindings[2]
      , (View) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
