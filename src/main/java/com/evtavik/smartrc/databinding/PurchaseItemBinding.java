/*
 * Abstract binding for the item_my_oksusu_purchase_content layout that exposes seven views and a
 * bindable PurchaseItemHolder. A subclass resolves the views and passes them positionally to the
 * protected constructor, and it implements setHolder; getHolder returns whatever that setter
 * stored. The static inflate and bind overloads create or attach the binding. The short forms
 * supply the default component and delegate to the deprecated forms, which name the layout id.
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
import com.evtavik.smartrc.my.adapter.OksusuPurchasedVodAdapter;

public abstract class PurchaseItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View ivAdultBadge;

  @NonNull
  public final android.view.View ivAdultPoster;

  @NonNull
  public final android.view.View ivPoster;

  @NonNull
  public final android.view.View tvOksusuPurchaseItemCost;

  @NonNull
  public final android.view.View tvOksusuPurchaseItemDate;

  @NonNull
  public final android.view.View tvOksusuPurchaseItemTitle;

  @NonNull
  public final android.view.View view4;

  /**
   * Protected so a subclass's setHolder can assign it directly. It is null until that happens.
   */
  @Bindable
  protected OksusuPurchasedVodAdapter.PurchaseItemHolder mHolder;

  protected PurchaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View ivAdultBadge
      , android.view.View ivAdultPoster
      , android.view.View ivPoster
      , android.view.View tvOksusuPurchaseItemCost
      , android.view.View tvOksusuPurchaseItemDate
      , android.view.View tvOksusuPurchaseItemTitle
      , android.view.View view4) {
    // Views are assigned only after ViewDataBinding is initialised, and the final fields then stay
    // fixed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdultBadge = ivAdultBadge;
    this.ivAdultPoster = ivAdultPoster;
    this.ivPoster = ivPoster;
    this.tvOksusuPurchaseItemCost = tvOksusuPurchaseItemCost;
    this.tvOksusuPurchaseItemDate = tvOksusuPurchaseItemDate;
    this.tvOksusuPurchaseItemTitle = tvOksusuPurchaseItemTitle;
    this.view4 = view4;
  }

  /**
   * Each subclass decides what storing the holder involves. PurchaseItemBinding2, for instance,
   * only assigns mHolder.
   */
  public abstract void setHolder(@Nullable OksusuPurchasedVodAdapter.PurchaseItemHolder holder);

  @Nullable
  public OksusuPurchasedVodAdapter.PurchaseItemHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component lets callers inflate without supplying one, and the four-argument form
    // does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_my_oksusu_purchase_content. If attachToRoot is false, root only supplies
    // layout parameters and the view is not added to it.
    return ViewDataBinding.<PurchaseItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_content, root, attachToRoot, component);
  }

  @NonNull
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attach set to false return the item view detached, as is typical before a
    // list adapter adds it itself.
    return ViewDataBinding.<PurchaseItemBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_content, null, false, component);
  }

  public static PurchaseItemBinding bind(@NonNull View view) {
    // Wraps an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchaseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the item_my_oksusu_purchase_content layout id with the view. The result is cast to
    // PurchaseItemBinding, so the view must come from that layout.
    return (PurchaseItemBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_content);
  }
}
