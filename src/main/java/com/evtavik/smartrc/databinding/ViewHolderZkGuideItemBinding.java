/*
 * Declares a binding whose only view field is one ImageView, plus the static factories that
 * inflate or bind this layout. The three-argument and one-argument inflate overloads each pass
 * DataBindingUtil's default component to a deprecated overload, and that overload calls
 * inflateInternal with the layout id. bind works the same way for a view that is already inflated.
 * Concrete subclasses supply the ImageView from their mapped array through the protected
 * constructor.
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

public abstract class ViewHolderZkGuideItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;

  /**
   * _localFieldCount is forwarded to size the base class's observed-field table; the concrete
   * bindings shown pass 0.
   */
  protected ViewHolderZkGuideItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
  }

  @NonNull
  public static ViewHolderZkGuideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkGuideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderZkGuideItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_guide_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderZkGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkGuideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root without container layout
    // parameters.
    return ViewDataBinding.<ViewHolderZkGuideItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_guide_item, null, false, component);
  }

  public static ViewHolderZkGuideItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderZkGuideItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout, because the layout id is what selects the binding.
    return (ViewHolderZkGuideItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_zk_guide_item);
  }
}
