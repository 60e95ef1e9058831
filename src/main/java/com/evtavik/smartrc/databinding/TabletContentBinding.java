/*
 * Abstract holder exposing an ImageView, a TabletRelativeLayout and two TextViews of one layout as
 * public final fields.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.ui.TabletRelativeLayout;

public abstract class TabletContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TabletRelativeLayout rlBtnArea;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the four views as given; the leading three arguments go to ViewDataBinding.
   */
  protected TabletContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent, TabletRelativeLayout rlBtnArea, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.rlBtnArea = rlBtnArea;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }
}
