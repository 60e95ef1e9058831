/*
 * Keeps six typed child views of an item layout, set once by the constructor, and a protected
 * bindable SearchViewModel. No getter, setter, inflate factory or bind factory is declared. As a
 * result, the view model is reached only from subclasses, and instances are created only through
 * them.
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
import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public abstract class VodTseqBinding extends ViewDataBinding {
  /**
   * Has no initializer, so it stays null until a subclass assigns it.
   */
  @Bindable
  protected SearchViewModel searchViewModel;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView info;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView vodTseqImageFrame;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vodTseqImageRoot;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vodTseqRoot;

  /**
   * The views arrive by position; image and vodTseqImageFrame are both ImageViews, so their order
   * matters.
   */
  protected VodTseqBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView image
      , android.widget.TextView info
      , android.widget.TextView title
      , android.widget.ImageView vodTseqImageFrame
      , androidx.constraintlayout.widget.ConstraintLayout vodTseqImageRoot
      , androidx.constraintlayout.widget.ConstraintLayout vodTseqRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.info = info;
    this.title = title;
    this.vodTseqImageFrame = vodTseqImageFrame;
    this.vodTseqImageRoot = vodTseqImageRoot;
    this.vodTseqRoot = vodTseqRoot;
  }

}
