/*
 * Holds typed references to a dialog layout's icon view and its message and title text views, so
 * callers can fill the dialog without looking views up by id; a concrete subclass supplies the
 * views.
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

public abstract class CommonDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View icon;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The views must already be resolved when this runs, because the fields are final and are set
   * once, after ViewDataBinding has taken the component, root and observed-field count.
   */
  protected CommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View icon
      , android.widget.TextView tvMessage
      , android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

}
