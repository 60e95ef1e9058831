/*
 * Holds typed references to a ConstraintLayout body and a text view, which a concrete subclass
 * supplies; no inflate or bind helpers are offered here.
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

public abstract class ContentTextBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;

  @NonNull
  public final android.widget.TextView tvText;

  /**
   * Both views are final and set once, after the superclass has stored the component, root and
   * field count.
   */
  protected ContentTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout bodyLayout
      , android.widget.TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.tvText = tvText;
  }

}
