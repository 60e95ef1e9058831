/*
 * Binds the landscape_sliding_panel layout, exposing a title TextView, an episodes TextView and a
 * RecyclerView as final fields set once in the constructor. Every inflate overload reaches
 * inflateInternal with that layout id, and the bind overloads wrap an existing view. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class LandscapeSlidingPanelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView episodesText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Receives the three views already located in the inflated tree; parameter order decides which
   * view lands in which field, and because the two TextViews share a type, swapped arguments would
   * still compile.
   */
  protected LandscapeSlidingPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView titleText
      , android.widget.TextView episodesText
      , androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.episodesText = episodesText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LandscapeSlidingPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeSlidingPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LandscapeSlidingPanelBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.landscape_sliding_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LandscapeSlidingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeSlidingPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent is given and attachToRoot is false, so the caller must attach
    // the returned root, for example inside a panel container.
    return ViewDataBinding.<LandscapeSlidingPanelBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.landscape_sliding_panel, null, false, component);
  }

  public static LandscapeSlidingPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeSlidingPanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (LandscapeSlidingPanelBinding)bind(component, view, com.evtavik.smartrc.R.layout.landscape_sliding_panel);
  }
}
