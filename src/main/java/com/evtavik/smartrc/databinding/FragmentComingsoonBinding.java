/*
 * Binding for fragment_comingsoon that holds two views, emptyContainer, a FrameLayout, and
 * recyclerView. A concrete subclass passes both views to the constructor, which keeps them in
 * final fields. The static inflate and bind methods create the binding with this layout's resource
 * id, using DataBindingUtil's default component when the caller gives none.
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

public abstract class FragmentComingsoonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout emptyContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Stores both views after ViewDataBinding has recorded the component and the root.
   */
  protected FragmentComingsoonBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout emptyContainer
      , androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentComingsoonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated tree is added to root
    // or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComingsoonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentComingsoonBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_comingsoon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComingsoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComingsoonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates fragment_comingsoon with no parent and no attachment.
    return ViewDataBinding.<FragmentComingsoonBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_comingsoon, null, false, component);
  }

  public static FragmentComingsoonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComingsoonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes the library build the binding for fragment_comingsoon around the
    // existing view, and the result is cast to this type.
    return (FragmentComingsoonBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_comingsoon);
  }
}
