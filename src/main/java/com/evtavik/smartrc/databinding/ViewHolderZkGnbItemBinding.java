/*
 * Declares the view fields of a layout with two ImageViews, three plain Views and two
 * FrameLayouts, together with the static factories that produce a concrete binding for it. Each
 * inflate overload either forwards to a deprecated one with DataBindingUtil's default component or
 * calls inflateInternal with this layout id. The bind overloads do the same for a view that is
 * already inflated. The protected constructor sets every field once, and concrete bindings call it
 * with views taken from their mapped array.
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

public abstract class ViewHolderZkGnbItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView characterImage;

  @NonNull
  public final android.widget.ImageView gnbMenuImage;

  @NonNull
  public final android.view.View profileAge;

  @NonNull
  public final android.view.View profileName;

  @NonNull
  public final android.view.View profileNameOnly;

  @NonNull
  public final android.widget.FrameLayout selectLayout;

  @NonNull
  public final android.widget.FrameLayout unselectLayout;

  /**
   * Subclasses must pass the views in this order; _localFieldCount sizes the base class's table of
   * observed fields, and both concrete bindings shown pass 0.
   */
  protected ViewHolderZkGnbItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView characterImage
      , android.widget.ImageView gnbMenuImage
      , android.view.View profileAge
      , android.view.View profileName
      , android.view.View profileNameOnly
      , android.widget.FrameLayout selectLayout
      , android.widget.FrameLayout unselectLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterImage = characterImage;
    this.gnbMenuImage = gnbMenuImage;
    this.profileAge = profileAge;
    this.profileName = profileName;
    this.profileNameOnly = profileNameOnly;
    this.selectLayout = selectLayout;
    this.unselectLayout = unselectLayout;
  }

  @NonNull
  public static ViewHolderZkGnbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkGnbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged; with attachToRoot false, root only supplies
    // layout parameters and the new view is not added to it.
    return ViewDataBinding.<ViewHolderZkGnbItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_gnb_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderZkGnbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkGnbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and
    // stays detached.
    return ViewDataBinding.<ViewHolderZkGnbItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_gnb_item, null, false, component);
  }

  public static ViewHolderZkGnbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderZkGnbItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for view, so view must be the root
    // of this layout.
    return (ViewHolderZkGnbItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_zk_gnb_item);
  }
}
