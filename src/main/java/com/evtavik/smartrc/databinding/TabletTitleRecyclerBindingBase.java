/*
 * Abstract base holding four views typed only as View, each set once by the protected constructor
 * and kept in a final field. It declares no inflate or bind methods and no variables, so a
 * subclass must locate the views and pass them in.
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

public abstract class TabletTitleRecyclerBindingBase extends ViewDataBinding {
  @NonNull
  public final android.view.View btViewAll;

  @NonNull
  public final android.view.View recyclerView;

  @NonNull
  public final android.view.View rlTitle;

  @NonNull
  public final android.view.View tvTitle;

  /**
   * All four parameters are plain View, so passing them in another order compiles and silently
   * puts a view in the wrong field.
   */
  protected TabletTitleRecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View btViewAll
      , android.view.View recyclerView
      , android.view.View rlTitle
      , android.view.View tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btViewAll = btViewAll;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

}
