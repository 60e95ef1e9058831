/*
 * Holds the no-result and show-all title views of the view_holder_search_title layout and creates
 * bindings for it, either by inflation or by binding an existing view. The public overloads take
 * DataBindingUtil's default component and delegate to the component-taking overloads, which call
 * ViewDataBinding with the layout id.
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

public abstract class SearchTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView noResultTitle;

  @NonNull
  public final android.widget.TextView showAllTitle;

  protected SearchTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView noResultTitle
      , android.widget.TextView showAllTitle) {
    // ViewDataBinding records the root and the local field count first. The two title views are
    // then stored in final fields that are never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultTitle = noResultTitle;
    this.showAllTitle = showAllTitle;
  }

  @NonNull
  public static SearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and then attachToRoot has nothing to attach to.
    return ViewDataBinding.<SearchTitleBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_search_title, root, attachToRoot, component);
  }

  @NonNull
  public static SearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates a detached view hierarchy; nothing is added to a parent.
    return ViewDataBinding.<SearchTitleBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_search_title, null, false, component);
  }

  public static SearchTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library build the binding for view_holder_search_title around
    // this existing view.
    return (SearchTitleBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_search_title);
  }
}
