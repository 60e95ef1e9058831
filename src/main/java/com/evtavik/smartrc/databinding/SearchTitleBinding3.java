/*
 * Abstract binding that keeps the no-result title, the show-all title and the title root
 * ConstraintLayout of a search title layout, plus a bindable view model. It has no inflate or bind
 * factories, so instances come only from a subclass constructor. That subclass must also implement
 * setViewModel to fill the field that getViewModel returns.
 */
package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SearchTitleBinding3 extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView noResultTitle;

  @NonNull
  public final android.widget.TextView showAllTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleRoot;

  /**
   * Null until a subclass setter assigns it; getViewModel returns it as it is.
   */
  @Bindable
  protected com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel;

  protected SearchTitleBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView noResultTitle
      , android.widget.TextView showAllTitle
      , androidx.constraintlayout.widget.ConstraintLayout titleRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultTitle = noResultTitle;
    this.showAllTitle = showAllTitle;
    this.titleRoot = titleRoot;
  }

  public abstract void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel);

  @Nullable
  public com.evtavik.smartrc.search.viewmodel.SearchViewModel getViewModel() {
    return viewModel;
  }

}
