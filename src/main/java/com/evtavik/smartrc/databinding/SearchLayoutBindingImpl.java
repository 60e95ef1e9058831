/*
 * Binds the search layout: a search bar, a voice search button, a back button, a result list, and
 * an empty-state image and title. The public constructor maps the tree into thirteen slots: slot 0
 * for the root and slots 1 to 12 from the id table. The private constructor casts each slot to the
 * type the parent class expects in that position. setVariable stores a view model when the id
 * matches BR.viewModel. The flags only track whether a rebind is pending, and executeBindings just
 * clears them.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchLayoutBindingImpl extends SearchLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers must match the argument order of the parent constructor below; for example the
    // search bar id maps to slot 7, which is cast to an EditText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.evtavik.smartrc.R.id.no_result_image, 1);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.no_result_root, 2);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.no_result_title, 3);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.recycler_view, 4);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.top_back, 5);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.top_back_root, 6);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.top_search_bar, 7);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.top_search_bar_root, 8);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.top_search_icon, 9);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.top_search_remove, 10);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.top_voice_search, 11);
    sViewsWithIds.put(com.evtavik.smartrc.R.id.top_voice_search_root, 12);
  }

  @NonNull
  private final android.view.View mboundView0;
  /**
   * All bits are set at start, so a pending binding is reported before the first invalidateAll.
   */
  private long mDirtyFlags = -1;

  public SearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: the root plus the twelve ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private SearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.ImageButton) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.ImageButton) bindings[9]
        , (android.widget.ImageButton) bindings[10]
        , (android.widget.ImageButton) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]);
    this.mboundView0 = (android.view.View) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
    // The model is written straight to the field without requesting a rebind; any other id returns
    // false to show the variable was not accepted.
    if (com.evtavik.smartrc.BR.viewModel == variableId) {
      this.viewModel = (com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel) variable;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions exist, so this only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
