/*
 * Abstract holder exposing a ConstraintLayout body and one TextView from a single layout as public
 * final fields.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Both views are stored once as given; the first three arguments go to ViewDataBinding
   * unchanged.
   */
  protected LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout body, TextView tvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.tvLanguage = tvLanguage;
  }
}
