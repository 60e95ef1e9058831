/*
 * Holds typed references to the views of the voice search layout, set once by a subclass through
 * the protected constructor. There is no bindable variable and no binding logic here.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VoiceSearchBinding4 extends ViewDataBinding {
  /**
   * The two guideline fields are typed only as View. The others carry their widget types, so
   * callers can use ImageView, TextView and ConstraintLayout methods without casting.
   */
  @NonNull
  public final View bottomGuideline;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivRecognizingView;

  @NonNull
  public final ImageView ivSpeechingView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final View topGuideline;

  @NonNull
  public final TextView voiceSearchState;

  @NonNull
  public final TextView voiceSearchTitle;

  /**
   * Arguments are stored in the fields of the same names. Nothing here checks that they are
   * non-null.
   */
  protected VoiceSearchBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomGuideline, ImageView btnClose, ImageView ivRecognizingView,
      ImageView ivSpeechingView, ConstraintLayout mainLayout, View topGuideline,
      TextView voiceSearchState, TextView voiceSearchTitle) {
    // The base constructor runs first, receiving the observed-field count from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.btnClose = btnClose;
    this.ivRecognizingView = ivRecognizingView;
    this.ivSpeechingView = ivSpeechingView;
    this.mainLayout = mainLayout;
    this.topGuideline = topGuideline;
    this.voiceSearchState = voiceSearchState;
    this.voiceSearchTitle = voiceSearchTitle;
  }
}
