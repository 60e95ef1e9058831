/*
 * Abstract holder for an event item's view references. The constructor passes the binding
 * component, root and local field count up to ViewDataBinding and copies each remaining argument
 * into the public final field of the same name, so subclasses must supply the views in parameter
 * order.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.ui.TabletImageView;

public abstract class EventItemBinding extends ViewDataBinding {
  @NonNull
  public final View body;

  @NonNull
  public final View iv19flag;

  @Nullable
  public final TabletImageView ivEvent;

  @NonNull
  public final View ivFlag;

  @NonNull
  public final View ivGradation;

  @NonNull
  public final View ivImage;

  @NonNull
  public final View ivPpmIcon;

  @NonNull
  public final View llIconContainer;

  @NonNull
  public final View tvDesc;

  @NonNull
  public final View tvGrade;

  @NonNull
  public final View tvPercent;

  @NonNull
  public final View tvPrice;

  @NonNull
  public final View tvTitle;

  @NonNull
  public final View tvWatcha;

  /**
   * Adding a view means adding a field and a parameter at the matching position.
   */
  protected EventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View body, View iv19flag, TabletImageView ivEvent, View ivFlag, View ivGradation,
      View ivImage, View ivPpmIcon, View llIconContainer, View tvDesc, View tvGrade,
      View tvPercent, View tvPrice, View tvTitle, View tvWatcha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.iv19flag = iv19flag;
    this.ivEvent = ivEvent;
    this.ivFlag = ivFlag;
    this.ivGradation = ivGradation;
    this.ivImage = ivImage;
    this.ivPpmIcon = ivPpmIcon;
    this.llIconContainer = llIconContainer;
    this.tvDesc = tvDesc;
    this.tvGrade = tvGrade;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvWatcha = tvWatcha;
  }
}
