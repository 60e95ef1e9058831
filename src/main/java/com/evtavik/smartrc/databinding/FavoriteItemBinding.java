/*
 * Abstract holder for five views of an item layout (ivAdult, ivFavoriteBadge, ivFavoritePoster,
 * ivFavoriteStar and mainView), each set once in the constructor and exposed as a public final
 * field.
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

public abstract class FavoriteItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View ivAdult;

  @NonNull
  public final android.view.View ivFavoriteBadge;

  @NonNull
  public final android.view.View ivFavoritePoster;

  @NonNull
  public final android.view.View ivFavoriteStar;

  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout mainView;

  protected FavoriteItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View ivAdult
      , android.view.View ivFavoriteBadge
      , android.view.View ivFavoritePoster
      , android.view.View ivFavoriteStar
      , androidx.constraintlayout.widget.ConstraintLayout mainView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdult = ivAdult;
    this.ivFavoriteBadge = ivFavoriteBadge;
    this.ivFavoritePoster = ivFavoritePoster;
    this.ivFavoriteStar = ivFavoriteStar;
    this.mainView = mainView;
  }

}
