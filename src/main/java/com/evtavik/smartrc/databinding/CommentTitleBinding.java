/*
 * Abstract binding base that keeps two views from a comment title layout and forwards the binding
 * component, root and local field count to ViewDataBinding; subclasses supply the views.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CommentTitleBinding extends ViewDataBinding {
  @NonNull
  public final View tvFavoriteVodTot;

  /**
   * Marked nullable, so callers must check it before use.
   */
  @Nullable
  public final TextView tvTitleComment;

  protected CommentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View tvFavoriteVodTot, TextView tvTitleComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFavoriteVodTot = tvFavoriteVodTot;
    this.tvTitleComment = tvTitleComment;
  }

}
