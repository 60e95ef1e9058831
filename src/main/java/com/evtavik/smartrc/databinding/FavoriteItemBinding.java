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
  public final android.view.View mainView;

  @NonNull
  public final android.view.View ivFavoriteBadge;

  @NonNull
  public final android.view.View ivFavoritePoster;

  @NonNull
  public final android.view.View ivFavoriteStar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout view0;

  protected FavoriteItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View mainView
      , android.view.View ivFavoriteBadge
      , android.view.View ivFavoritePoster
      , android.view.View ivFavoriteStar
      , androidx.constraintlayout.widget.ConstraintLayout view0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainView = mainView;
    this.ivFavoriteBadge = ivFavoriteBadge;
    this.ivFavoritePoster = ivFavoritePoster;
    this.ivFavoriteStar = ivFavoriteStar;
    this.view0 = view0;
  }

}
