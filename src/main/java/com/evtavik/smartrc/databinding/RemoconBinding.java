/*
 * Abstract binding for R.layout.remocon_activity_new that declares one public final field per
 * tracked view; its protected constructor hands the component, root and observed-field count to
 * ViewDataBinding and then stores each view in the order received. The static inflate overloads
 * create the hierarchy and the matching subclass in one step, while bind wraps a hierarchy already
 * inflated from the same layout. Every overload without a component argument delegates with
 * DataBindingUtil.getDefaultComponent(), so all paths end in one of two base-class calls,
 * inflateInternal or bind.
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

public abstract class RemoconBinding extends ViewDataBinding {
  @NonNull
  public final com.evtavik.smartrc.ui.CheckBoxForTalkBack cbEarphone;

  /**
   * The gl fields are ConstraintLayout Guidelines: they show nothing themselves, but moving one at
   * run time shifts every view constrained to it.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline glDown;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline glLeft;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline glRight;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline glUp;

  /**
   * A second group of four guidelines, separate from glUp, glDown, glLeft and glRight, so the two
   * groups can be positioned independently.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline glVodDown;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline glVodLeft;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline glVodRight;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline glVodUp;

  /**
   * Typed as RelativeLayout, unlike the ConstraintLayout containers that follow, so any children
   * added from code need RelativeLayout parameters.
   */
  @NonNull
  public final android.widget.RelativeLayout layoutEarphoneLoading;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutInfo;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutMiddle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutRemoconContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout remoconArrowLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout remoconArrowVodLayout;

  @NonNull
  public final android.widget.ImageView remoconBefore;

  /**
   * This, remoconChannelNo, remoconRunningTime, remoconTitle and tvNoProgram are the TextView
   * fields, the ones that accept setText without a cast.
   */
  @NonNull
  public final android.widget.TextView remoconBroadcastStations;

  /**
   * Several controls come in pairs: a plain View field such as this one and an ImageView field
   * with the same name plus Iv; only the Iv field exposes ImageView methods such as
   * setImageResource without a cast.
   */
  @NonNull
  public final android.view.View remoconChannelDown;

  @NonNull
  public final android.widget.ImageView remoconChannelDownIv;

  @NonNull
  public final android.widget.TextView remoconChannelNo;

  @NonNull
  public final android.view.View remoconChannelUp;

  @NonNull
  public final android.widget.ImageView remoconChannelUpIv;

  @NonNull
  public final android.widget.ImageView remoconClose;

  @NonNull
  public final android.widget.ImageView remoconHome;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout remoconInfoLayout;

  @NonNull
  public final android.widget.ImageView remoconInputChannel;

  @NonNull
  public final android.widget.ImageView remoconInputCharacter;

  @NonNull
  public final android.widget.ImageView remoconInputSearch;

  @NonNull
  public final android.widget.ImageView remoconLiveChart;

  @NonNull
  public final android.widget.ImageView remoconMultiview;

  @NonNull
  public final android.widget.ImageView remoconMute;

  @NonNull
  public final android.view.View remoconNaviDown;

  @NonNull
  public final android.widget.ImageView remoconNaviDownIv;

  @NonNull
  public final android.view.View remoconNaviLeft;

  @NonNull
  public final android.widget.ImageView remoconNaviLeftIv;

  @NonNull
  public final android.widget.ImageView remoconNaviOk;

  @NonNull
  public final android.view.View remoconNaviRight;

  @NonNull
  public final android.widget.ImageView remoconNaviRightIv;

  /**
   * remoconNaviSkipLeftIv, remoconNaviSkipRightIv, remoconNaviVodDownIv and remoconNaviVodUpIv
   * have no plain View partner here, unlike remoconNaviLeftIv or remoconNaviUpIv.
   */
  @NonNull
  public final android.widget.ImageView remoconNaviSkipLeftIv;

  @NonNull
  public final android.widget.ImageView remoconNaviSkipRightIv;

  @NonNull
  public final android.widget.ImageView remoconNaviStop;

  @NonNull
  public final android.view.View remoconNaviUp;

  @NonNull
  public final android.widget.ImageView remoconNaviUpIv;

  @NonNull
  public final android.widget.ImageView remoconNaviVodDownIv;

  @NonNull
  public final android.widget.ImageView remoconNaviVodUpIv;

  @NonNull
  public final android.widget.ImageView remoconOut;

  @NonNull
  public final android.widget.ImageView remoconPlayControlBack;

  /**
   * The play-control group mixes types: remoconPlayControlBack and remoconPlayControlFoward are
   * ImageViews, while Down, Next, Prev and Up are plain Views, so only the first two can take an
   * image directly.
   */
  @NonNull
  public final android.view.View remoconPlayControlDown;

  @NonNull
  public final android.widget.ImageView remoconPlayControlFoward;

  @NonNull
  public final android.view.View remoconPlayControlNext;

  @NonNull
  public final android.view.View remoconPlayControlPrev;

  @NonNull
  public final android.view.View remoconPlayControlUp;

  @NonNull
  public final android.widget.ProgressBar remoconProgressbar;

  @NonNull
  public final android.widget.ImageView remoconRefresh;

  @NonNull
  public final android.widget.TextView remoconRunningTime;

  @NonNull
  public final android.widget.ImageView remoconStbPower;

  @NonNull
  public final android.widget.ImageView remoconTag;

  @NonNull
  public final android.widget.TextView remoconTitle;

  @NonNull
  public final android.widget.ImageView remoconVibration;

  @NonNull
  public final android.view.View remoconVolumeDown;

  @NonNull
  public final android.widget.ImageView remoconVolumeDownIv;

  @NonNull
  public final android.view.View remoconVolumeUp;

  @NonNull
  public final android.widget.ImageView remoconVolumeUpIv;

  /**
   * A framework ScrollView, not the androidx NestedScrollView used by RecyclerScrollBinding2, so
   * nested-scrolling callbacks of that class are not available on this field.
   */
  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.TextView tvNoProgram;

  @NonNull
  public final android.view.View v1;

  @NonNull
  public final android.view.View v2;

  /**
   * Parameters come in the same order as the field declarations, sorted by name, and a subclass
   * passes them positionally; since many share a type (View, ImageView, Guideline), swapping two
   * of the same type would still compile and put each view in the other's field.
   */
  protected RemoconBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.evtavik.smartrc.ui.CheckBoxForTalkBack cbEarphone
      , androidx.constraintlayout.widget.Guideline glDown
      , androidx.constraintlayout.widget.Guideline glLeft
      , androidx.constraintlayout.widget.Guideline glRight
      , androidx.constraintlayout.widget.Guideline glUp
      , androidx.constraintlayout.widget.Guideline glVodDown
      , androidx.constraintlayout.widget.Guideline glVodLeft
      , androidx.constraintlayout.widget.Guideline glVodRight
      , androidx.constraintlayout.widget.Guideline glVodUp
      , android.widget.RelativeLayout layoutEarphoneLoading
      , androidx.constraintlayout.widget.ConstraintLayout layoutInfo
      , androidx.constraintlayout.widget.ConstraintLayout layoutMiddle
      , androidx.constraintlayout.widget.ConstraintLayout layoutRemoconContainer
      , androidx.constraintlayout.widget.ConstraintLayout remoconArrowLayout
      , androidx.constraintlayout.widget.ConstraintLayout remoconArrowVodLayout
      , android.widget.ImageView remoconBefore
      , android.widget.TextView remoconBroadcastStations
      , android.view.View remoconChannelDown
      , android.widget.ImageView remoconChannelDownIv
      , android.widget.TextView remoconChannelNo
      , android.view.View remoconChannelUp
      , android.widget.ImageView remoconChannelUpIv
      , android.widget.ImageView remoconClose
      , android.widget.ImageView remoconHome
      , androidx.constraintlayout.widget.ConstraintLayout remoconInfoLayout
      , android.widget.ImageView remoconInputChannel
      , android.widget.ImageView remoconInputCharacter
      , android.widget.ImageView remoconInputSearch
      , android.widget.ImageView remoconLiveChart
      , android.widget.ImageView remoconMultiview
      , android.widget.ImageView remoconMute
      , android.view.View remoconNaviDown
      , android.widget.ImageView remoconNaviDownIv
      , android.view.View remoconNaviLeft
      , android.widget.ImageView remoconNaviLeftIv
      , android.widget.ImageView remoconNaviOk
      , android.view.View remoconNaviRight
      , android.widget.ImageView remoconNaviRightIv
      , android.widget.ImageView remoconNaviSkipLeftIv
      , android.widget.ImageView remoconNaviSkipRightIv
      , android.widget.ImageView remoconNaviStop
      , android.view.View remoconNaviUp
      , android.widget.ImageView remoconNaviUpIv
      , android.widget.ImageView remoconNaviVodDownIv
      , android.widget.ImageView remoconNaviVodUpIv
      , android.widget.ImageView remoconOut
      , android.widget.ImageView remoconPlayControlBack
      , android.view.View remoconPlayControlDown
      , android.widget.ImageView remoconPlayControlFoward
      , android.view.View remoconPlayControlNext
      , android.view.View remoconPlayControlPrev
      , android.view.View remoconPlayControlUp
      , android.widget.ProgressBar remoconProgressbar
      , android.widget.ImageView remoconRefresh
      , android.widget.TextView remoconRunningTime
      , android.widget.ImageView remoconStbPower
      , android.widget.ImageView remoconTag
      , android.widget.TextView remoconTitle
      , android.widget.ImageView remoconVibration
      , android.view.View remoconVolumeDown
      , android.widget.ImageView remoconVolumeDownIv
      , android.view.View remoconVolumeUp
      , android.widget.ImageView remoconVolumeUpIv
      , android.widget.ScrollView scrollView
      , android.widget.TextView tvNoProgram
      , android.view.View v1
      , android.view.View v2) {
    // _localFieldCount is the number of observable fields the subclass watches; the base class
    // sizes its field-listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    // @NonNull is only an annotation: nothing here checks the arguments, so a null passed by a
    // subclass would be stored and fail only when that field is used.
    this.cbEarphone = cbEarphone;
    this.glDown = glDown;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.glUp = glUp;
    this.glVodDown = glVodDown;
    this.glVodLeft = glVodLeft;
    this.glVodRight = glVodRight;
    this.glVodUp = glVodUp;
    this.layoutEarphoneLoading = layoutEarphoneLoading;
    this.layoutInfo = layoutInfo;
    this.layoutMiddle = layoutMiddle;
    this.layoutRemoconContainer = layoutRemoconContainer;
    this.remoconArrowLayout = remoconArrowLayout;
    this.remoconArrowVodLayout = remoconArrowVodLayout;
    this.remoconBefore = remoconBefore;
    this.remoconBroadcastStations = remoconBroadcastStations;
    this.remoconChannelDown = remoconChannelDown;
    this.remoconChannelDownIv = remoconChannelDownIv;
    this.remoconChannelNo = remoconChannelNo;
    this.remoconChannelUp = remoconChannelUp;
    this.remoconChannelUpIv = remoconChannelUpIv;
    this.remoconClose = remoconClose;
    this.remoconHome = remoconHome;
    this.remoconInfoLayout = remoconInfoLayout;
    this.remoconInputChannel = remoconInputChannel;
    this.remoconInputCharacter = remoconInputCharacter;
    this.remoconInputSearch = remoconInputSearch;
    this.remoconLiveChart = remoconLiveChart;
    this.remoconMultiview = remoconMultiview;
    this.remoconMute = remoconMute;
    this.remoconNaviDown = remoconNaviDown;
    this.remoconNaviDownIv = remoconNaviDownIv;
    this.remoconNaviLeft = remoconNaviLeft;
    this.remoconNaviLeftIv = remoconNaviLeftIv;
    this.remoconNaviOk = remoconNaviOk;
    this.remoconNaviRight = remoconNaviRight;
    this.remoconNaviRightIv = remoconNaviRightIv;
    this.remoconNaviSkipLeftIv = remoconNaviSkipLeftIv;
    this.remoconNaviSkipRightIv = remoconNaviSkipRightIv;
    this.remoconNaviStop = remoconNaviStop;
    this.remoconNaviUp = remoconNaviUp;
    this.remoconNaviUpIv = remoconNaviUpIv;
    this.remoconNaviVodDownIv = remoconNaviVodDownIv;
    this.remoconNaviVodUpIv = remoconNaviVodUpIv;
    this.remoconOut = remoconOut;
    this.remoconPlayControlBack = remoconPlayControlBack;
    this.remoconPlayControlDown = remoconPlayControlDown;
    this.remoconPlayControlFoward = remoconPlayControlFoward;
    this.remoconPlayControlNext = remoconPlayControlNext;
    this.remoconPlayControlPrev = remoconPlayControlPrev;
    this.remoconPlayControlUp = remoconPlayControlUp;
    this.remoconProgressbar = remoconProgressbar;
    this.remoconRefresh = remoconRefresh;
    this.remoconRunningTime = remoconRunningTime;
    this.remoconStbPower = remoconStbPower;
    this.remoconTag = remoconTag;
    this.remoconTitle = remoconTitle;
    this.remoconVibration = remoconVibration;
    this.remoconVolumeDown = remoconVolumeDown;
    this.remoconVolumeDownIv = remoconVolumeDownIv;
    this.remoconVolumeUp = remoconVolumeUp;
    this.remoconVolumeUpIv = remoconVolumeUpIv;
    this.scrollView = scrollView;
    this.tvNoProgram = tvNoProgram;
    this.v1 = v1;
    this.v2 = v2;
  }

  /**
   * With attachToRoot true and a non-null root the inflated hierarchy is added to root; with
   * false, root only supplies layout parameters for the top view.
   */
  @NonNull
  public static RemoconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component, typed Object, goes straight to inflateInternal for binding adapters that need
   * it; the non-deprecated overload passes DataBindingUtil's default, which is null unless one was
   * set.
   */
  @NonNull
  @Deprecated
  public static RemoconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets inflateInternal inflate that resource and build the subclass that
    // matches it.
    return ViewDataBinding.<RemoconBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.remocon_activity_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters on the layout's top view
   * are not applied until the caller adds the view to a parent.
   */
  @NonNull
  public static RemoconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RemoconBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.remocon_activity_new, null, false, component);
  }

  /**
   * For a view already inflated from remocon_activity_new, this builds the binding over the
   * existing views instead of inflating new ones.
   */
  public static RemoconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoconBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding; the cast relies on the layout id selecting a
    // RemoconBinding subclass.
    return (RemoconBinding)bind(component, view, com.evtavik.smartrc.R.layout.remocon_activity_new);
  }
}
