/*
 * Abstract holder for a titled list. The constructor stores the list, the title container and the
 * title label as plain View references, so callers must cast them to their concrete widget types
 * before using widget methods.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerTitleBinding6 extends ViewDataBinding {
  @NonNull
  public final View recyclerView;
  @NonNull
  public final View rlTitle;
  @NonNull
  public final View tvTitle;

  protected RecyclerTitleBinding6(Object _bindingComponent, View _root, int _localFieldCount
      , View recyclerView
      , View rlTitle
      , View tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

}
