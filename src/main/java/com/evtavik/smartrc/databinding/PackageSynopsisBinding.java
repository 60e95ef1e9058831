/*
 * Gives typed access to seven views of the fragment_zem_package_synopsis layout and holds a
 * bindable viewModel of the zemkids PackageSynopsisFragment type. It provides static inflate and
 * bind entry points that return this abstract type. PackageSynopsisBinding3 extends it: it
 * supplies the views through the protected constructor and implements setViewModel. Overloads
 * without a component use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which pass the layout id to the library.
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

public abstract class PackageSynopsisBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button purchaseButton;

  @NonNull
  public final android.widget.LinearLayout buttonBack;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvCompositionContentCount;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvSalePrice;

  @Bindable
  protected com.evtavik.smartrc.zemkids.media.packagesynopsis.PackageSynopsisFragment viewModel;

  /**
   * Views are stored in parameter order, so a subclass must pass them in exactly this sequence.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected PackageSynopsisBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button purchaseButton
      , android.widget.LinearLayout buttonBack
      , android.widget.ImageView ivImage
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.widget.TextView tvCompositionContentCount
      , android.widget.TextView tvPrice
      , android.widget.TextView tvSalePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchaseButton = purchaseButton;
    this.buttonBack = buttonBack;
    this.ivImage = ivImage;
    this.recyclerView = recyclerView;
    this.tvCompositionContentCount = tvCompositionContentCount;
    this.tvPrice = tvPrice;
    this.tvSalePrice = tvSalePrice;
  }

  /**
   * Each subclass decides whether setting the value marks the binding dirty or notifies observers.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.zemkids.media.packagesynopsis.PackageSynopsisFragment viewModel);

  @Nullable
  public com.evtavik.smartrc.zemkids.media.packagesynopsis.PackageSynopsisFragment getViewModel() {
    // Returns null until setViewModel has been called with a non-null fragment.
    return viewModel;
  }

  @NonNull
  public static PackageSynopsisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one registered with DataBindingUtil, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackageSynopsisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters. With true, the new view is
    // added to root.
    return ViewDataBinding.<PackageSynopsisBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_package_synopsis, root, attachToRoot, component);
  }

  @NonNull
  public static PackageSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackageSynopsisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PackageSynopsisBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_package_synopsis, null, false, component);
  }

  public static PackageSynopsisBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_zem_package_synopsis without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PackageSynopsisBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the result is cast to this type.
    return (PackageSynopsisBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_zem_package_synopsis);
  }
}
