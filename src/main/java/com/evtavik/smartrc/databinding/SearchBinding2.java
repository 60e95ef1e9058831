/*
 * Holds the views of the show-all search result screen: a top menu with a back button and title, a
 * RecyclerView, a go-to-top image, and a bindable search view model. Static inflate overloads
 * create the layout, and bind overloads attach to a view already inflated from it. Each variant
 * lacking a component argument fills in DataBindingUtil's default component and forwards. The
 * concrete subclass supplies setViewModel and decides whether a new model reaches the views.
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

public abstract class SearchBinding2 extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView goToTop;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ImageButton topBack;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout topMenu;

  @NonNull
  public final android.widget.TextView topTitle;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel viewModel;

  protected SearchBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView goToTop
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.widget.ImageButton topBack
      , androidx.constraintlayout.widget.ConstraintLayout topMenu
      , android.widget.TextView topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToTop = goToTop;
    this.recyclerView = recyclerView;
    this.topBack = topBack;
    this.topMenu = topMenu;
    this.topTitle = topTitle;
  }

  public abstract void setViewModel(@Nullable com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel viewModel);

  @Nullable
  public com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the show-all layout and returns the binding for its root; when
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<SearchBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_search_result_show_all, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and has no container layout
    // parameters.
    return ViewDataBinding.<SearchBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_search_result_show_all, null, false, component);
  }

  public static SearchBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of the show-all layout; a binding of another type makes the cast
    // throw.
    return (SearchBinding2)bind(component, view, com.evtavik.smartrc.R.layout.fragment_zem_search_result_show_all);
  }
}
