/*
 * Stores an image view, a TabletRelativeLayout and two text views that a subclass maps from the
 * inflated layout. Unlike the other bindings here, it declares no model variable, so its views
 * change only through code that holds these fields.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.ui.TabletRelativeLayout;

public abstract class TabletCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TabletRelativeLayout rlBtnArea;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  protected TabletCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent, TabletRelativeLayout rlBtnArea, TextView tvSubTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.rlBtnArea = rlBtnArea;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }
}
