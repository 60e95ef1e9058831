/*
 * Holds a confirm button, a divider and four text views of a dialog layout, plus a bindable
 * PermissionCheckDialog model. The constructor stores the views that a subclass maps, and that
 * subclass implements setModel.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.intro.PermissionCheckDialog;

public abstract class PermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPermissionDesc;

  @NonNull
  public final TextView tvPermissionName;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PermissionCheckDialog model;

  /**
   * The four TextView parameters share a type, so a reordered call would still compile but bind
   * the wrong text views.
   */
  protected PermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, View divider, TextView tvMessage, TextView tvPermissionDesc,
      TextView tvPermissionName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.tvMessage = tvMessage;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvPermissionName = tvPermissionName;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable PermissionCheckDialog model);
}
