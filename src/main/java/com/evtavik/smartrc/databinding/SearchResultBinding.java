/*
 * Abstract binding that exposes a search result section: a header with a title and show-all text,
 * a result RecyclerView inside a ConstraintLayout root, and a bindable search view model. Unlike
 * the other search bindings it has no static inflate or bind helpers, so instances come only
 * through a subclass constructor. A subclass implements setViewModel to store the model that
 * getViewModel returns.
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

public abstract class SearchResultBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout header;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView result;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout resultRoot;

  @NonNull
  public final android.widget.TextView showAll;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Typed from the com.evtavik.smartrc.search.viewmodel package; stays null until a subclass
   * stores a model.
   */
  @Bindable
  protected com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel;

  protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout header
      , androidx.recyclerview.widget.RecyclerView result
      , androidx.constraintlayout.widget.ConstraintLayout resultRoot
      , android.widget.TextView showAll
      , android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.result = result;
    this.resultRoot = resultRoot;
    this.showAll = showAll;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel);

  @Nullable
  public com.evtavik.smartrc.search.viewmodel.SearchViewModel getViewModel() {
    return viewModel;
  }

}
