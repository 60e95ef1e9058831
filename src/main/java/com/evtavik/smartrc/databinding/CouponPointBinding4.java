/*
 * Declares the views a concrete binding must supply: a root container, a split view, a
 * CustomTabLayout and a ViewPager2. It also declares a bindable MyCouponPointActivity field. The
 * constructor only stores the given views, and the subclass implements setActivity.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtavik.smartrc.my.MyCouponPointActivity;
import com.evtavik.smartrc.ui.CustomTabLayout;

public abstract class CouponPointBinding4 extends ViewDataBinding {
  @NonNull
  public final View rootContainer;

  @NonNull
  public final View splitView;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected MyCouponPointActivity activity;

  protected CouponPointBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      View rootContainer, View splitView, CustomTabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.splitView = splitView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setActivity(@Nullable MyCouponPointActivity activity);
}
