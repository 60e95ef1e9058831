/*
 * Base binding for view_holder_zk_my_page_menu_item, exposing its ConstraintLayout, two
 * ImageViews, a RelativeLayout and two TextViews as final fields assigned once in the constructor.
 * Callers either inflate the layout through the static inflate methods, which return a new binding
 * over a new view tree, or wrap an already inflated view with bind. Overloads without a component
 * argument forward DataBindingUtil's default component to the deprecated overloads that take one.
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

public abstract class ViewHolderZkMyPageMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLayout;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.ImageView ivKidsProfileCharacter;

  @NonNull
  public final android.widget.RelativeLayout rlKidsProfileInfo;

  @NonNull
  public final android.widget.TextView tvProfileAge;

  @NonNull
  public final android.widget.TextView tvProfileName;

  /**
   * Takes the six views in the order a subclass lists them. The two ImageViews share a type, as do
   * the two TextViews, so swapping either pair still compiles but puts each view under the wrong
   * field name.
   */
  protected ViewHolderZkMyPageMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout clLayout
      , android.widget.ImageView ivImage
      , android.widget.ImageView ivKidsProfileCharacter
      , android.widget.RelativeLayout rlKidsProfileInfo
      , android.widget.TextView tvProfileAge
      , android.widget.TextView tvProfileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.ivImage = ivImage;
    this.ivKidsProfileCharacter = ivKidsProfileCharacter;
    this.rlKidsProfileInfo = rlKidsProfileInfo;
    this.tvProfileAge = tvProfileAge;
    this.tvProfileName = tvProfileName;
  }

  @NonNull
  public static ViewHolderZkMyPageMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkMyPageMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true. With false, root still supplies layout
    // parameters.
    return ViewDataBinding.<ViewHolderZkMyPageMenuItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_my_page_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderZkMyPageMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderZkMyPageMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<ViewHolderZkMyPageMenuItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_holder_zk_my_page_menu_item, null, false, component);
  }

  public static ViewHolderZkMyPageMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderZkMyPageMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type assumes view was inflated from this layout.
    return (ViewHolderZkMyPageMenuItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_holder_zk_my_page_menu_item);
  }
}
