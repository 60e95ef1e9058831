/*
 * Abstract binding for item_zem_idea_report that holds two included ProfileLevelBinding layouts,
 * an included SelectorBinding and two plain views, plus a bindable ZemMyMainFragment. The accessor
 * pair is named setDiagHolder and getDiagHolder but works on the protected viewModel field: the
 * getter reads it, and the setter is left abstract for a concrete subclass. The static inflate and
 * bind methods forward to inflateInternal or bind with the layout id.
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

public abstract class IdeaReportBinding extends ViewDataBinding {
  /**
   * An included layout's own binding, so its views are reached through view0's fields rather than
   * through this class.
   */
  @NonNull
  public final com.evtavik.smartrc.databinding.ProfileLevelBinding view0;

  @NonNull
  public final com.evtavik.smartrc.databinding.ProfileLevelBinding view1;

  /**
   * A plain view with no binding of its own, unlike view0, view1 and view3.
   */
  @NonNull
  public final android.view.View view2;

  /**
   * An included SelectorBinding; its inner views and variables belong to that binding type.
   */
  @NonNull
  public final com.evtavik.smartrc.databinding.SelectorBinding view3;

  @NonNull
  public final android.view.View view4;

  /**
   * getDiagHolder returns this field; it starts out null.
   */
  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment viewModel;

  protected IdeaReportBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.databinding.ProfileLevelBinding view0
      , com.evtavik.smartrc.databinding.ProfileLevelBinding view1
      , android.view.View view2
      , com.evtavik.smartrc.databinding.SelectorBinding view3
      , android.view.View view4) {
    // The included bindings arrive already built from their own layouts, so this constructor only
    // stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.view0 = view0;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Abstract, so the concrete binding decides whether the fragment is kept in viewModel and how
   * views are refreshed.
   */
  public abstract void setDiagHolder(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment diagHolder);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getDiagHolder() {
    // Returns viewModel, despite the getter's name.
    return viewModel;
  }

  @NonNull
  public static IdeaReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdeaReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload resolves to this layout id, here or in the parent-less overload below.
    return ViewDataBinding.<IdeaReportBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_idea_report, root, attachToRoot, component);
  }

  @NonNull
  public static IdeaReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdeaReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IdeaReportBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_idea_report, null, false, component);
  }

  public static IdeaReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdeaReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_zem_idea_report, because the binding is cast to this type.
    return (IdeaReportBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_zem_idea_report);
  }
}
