/*
 * Subclasses hand every view of the people info layout to the constructor, which keeps each one in
 * a public final field for callers to use directly. viewModel is the single bindable variable,
 * protected so subclasses can read it when they bind. No setter or binding logic is declared here.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.people.viewmodel.PeopleViewModel;

/**
 * Abstract base holding the views of the people info layout and its PeopleViewModel variable.
 * Subclasses do the actual binding.
 */
public abstract class PeopleInfoBinding4 extends ViewDataBinding {
  /**
   * Award, birth and debut each form a row of four views: a label TextView, a divider, a
   * ConstraintLayout root and a value TextView.
   */
  @NonNull
  public final TextView awardText;

  @NonNull
  public final View awardDivider;

  @NonNull
  public final ConstraintLayout awardRoot;

  @NonNull
  public final TextView awardValueText;

  @NonNull
  public final TextView birthText;

  @NonNull
  public final View birthDivider;

  @NonNull
  public final ConstraintLayout birthRoot;

  @NonNull
  public final TextView birthValueText;

  @NonNull
  public final TextView debutText;

  @NonNull
  public final View debutDivider;

  @NonNull
  public final ConstraintLayout debutRoot;

  @NonNull
  public final TextView debutValueText;

  /**
   * divider and imageView are single views outside the three rows, as are the image root, job and
   * name texts, and the two info roots below.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout imageRoot;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout peopleInfoDetailRoot;

  @NonNull
  public final ConstraintLayout peopleInfoRoot;

  @Bindable
  protected PeopleViewModel viewModel;

  /**
   * Subclasses must pass views in exactly this parameter order. _localFieldCount, the number of
   * observable fields the subclass watches, goes straight to ViewDataBinding.
   */
  protected PeopleInfoBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView awardText, View awardDivider, ConstraintLayout awardRoot, TextView awardValueText,
      TextView birthText, View birthDivider, ConstraintLayout birthRoot, TextView birthValueText,
      TextView debutText, View debutDivider, ConstraintLayout debutRoot, TextView debutValueText,
      View divider, ImageView imageView, ConstraintLayout imageRoot, TextView jobText,
      TextView nameText, ConstraintLayout peopleInfoDetailRoot, ConstraintLayout peopleInfoRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardText = awardText;
    this.awardDivider = awardDivider;
    this.awardRoot = awardRoot;
    this.awardValueText = awardValueText;
    this.birthText = birthText;
    this.birthDivider = birthDivider;
    this.birthRoot = birthRoot;
    this.birthValueText = birthValueText;
    this.debutText = debutText;
    this.debutDivider = debutDivider;
    this.debutRoot = debutRoot;
    this.debutValueText = debutValueText;
    this.divider = divider;
    this.imageView = imageView;
    this.imageRoot = imageRoot;
    this.jobText = jobText;
    this.nameText = nameText;
    this.peopleInfoDetailRoot = peopleInfoDetailRoot;
    this.peopleInfoRoot = peopleInfoRoot;
  }
}
