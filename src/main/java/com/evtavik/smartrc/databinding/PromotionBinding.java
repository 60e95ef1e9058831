/*
 * Abstract binding for the item_zem_promotion layout that exposes one view and one bindable
 * fragment reference. Static inflate overloads build the binding from a LayoutInflater, and bind
 * overloads attach it to a view that is already inflated. The short forms fill in the default
 * binding component and delegate to the deprecated forms that take an explicit component. A
 * subclass writes the fragment through the abstract setter, and getMyPromotion reads it back.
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

public abstract class PromotionBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View promotionImage;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.ZemMyMainFragment monthlyHolder;

  protected PromotionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View promotionImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promotionImage = promotionImage;
  }

  public abstract void setMyPromotion(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment myPromotion);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.ZemMyMainFragment getMyPromotion() {
    return monthlyHolder;
  }

  @NonNull
  public static PromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the application-wide default component so callers without a custom component can
    // use the deprecated four-argument form indirectly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_zem_promotion with root as the parent. attachToRoot decides whether the new
    // view is added to root or root only supplies its layout parameters.
    return ViewDataBinding.<PromotionBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_promotion, root, attachToRoot, component);
  }

  @NonNull
  public static PromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent there are no layout parameters to borrow and nothing to attach to, so the
    // inflated view comes back detached.
    return ViewDataBinding.<PromotionBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.item_zem_promotion, null, false, component);
  }

  public static PromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromotionBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the item_zem_promotion layout id along with the view. The returned ViewDataBinding is
    // cast to PromotionBinding, so the view must come from that layout.
    return (PromotionBinding)bind(component, view, com.evtavik.smartrc.R.layout.item_zem_promotion);
  }
}
