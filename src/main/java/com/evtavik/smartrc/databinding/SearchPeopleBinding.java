/*
 * Exposes the views of the people search view holder layout: a name text and two root views, with
 * no bindable variable declared. Static inflate overloads create the layout, and bind overloads
 * wrap a view already inflated from it. Each variant without a component argument fills in
 * DataBindingUtil's default component and forwards to the one that takes it.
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

public abstract class SearchPeopleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.view.View peopleRoot;

  @NonNull
  public final android.view.View peopleViewRoot;

  /**
   * The name text and both root views are final, fixed at construction and never reassigned.
   */
  protected SearchPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView nameText
      , android.view.View peopleRoot
      , android.view.View peopleViewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.peopleRoot = peopleRoot;
    this.peopleViewRoot = peopleViewRoot;
  }

  @NonNull
  public static SearchPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the holder's view is not
    // added to it.
    return ViewDataBinding.<SearchPeopleBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_search_people, root, attachToRoot, component);
  }

  @NonNull
  public static SearchPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the view has no container layout parameters.
    return ViewDataBinding.<SearchPeopleBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_search_people, null, false, component);
  }

  public static SearchPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the people view holder layout, or the cast throws.
    return (SearchPeopleBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_search_people);
  }
}
