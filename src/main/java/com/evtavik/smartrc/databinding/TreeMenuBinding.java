/*
 * Abstract binding for the activity_tree_menu layout, exposing a top and a bottom gradation view,
 * a close image and a RecyclerView as final fields filled by a subclass constructor. Callers
 * either inflate the layout through the static inflate overloads or wrap an inflated view through
 * bind. The overloads without a component pass DataBindingUtil's default component to their
 * deprecated twins, which make the library call.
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

public abstract class TreeMenuBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bottomGradation;

  @NonNull
  public final android.widget.ImageView closeImage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.view.View topGradation;

  protected TreeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View bottomGradation
      , android.widget.ImageView closeImage
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.view.View topGradation) {
    // The subclass passes 0 for _localFieldCount because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGradation = bottomGradation;
    this.closeImage = closeImage;
    this.recyclerView = recyclerView;
    this.topGradation = topGradation;
  }

  @NonNull
  public static TreeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TreeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TreeMenuBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_tree_menu, root, attachToRoot, component);
  }

  @NonNull
  public static TreeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TreeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating without a parent gives a detached hierarchy, so the caller must add the root view
    // to a container.
    return ViewDataBinding.<TreeMenuBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_tree_menu, null, false, component);
  }

  public static TreeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TreeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (TreeMenuBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_tree_menu);
  }
}
