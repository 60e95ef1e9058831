/*
 * Abstract binding whose inflate and bind methods use the fragment_search_recommend layout. It
 * exposes a go-to-top ImageView, a RecyclerView and a top menu container view. It also holds a
 * bindable SearchViewModel: a concrete subclass implements the setter, while the getter here
 * returns the stored field. The overloads without a component forward to the ones that take
 * DataBindingUtil's default component.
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

public abstract class GoToTopRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView goToTop;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.view.View topMenuContainer;

  @Bindable
  protected com.evtavik.smartrc.search.viewmodel.SearchViewModel searchViewModel;

  protected GoToTopRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView goToTop
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.view.View topMenuContainer) {
    // The three views arrive already found by the subclass and are stored as final public fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.goToTop = goToTop;
    this.recyclerView = recyclerView;
    this.topMenuContainer = topMenuContainer;
  }

  /**
   * Abstract, so the concrete binding decides how the new model is stored and when the views are
   * refreshed.
   */
  public abstract void setSearchViewModel(@Nullable com.evtavik.smartrc.search.viewmodel.SearchViewModel searchViewModel);

  @Nullable
  public com.evtavik.smartrc.search.viewmodel.SearchViewModel getSearchViewModel() {
    // Returns the field as last written; it starts out null.
    return searchViewModel;
  }

  @NonNull
  public static GoToTopRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoToTopRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here is fragment_search_recommend, so inflating that layout through this
    // method yields this type.
    return ViewDataBinding.<GoToTopRecyclerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_search_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static GoToTopRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoToTopRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GoToTopRecyclerBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_search_recommend, null, false, component);
  }

  public static GoToTopRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoToTopRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    return (GoToTopRecyclerBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_search_recommend);
  }
}
