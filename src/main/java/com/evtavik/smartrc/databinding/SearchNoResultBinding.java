/*
 * Gathers two title text views and the ConstraintLayout root of a no-result layout for
 * SearchTitleBinding3. It stores a SearchViewModel under variable ID 22. executeBindings only
 * clears the dirty flags, so setting the model changes no view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public class SearchNoResultBinding extends SearchTitleBinding3 {
  @Nullable
  private static final IncludedLayouts INCLUDED_LAYOUTS = null;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  static {
    // These fill slots 1 and 2, with the root in slot 0, for three entries in total.
    VIEW_ID_MAP.put(R.id.show_all_title, 1);
    VIEW_ID_MAP.put(R.id.no_result_title, 2);
  }

  private long dirtyFlags = -1;

  public SearchNoResultBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_ID_MAP));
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
      // Assigns 2, replacing any earlier bits; only executeBindings resets it.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // ID 22 is cast to SearchViewModel; any other ID returns false and stores nothing.
    if (22 == variableId) {
      setViewModel((SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model only; no dirty bit is set and no rebind is requested.
   */
  public void setViewModel(@Nullable SearchViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  private SearchNoResultBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // no_result_title (slot 2) is passed before show_all_title (slot 1), then the root (slot 0),
    // in the order the superclass takes them.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    this.titleRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
