/*
 * Abstract holder exposing a ConstraintLayout and a TextView of one layout as public final fields,
 * set once by a subclass.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bodyUnSelected;

  @NonNull
  public final TextView tvMenuNameUnSelected;

  /**
   * Stores both views as given; the leading three arguments are passed straight to
   * ViewDataBinding.
   */
  protected MenuItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bodyUnSelected, TextView tvMenuNameUnSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyUnSelected = bodyUnSelected;
    this.tvMenuNameUnSelected = tvMenuNameUnSelected;
  }
}
