/*
 * Abstract binding for a search result VOD item that holds its badge, thumbnail, text views and
 * two ConstraintLayout roots, plus a bindable SearchViewModel that this class neither sets nor
 * returns.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public abstract class SearchVodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adultBadge;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout vodTseqImageRoot;

  @NonNull
  public final ConstraintLayout vodTseqRoot;

  /**
   * Holds null unless a subclass assigns it.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Parameter names differ from the field names: adult fills adultBadge, image fills thumbnail,
   * info fills infoText and title fills titleText.
   */
  protected SearchVodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adult, ImageView image, TextView info, TextView title,
      ConstraintLayout vodTseqImageRoot, ConstraintLayout vodTseqRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adultBadge = adult;
    this.thumbnail = image;
    this.infoText = info;
    this.titleText = title;
    this.vodTseqImageRoot = vodTseqImageRoot;
    this.vodTseqRoot = vodTseqRoot;
  }
}
