/*
 * Holds the nine views of a program list item, given by a subclass constructor, as public final
 * fields for callers to read and fill. It declares no variables and no binding logic.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.ui.ThumbnailView;

public abstract class ProgramItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ThumbnailView thumbnail;

  @NonNull
  public final ImageView ppmIcon;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final TextView runningTime;

  /**
   * Parameters are stored under shorter names: body becomes container, ivImage becomes thumbnail,
   * and the other tv and iv prefixes are dropped. Because several arguments share a type, a change
   * in argument order would silently store views under the wrong fields.
   */
  protected ProgramItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout body, ImageView ivFlag, ThumbnailView ivImage, ImageView ivPpmIcon,
      LinearLayout llTitleContainer, TextView tvContentTitle, TextView tvPrice, TextView tvProgramTitle,
      TextView tvRunningTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = body;
    this.flag = ivFlag;
    this.thumbnail = ivImage;
    this.ppmIcon = ivPpmIcon;
    this.titleContainer = llTitleContainer;
    this.contentTitle = tvContentTitle;
    this.price = tvPrice;
    this.programTitle = tvProgramTitle;
    this.runningTime = tvRunningTime;
  }
}
