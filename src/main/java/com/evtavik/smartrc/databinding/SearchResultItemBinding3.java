/*
 * Binds one search-result row. The public constructor finds seven views through mapBindings, the
 * private one passes them to SearchResultItemBinding2, and a single flag word records whether a
 * rebind is pending. Only a SearchViewModel under variable id 23 is accepted. executeBindings
 * clears the flag without updating any view.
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

public class SearchResultItemBinding3 extends SearchResultItemBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES = null;

    // Ids map to slots 1 through 6, and slot 0 holds the root, which gives the 7-entry array built
    // by mapBindings below.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tv_view_root, 1);
    VIEW_IDS.put(R.id.title_root, 2);
    VIEW_IDS.put(R.id.title, 3);
    VIEW_IDS.put(R.id.channel_name, 4);
    VIEW_IDS.put(R.id.divider, 5);
    VIEW_IDS.put(R.id.running_time, 6);

  }

  private long mDirtyFlags = -1L;

  public SearchResultItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }

  private SearchResultItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order: the channel name from slot 4 comes first,
    // and the root from slot 0 is second to last.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (View) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[1]
    );

    this.channelName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value keeps hasPendingBindings returning true until executeBindings resets
      // the flag to 0.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // A non-null value of another type makes the cast throw, and any other id returns false.
    if (23 == variableId) {
      setSearchViewModel((SearchViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model into the superclass's viewModel field and does nothing else.
   */
  public void setSearchViewModel(@Nullable SearchViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
