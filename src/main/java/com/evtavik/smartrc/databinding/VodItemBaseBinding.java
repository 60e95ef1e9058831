/*
 * Holds twelve child views of an item layout as final View fields, each assigned once by the
 * constructor. Unlike most bindings here, it has no inflate or bind factories and no variables.
 * Only a subclass that supplies every view can produce an instance. Callers must cast a field
 * before using widget-specific methods.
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

public abstract class VodItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View clRoot;

  @NonNull
  public final android.view.View clThumbnail;

  @NonNull
  public final android.view.View ivCaptionFlag;

  @NonNull
  public final android.view.View ivPlay;

  @NonNull
  public final android.view.View ivPpmBadge;

  @NonNull
  public final android.view.View ivThumbnail;

  @NonNull
  public final android.view.View pbBar;

  @NonNull
  public final android.view.View rlTitle;

  @NonNull
  public final android.view.View tvDetailTitle;

  @NonNull
  public final android.view.View tvPrice;

  @NonNull
  public final android.view.View tvTitle;

  @NonNull
  public final android.view.View vGradation;

  /**
   * Every parameter has type View, so the compiler cannot catch two views passed in swapped
   * positions; subclasses must follow this order exactly.
   */
  protected VodItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View clRoot
      , android.view.View clThumbnail
      , android.view.View ivCaptionFlag
      , android.view.View ivPlay
      , android.view.View ivPpmBadge
      , android.view.View ivThumbnail
      , android.view.View pbBar
      , android.view.View rlTitle
      , android.view.View tvDetailTitle
      , android.view.View tvPrice
      , android.view.View tvTitle
      , android.view.View vGradation) {
    // The base constructor runs first; the fields are filled only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.clThumbnail = clThumbnail;
    this.ivCaptionFlag = ivCaptionFlag;
    this.ivPlay = ivPlay;
    this.ivPpmBadge = ivPpmBadge;
    this.ivThumbnail = ivThumbnail;
    this.pbBar = pbBar;
    this.rlTitle = rlTitle;
    this.tvDetailTitle = tvDetailTitle;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.vGradation = vGradation;
  }

}
