/*
 * Abstract holder for a notification pager section. Its eight views are fixed once by the subclass
 * constructor: a ViewPager2 and its container, three dot indicators, two notice views and an
 * empty-card layout. A bindable MyPaymentsCashbagFragment serves as the view model, and subclasses
 * supply its setter.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtavik.smartrc.my.subfragment.MyPaymentsCashbagFragment;

public abstract class MyNotiPagerBinding extends ViewDataBinding {
  @NonNull
  public final View layoutCardEmpty;

  @NonNull
  public final View tvNoti1;

  @NonNull
  public final View tvNoti2;

  @NonNull
  public final View vDot1;

  @NonNull
  public final View vDot2;

  @NonNull
  public final View vDot3;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View vpContainer;

  @Bindable
  protected MyPaymentsCashbagFragment viewModel;

  protected MyNotiPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutCardEmpty, View tvNoti1, View tvNoti2, View vDot1, View vDot2, View vDot3,
      ViewPager2 viewPager, View vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCardEmpty = layoutCardEmpty;
    this.tvNoti1 = tvNoti1;
    this.tvNoti2 = tvNoti2;
    this.vDot1 = vDot1;
    this.vDot2 = vDot2;
    this.vDot3 = vDot3;
    this.viewPager = viewPager;
    this.vpContainer = vpContainer;
  }

  /**
   * Left abstract, so each concrete binding decides how storing the fragment marks it dirty and
   * triggers a rebind.
   */
  public abstract void setViewModel(@Nullable MyPaymentsCashbagFragment viewModel);
}
