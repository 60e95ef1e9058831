package com.evtavik.smartrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BeginnersBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout buttonArea;

  @NonNull
  public final android.widget.LinearLayout buttonSkip;

  @NonNull
  public final android.widget.LinearLayout t1ButtonArea;

  @NonNull
  public final android.widget.LinearLayout t1ButtonSkip;

  @NonNull
  public final android.widget.LinearLayout t2ButtonArea;

  @NonNull
  public final android.widget.LinearLayout t2ButtonSkip;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 pager;

  @NonNull
  public final android.widget.RelativeLayout rlBtnArea;

  @NonNull
  public final android.widget.RelativeLayout rlMobileArea;

  @NonNull
  public final android.widget.RelativeLayout pageBar;

  @NonNull
  public final android.widget.RelativeLayout rlT1BtnArea;

  @NonNull
  public final android.widget.RelativeLayout t1PageBar;

  @NonNull
  public final android.widget.RelativeLayout rlT1PortArea;

  @NonNull
  public final android.widget.RelativeLayout rlT2BtnArea;

  @NonNull
  public final android.widget.RelativeLayout t2PageBar;

  @NonNull
  public final android.widget.RelativeLayout rlT2PortArea;

  @NonNull
  public final android.widget.TextView tvButtonHome;

  @NonNull
  public final android.widget.TextView tvButtonStart;

  @NonNull
  public final android.widget.TextView tvLeft;

  @NonNull
  public final android.widget.TextView tvRight;

  @NonNull
  public final android.widget.TextView tvT1ButtonHome;

  @NonNull
  public final android.widget.TextView tvT1ButtonStart;

  @NonNull
  public final android.widget.TextView tvT1Left;

  @NonNull
  public final android.widget.TextView tvT1Right;

  @NonNull
  public final android.widget.TextView tvT1Test;

  @NonNull
  public final android.widget.TextView tvT2ButtonHome;

  @NonNull
  public final android.widget.TextView tvT2ButtonStart;

  @NonNull
  public final android.widget.TextView tvT2Left;

  @NonNull
  public final android.widget.TextView tvT2Right;

  @NonNull
  public final android.widget.TextView tvT2Test;

  @NonNull
  public final android.widget.TextView tvTest;

  @NonNull
  public final android.view.View vPageBar;

  @NonNull
  public final android.view.View vPageBarFull;

  @NonNull
  public final android.view.View vT1PageBar;

  @NonNull
  public final android.view.View vT1PageBarFull;

  @NonNull
  public final android.view.View vT2PageBar;

  @NonNull
  public final android.view.View vT2PageBarFull;

  @Bindable
  protected com.evtavik.smartrc.beginners.BeginnersActivity mActivity;

  protected BeginnersBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout buttonArea
      , android.widget.LinearLayout buttonSkip
      , android.widget.LinearLayout t1ButtonArea
      , android.widget.LinearLayout t1ButtonSkip
      , android.widget.LinearLayout t2ButtonArea
      , android.widget.LinearLayout t2ButtonSkip
      , androidx.viewpager2.widget.ViewPager2 pager
      , android.widget.RelativeLayout rlBtnArea
      , android.widget.RelativeLayout rlMobileArea
      , android.widget.RelativeLayout pageBar
      , android.widget.RelativeLayout rlT1BtnArea
      , android.widget.RelativeLayout t1PageBar
      , android.widget.RelativeLayout rlT1PortArea
      , android.widget.RelativeLayout rlT2BtnArea
      , android.widget.RelativeLayout t2PageBar
      , android.widget.RelativeLayout rlT2PortArea
      , android.widget.TextView tvButtonHome
      , android.widget.TextView tvButtonStart
      , android.widget.TextView tvLeft
      , android.widget.TextView tvRight
      , android.widget.TextView tvT1ButtonHome
      , android.widget.TextView tvT1ButtonStart
      , android.widget.TextView tvT1Left
      , android.widget.TextView tvT1Right
      , android.widget.TextView tvT1Test
      , android.widget.TextView tvT2ButtonHome
      , android.widget.TextView tvT2ButtonStart
      , android.widget.TextView tvT2Left
      , android.widget.TextView tvT2Right
      , android.widget.TextView tvT2Test
      , android.widget.TextView tvTest
      , android.view.View vPageBar
      , android.view.View vPageBarFull
      , android.view.View vT1PageBar
      , android.view.View vT1PageBarFull
      , android.view.View vT2PageBar
      , android.view.View vT2PageBarFull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonArea = buttonArea;
    this.buttonSkip = buttonSkip;
    this.t1ButtonArea = t1ButtonArea;
    this.t1ButtonSkip = t1ButtonSkip;
    this.t2ButtonArea = t2ButtonArea;
    this.t2ButtonSkip = t2ButtonSkip;
    this.pager = pager;
    this.rlBtnArea = rlBtnArea;
    this.rlMobileArea = rlMobileArea;
    this.pageBar = pageBar;
    this.rlT1BtnArea = rlT1BtnArea;
    this.t1PageBar = t1PageBar;
    this.rlT1PortArea = rlT1PortArea;
    this.rlT2BtnArea = rlT2BtnArea;
    this.t2PageBar = t2PageBar;
    this.rlT2PortArea = rlT2PortArea;
    this.tvButtonHome = tvButtonHome;
    this.tvButtonStart = tvButtonStart;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvT1ButtonHome = tvT1ButtonHome;
    this.tvT1ButtonStart = tvT1ButtonStart;
    this.tvT1Left = tvT1Left;
    this.tvT1Right = tvT1Right;
    this.tvT1Test = tvT1Test;
    this.tvT2ButtonHome = tvT2ButtonHome;
    this.tvT2ButtonStart = tvT2ButtonStart;
    this.tvT2Left = tvT2Left;
    this.tvT2Right = tvT2Right;
    this.tvT2Test = tvT2Test;
    this.tvTest = tvTest;
    this.vPageBar = vPageBar;
    this.vPageBarFull = vPageBarFull;
    this.vT1PageBar = vT1PageBar;
    this.vT1PageBarFull = vT1PageBarFull;
    this.vT2PageBar = vT2PageBar;
    this.vT2PageBarFull = vT2PageBarFull;
  }

  public abstract void setActivity(@Nullable com.evtavik.smartrc.beginners.BeginnersActivity activity);

  @Nullable
  public com.evtavik.smartrc.beginners.BeginnersActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static BeginnersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeginnersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BeginnersBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_beginners, root, attachToRoot, component);
  }

  @NonNull
  public static BeginnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeginnersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BeginnersBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.activity_beginners, null, false, component);
  }

  public static BeginnersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeginnersBinding bind(@NonNull View view, @Nullable Object component) {
    return (BeginnersBinding)bind(component, view, com.evtavik.smartrc.R.layout.activity_beginners);
  }
}
