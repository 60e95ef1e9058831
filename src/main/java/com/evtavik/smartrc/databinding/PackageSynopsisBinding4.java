/*
 * Gives typed access to fourteen views of the fragment_package_synopsis layout and holds a
 * bindable viewModel of the media PackageSynopsisFragment type. That type comes from a different
 * package from the one used by PackageSynopsisBinding. The class stores each view from its
 * protected constructor in a public final field. It provides static inflate and bind entry points
 * that pass the layout id to the library and return this abstract type. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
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

public abstract class PackageSynopsisBinding4 extends ViewDataBinding {
  /**
   * Typed as RelativeLayout here, not Button, so callers handle clicks on the whole container.
   */
  @NonNull
  public final android.widget.RelativeLayout purchaseButton;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final android.widget.ImageView ivBack;

  @Nullable
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.ImageView ivMain;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScroll;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * A SynopsisHeaderView from the app's synopsis list package, stored without a cast here.
   */
  @NonNull
  public final com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView synopsisHeader;

  @NonNull
  public final android.widget.TextView tvCompositionContent;

  @NonNull
  public final android.widget.TextView tvCompositionContentCount;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvProductDescription;

  @NonNull
  public final android.widget.TextView tvPurchase;

  @NonNull
  public final android.widget.TextView tvSalePrice;

  @Bindable
  protected com.evtavik.smartrc.media.packagesynopsis.PackageSynopsisFragment viewModel;

  /**
   * Fields are filled in parameter order, so a subclass must pass the views in exactly this
   * sequence, including null where guideline or ivBg may be absent. _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected PackageSynopsisBinding4(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout purchaseButton
      , androidx.constraintlayout.widget.Guideline guideline
      , android.widget.ImageView ivBack
      , android.widget.ImageView ivBg
      , android.widget.ImageView ivMain
      , androidx.core.widget.NestedScrollView nestedScroll
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView synopsisHeader
      , android.widget.TextView tvCompositionContent
      , android.widget.TextView tvCompositionContentCount
      , android.widget.TextView tvPrice
      , android.widget.TextView tvProductDescription
      , android.widget.TextView tvPurchase
      , android.widget.TextView tvSalePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchaseButton = purchaseButton;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivMain = ivMain;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
    this.synopsisHeader = synopsisHeader;
    this.tvCompositionContent = tvCompositionContent;
    this.tvCompositionContentCount = tvCompositionContentCount;
    this.tvPrice = tvPrice;
    this.tvProductDescription = tvProductDescription;
    this.tvPurchase = tvPurchase;
    this.tvSalePrice = tvSalePrice;
  }

  /**
   * Left abstract, so whether setting the fragment marks the binding dirty or notifies observers
   * depends on the subclass.
   */
  public abstract void setViewModel(@Nullable com.evtavik.smartrc.media.packagesynopsis.PackageSynopsisFragment viewModel);

  @Nullable
  public com.evtavik.smartrc.media.packagesynopsis.PackageSynopsisFragment getViewModel() {
    // Returns null until a fragment has been set.
    return viewModel;
  }

  @NonNull
  public static PackageSynopsisBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil as default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackageSynopsisBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated view
    // is added to it.
    return ViewDataBinding.<PackageSynopsisBinding4>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_package_synopsis, root, attachToRoot, component);
  }

  @NonNull
  public static PackageSynopsisBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackageSynopsisBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false matches the detached case of the four-argument overload.
    return ViewDataBinding.<PackageSynopsisBinding4>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_package_synopsis, null, false, component);
  }

  public static PackageSynopsisBinding4 bind(@NonNull View view) {
    // Wraps an already inflated fragment_package_synopsis view without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PackageSynopsisBinding4 bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which concrete binding to build, and the result is cast to
    // this abstract type.
    return (PackageSynopsisBinding4)bind(component, view, com.evtavik.smartrc.R.layout.fragment_package_synopsis);
  }
}
