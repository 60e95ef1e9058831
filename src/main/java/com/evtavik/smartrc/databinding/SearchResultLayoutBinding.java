/*
 * Binding base for the fragment_search_result_show_all layout, holding its go-to-top image, its
 * list and its top menu container plus a bindable view model. Subclasses must implement
 * setViewModel. getViewModel returns whatever the protected viewModel field holds, which is null
 * until a setter assigns it. Static inflate and bind factories resolve DataBindingUtil's default
 * component when none is given and forward to ViewDataBinding with the fixed layout id.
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

public abstract class SearchResultLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView goToTop;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.view.View topMenuContainer;

  @Bindable
  protected com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel;

  protected SearchResultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView goToTop
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.view.View topMenuContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToTop = goToTop;
    this.recyclerView = recyclerView;
    this.topMenuContainer = topMenuContainer;
  }

  /**
   * Each concrete subclass supplies this setter, and getViewModel only sees what that setter
   * writes into viewModel.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel viewModel);

  @Nullable
  public com.evtavik.smartrc.search.viewmodel.SearchViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot set to true, the inflated view is added to that
    // parent, and the binding still refers to the layout's own root.
    return ViewDataBinding.<SearchResultLayoutBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_search_result_show_all, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the returned root view has to be added to a hierarchy by the
    // caller.
    return ViewDataBinding.<SearchResultLayoutBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_search_result_show_all, null, false, component);
  }

  public static SearchResultLayoutBinding bind(@NonNull View view) {
    // Uses the default component so that every bind call goes through the two-argument overload
    // into ViewDataBinding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchResultLayoutBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_search_result_show_all);
  }
}
