/*
 * Holds final references to a title dialog's two image views and its title text view. A concrete
 * subclass supplies them once through the protected constructor, and the root view and field count
 * are passed on to ViewDataBinding.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogContainer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvTitleValue;

  protected DialogTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialogContainer, ImageView ivBackground, TextView tvTitleValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContainer = dialogContainer;
    this.ivBackground = ivBackground;
    this.tvTitleValue = tvTitleValue;
  }
}
