/*
 * Declares the binding type for the fragment_my_payments_okcashbag_new layout: guide, divider and
 * dot views, two notice texts, and a ViewPager2 inside its container, each stored once by the
 * constructor. Two bindable MyPaymentsCashbagFragment2 references are kept apart, one read by
 * getOwner and one by getOkcashbagFragment, with both setters abstract so a subclass controls
 * storage and rebinding. The static inflate and bind helpers give the layout id to
 * ViewDataBinding, and the overloads without a component delegate to the deprecated forms with
 * DataBindingUtil.getDefaultComponent().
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

public abstract class MyNotiPagerBinding2 extends ViewDataBinding {
  @NonNull
  public final android.view.View layoutGuide;

  @NonNull
  public final android.view.View layoutMiddle;

  @NonNull
  public final android.view.View tvMaster;

  @NonNull
  public final android.view.View tvNoti1;

  @NonNull
  public final android.view.View tvNoti2;

  @NonNull
  public final android.view.View vDot1;

  @NonNull
  public final android.view.View vDot2;

  @NonNull
  public final android.view.View vLine;

  /**
   * Typed as ViewPager2 so callers can set an adapter or page without casting.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final android.view.View vpContainer;

  /**
   * Backs getOwner; separate from pagerOwner even though both hold the same fragment type.
   */
  @Bindable
  protected com.evtavik.smartrc.my.subfragment.MyPaymentsCashbagFragment2 tabOwner;

  /**
   * Backs getOkcashbagFragment.
   */
  @Bindable
  protected com.evtavik.smartrc.my.subfragment.MyPaymentsCashbagFragment2 pagerOwner;

  protected MyNotiPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View layoutGuide
      , android.view.View layoutMiddle
      , android.view.View tvMaster
      , android.view.View tvNoti1
      , android.view.View tvNoti2
      , android.view.View vDot1
      , android.view.View vDot2
      , android.view.View vLine
      , androidx.viewpager2.widget.ViewPager2 viewPager
      , android.view.View vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGuide = layoutGuide;
    this.layoutMiddle = layoutMiddle;
    this.tvMaster = tvMaster;
    this.tvNoti1 = tvNoti1;
    this.tvNoti2 = tvNoti2;
    this.vDot1 = vDot1;
    this.vDot2 = vDot2;
    this.vLine = vLine;
    this.viewPager = viewPager;
    this.vpContainer = vpContainer;
  }

  /**
   * Pairs with getOwner, which reads tabOwner; a subclass decides whether this setter writes that
   * field.
   */
  public abstract void setOwner(@Nullable com.evtavik.smartrc.my.subfragment.MyPaymentsCashbagFragment2 owner);

  @Nullable
  public com.evtavik.smartrc.my.subfragment.MyPaymentsCashbagFragment2 getOwner() {
    // Returns tabOwner, null until a subclass assigns it.
    return tabOwner;
  }

  /**
   * Pairs with getOkcashbagFragment, which reads pagerOwner.
   */
  public abstract void setOkcashbagFragment(@Nullable com.evtavik.smartrc.my.subfragment.MyPaymentsCashbagFragment2 okcashbagFragment);

  @Nullable
  public com.evtavik.smartrc.my.subfragment.MyPaymentsCashbagFragment2 getOkcashbagFragment() {
    // Returns pagerOwner, null until a subclass assigns it.
    return pagerOwner;
  }

  @NonNull
  public static MyNotiPagerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyNotiPagerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<MyNotiPagerBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag_new, root, attachToRoot, component);
  }

  @NonNull
  public static MyNotiPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyNotiPagerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned tree is never attached to a container.
    return ViewDataBinding.<MyNotiPagerBinding2>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag_new, null, false, component);
  }

  public static MyNotiPagerBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyNotiPagerBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of fragment_my_payments_okcashbag_new, the layout
    // named in the call.
    return (MyNotiPagerBinding2)bind(component, view, com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag_new);
  }
}
