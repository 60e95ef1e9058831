/*
 * Gives typed access to the views of the view_media_rating layout. These are seven numbered level
 * entries, each held as a View and a TextView with matching suffixes, plus background, body,
 * notice header, watch level and several text fields. No @Bindable variable or setter is declared,
 * so the class only exposes views and carries no view-model state. All inflate overloads pass
 * R.layout.view_media_rating to inflateInternal, and both bind overloads pass it to the base bind.
 * All the fields are final and set only in the constructor.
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

public abstract class MediaRatingBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bg;

  @NonNull
  public final android.widget.FrameLayout body;

  @NonNull
  public final android.view.View lv1Subject;

  @NonNull
  public final android.view.View lv2Sexuality;

  @NonNull
  public final android.view.View lv3Violence;

  @NonNull
  public final android.view.View lv4Script;

  @NonNull
  public final android.view.View lv5Horror;

  @NonNull
  public final android.view.View lv6Drug;

  @NonNull
  public final android.view.View lv7RiskOfCopycat;

  @NonNull
  public final android.view.View noticeHeader;

  @NonNull
  public final android.widget.TextView tvBroadcastDate;

  @NonNull
  public final android.widget.TextView tvClassNumber;

  @NonNull
  public final android.widget.TextView tvLv1Subject;

  @NonNull
  public final android.widget.TextView tvLv2Sexuality;

  @NonNull
  public final android.widget.TextView tvLv3Violence;

  @NonNull
  public final android.widget.TextView tvLv4Script;

  @NonNull
  public final android.widget.TextView tvLv5Horror;

  @NonNull
  public final android.widget.TextView tvLv6Drug;

  @NonNull
  public final android.widget.TextView tvLv7RiskOfCopycat;

  @NonNull
  public final android.widget.TextView tvNotice;

  @NonNull
  public final android.widget.TextView tvProduction;

  @NonNull
  public final android.view.View watchLevel;

  /**
   * The View list lv1Subject to lv7RiskOfCopycat and the TextView list tvLv1Subject to
   * tvLv7RiskOfCopycat use the same numbering, which keeps each pair aligned. Two TextView
   * parameters swapped by a caller would still compile and put text into the wrong row.
   */
  protected MediaRatingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View bg
      , android.widget.FrameLayout body
      , android.view.View lv1Subject
      , android.view.View lv2Sexuality
      , android.view.View lv3Violence
      , android.view.View lv4Script
      , android.view.View lv5Horror
      , android.view.View lv6Drug
      , android.view.View lv7RiskOfCopycat
      , android.view.View noticeHeader
      , android.widget.TextView tvBroadcastDate
      , android.widget.TextView tvClassNumber
      , android.widget.TextView tvLv1Subject
      , android.widget.TextView tvLv2Sexuality
      , android.widget.TextView tvLv3Violence
      , android.widget.TextView tvLv4Script
      , android.widget.TextView tvLv5Horror
      , android.widget.TextView tvLv6Drug
      , android.widget.TextView tvLv7RiskOfCopycat
      , android.widget.TextView tvNotice
      , android.widget.TextView tvProduction
      , android.view.View watchLevel) {
    // No observable fields are involved here, so _localFieldCount is passed straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.body = body;
    this.lv1Subject = lv1Subject;
    this.lv2Sexuality = lv2Sexuality;
    this.lv3Violence = lv3Violence;
    this.lv4Script = lv4Script;
    this.lv5Horror = lv5Horror;
    this.lv6Drug = lv6Drug;
    this.lv7RiskOfCopycat = lv7RiskOfCopycat;
    this.noticeHeader = noticeHeader;
    this.tvBroadcastDate = tvBroadcastDate;
    this.tvClassNumber = tvClassNumber;
    this.tvLv1Subject = tvLv1Subject;
    this.tvLv2Sexuality = tvLv2Sexuality;
    this.tvLv3Violence = tvLv3Violence;
    this.tvLv4Script = tvLv4Script;
    this.tvLv5Horror = tvLv5Horror;
    this.tvLv6Drug = tvLv6Drug;
    this.tvLv7RiskOfCopycat = tvLv7RiskOfCopycat;
    this.tvNotice = tvNotice;
    this.tvProduction = tvProduction;
    this.watchLevel = watchLevel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, root only provides layout
   * parameters.
   */
  @NonNull
  public static MediaRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form is the one the other inflate overloads funnel into, and it fixes the
    // layout id.
    return ViewDataBinding.<MediaRatingBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_media_rating, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must attach the returned
   * root itself.
   */
  @NonNull
  public static MediaRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MediaRatingBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.view_media_rating, null, false, component);
  }

  /**
   * Attaches to an existing view tree, which must have been inflated from view_media_rating for
   * the cast to succeed.
   */
  public static MediaRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaRatingBinding bind(@NonNull View view, @Nullable Object component) {
    return (MediaRatingBinding)bind(component, view, com.evtavik.smartrc.R.layout.view_media_rating);
  }
}
