/*
 * Declares the four views of the view_media_control_ui layout as public final fields and offers
 * static ways to get a binding for that layout. The inflate overloads create new views from the
 * layout, and the bind overloads wrap a view that already exists. Each overload without a
 * component argument fetches DataBindingUtil's default component and calls the deprecated overload
 * that takes one, which hands the layout id to the library.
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

public abstract class ViewMediaControlUiBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View controlLayout;

  @NonNull
  public final android.widget.FrameLayout controlContainer;

  @NonNull
  public final android.widget.ImageView loadingImage;

  @NonNull
  public final android.widget.Button playPauseButton;

  /**
   * Subclasses pass in the views they found in their mapped array; the local field count goes
   * unchanged to ViewDataBinding.
   */
  protected ViewMediaControlUiBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View controlLayout
      , android.widget.FrameLayout controlContainer
      , android.widget.ImageView loadingImage
      , android.widget.Button playPauseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlLayout = controlLayout;
    this.controlContainer = controlContainer;
    this.loadingImage = loadingImage;
    this.playPauseButton = playPauseButton;
  }

  @NonNull
  public static ViewMediaControlUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a caller that sets no custom component gets the global one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMediaControlUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root. When it is false, root only
    // supplies layout parameters, and root may be null.
    return ViewDataBinding.<ViewMediaControlUiBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_media_control_ui, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMediaControlUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMediaControlUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller has to add the returned root view to
    // a hierarchy.
    return ViewDataBinding.<ViewMediaControlUiBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_media_control_ui, null, false, component);
  }

  public static ViewMediaControlUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMediaControlUiBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding class from the layout id, and the result is cast to this
    // type.
    return (ViewMediaControlUiBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_media_control_ui);
  }
}
