/*
 * Inflates or binds the view_holder_recommended_header_item layout and exposes a single TextView
 * named textView. The abstract class holds the field and the static factories. Its subclasses
 * ViewHolderRecommendedHeaderItemBindingImpl and ViewHolderRecommendedHeaderItemBindingSw600dpImpl
 * take the view from their binding array and implement the rebind cycle. Factories without a
 * component use DataBindingUtil's default component and forward to deprecated overloads that name
 * the layout id.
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

public abstract class ViewHolderRecommendedHeaderItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; which TextView lands here depends on the view the subclass passes
   * in.
   */
  @NonNull
  public final android.widget.TextView textView;

  protected ViewHolderRecommendedHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ViewHolderRecommendedHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderRecommendedHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths reach inflateInternal with this layout id, and ViewDataBinding returns
    // the concrete binding instance.
    return ViewDataBinding.<ViewHolderRecommendedHeaderItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_recommended_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderRecommendedHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderRecommendedHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderRecommendedHeaderItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_recommended_header_item, null, false, component);
  }

  public static ViewHolderRecommendedHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderRecommendedHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // This path reuses a view inflated elsewhere; only the cast is specific to this class.
    return (ViewHolderRecommendedHeaderItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_recommended_header_item);
  }
}
