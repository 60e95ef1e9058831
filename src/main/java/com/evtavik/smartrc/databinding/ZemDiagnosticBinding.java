/*
 * Declares the view references and the bindable activity for a diagnostic layout and leaves
 * variable handling to subclasses. A subclass constructor passes every view to the protected
 * constructor, which stores each one in a public final field for direct access. Subclasses also
 * supply setActivity to store the activity. Apart from activity, every field is fixed once the
 * constructor returns.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity;

public abstract class ZemDiagnosticBinding extends ViewDataBinding {
  /**
   * Most fields are typed as plain View, so any type-specific call needs a cast, and that cast
   * throws ClassCastException if the layout's view is of another type.
   */
  @NonNull
  public final View btExit;

  @NonNull
  public final View clBarContainer;

  @NonNull
  public final View diagnosticContainer;

  @Nullable
  public final RelativeLayout diagnosticMain;

  @NonNull
  public final View enImgTitleBack;

  @NonNull
  public final View enLayoutTitle;

  @NonNull
  public final View enTvTitle;

  @NonNull
  public final View engLevSelectContainer;

  @NonNull
  public final View imageviews1;

  @NonNull
  public final View imageviews2;

  @NonNull
  public final View imageviews3;

  @NonNull
  public final View imgAnswer1;

  @NonNull
  public final View imgAnswer2;

  @NonNull
  public final View imgAnswer3;

  @NonNull
  public final View imgAudio;

  @NonNull
  public final View imgExit;

  @NonNull
  public final View imgNextStep;

  @NonNull
  public final View imgPreStep;

  @NonNull
  public final View imgQuestion;

  @NonNull
  public final View imgTitleBack2;

  @NonNull
  public final View layoutAnswer;

  @NonNull
  public final View layoutAnswer1;

  @NonNull
  public final View layoutAnswer2;

  @NonNull
  public final View layoutAnswer3;

  @NonNull
  public final View layoutAudio;

  @NonNull
  public final View layoutBottom;

  @NonNull
  public final View layoutComment;

  @NonNull
  public final View layoutLevelContainer;

  @NonNull
  public final View layoutTitle;

  @NonNull
  public final View sbCurrStep;

  @NonNull
  public final View sbCurrStepBack;

  @NonNull
  public final View textviews1;

  @NonNull
  public final View textviews2;

  @NonNull
  public final View textviews3;

  @NonNull
  public final View tvAudio;

  @NonNull
  public final View tvCheckText;

  @NonNull
  public final View tvCreateTarget;

  @NonNull
  public final View tvCurrStep;

  @NonNull
  public final View tvDesc;

  @NonNull
  public final View tvLevel12;

  @NonNull
  public final View tvLevel34;

  @NonNull
  public final View tvLevel56;

  @NonNull
  public final View tvLevelTitle;

  @NonNull
  public final View tvTitle;

  @NonNull
  public final View zemQuizResult;

  /**
   * Starts as null; because it is protected, only subclasses and code in this package can set it.
   */
  @Bindable
  protected ZemDiagnosticActivity activity;

  protected ZemDiagnosticBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btExit, View clBarContainer, View diagnosticContainer, RelativeLayout diagnosticMain,
      View enImgTitleBack, View enLayoutTitle, View enTvTitle, View engLevSelectContainer,
      View imageviews1, View imageviews2, View imageviews3, View imgAnswer1, View imgAnswer2,
      View imgAnswer3, View imgAudio, View imgExit, View imgNextStep, View imgPreStep,
      View imgQuestion, View imgTitleBack2, View layoutAnswer, View layoutAnswer1,
      View layoutAnswer2, View layoutAnswer3, View layoutAudio, View layoutBottom,
      View layoutComment, View layoutLevelContainer, View layoutTitle, View sbCurrStep,
      View sbCurrStepBack, View textviews1, View textviews2, View textviews3, View tvAudio,
      View tvCheckText, View tvCreateTarget, View tvCurrStep, View tvDesc, View tvLevel12,
      View tvLevel34, View tvLevel56, View tvLevelTitle, View tvTitle, View zemQuizResult) {
    // The base constructor runs first, so every field below is still null while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored without a check; the @NonNull marks are not enforced, so a null
    // argument stays null.
    this.btExit = btExit;
    this.clBarContainer = clBarContainer;
    this.diagnosticContainer = diagnosticContainer;
    this.diagnosticMain = diagnosticMain;
    this.enImgTitleBack = enImgTitleBack;
    this.enLayoutTitle = enLayoutTitle;
    this.enTvTitle = enTvTitle;
    this.engLevSelectContainer = engLevSelectContainer;
    this.imageviews1 = imageviews1;
    this.imageviews2 = imageviews2;
    this.imageviews3 = imageviews3;
    this.imgAnswer1 = imgAnswer1;
    this.imgAnswer2 = imgAnswer2;
    this.imgAnswer3 = imgAnswer3;
    this.imgAudio = imgAudio;
    this.imgExit = imgExit;
    this.imgNextStep = imgNextStep;
    this.imgPreStep = imgPreStep;
    this.imgQuestion = imgQuestion;
    this.imgTitleBack2 = imgTitleBack2;
    this.layoutAnswer = layoutAnswer;
    this.layoutAnswer1 = layoutAnswer1;
    this.layoutAnswer2 = layoutAnswer2;
    this.layoutAnswer3 = layoutAnswer3;
    this.layoutAudio = layoutAudio;
    this.layoutBottom = layoutBottom;
    this.layoutComment = layoutComment;
    this.layoutLevelContainer = layoutLevelContainer;
    this.layoutTitle = layoutTitle;
    this.sbCurrStep = sbCurrStep;
    this.sbCurrStepBack = sbCurrStepBack;
    this.textviews1 = textviews1;
    this.textviews2 = textviews2;
    this.textviews3 = textviews3;
    this.tvAudio = tvAudio;
    this.tvCheckText = tvCheckText;
    this.tvCreateTarget = tvCreateTarget;
    this.tvCurrStep = tvCurrStep;
    this.tvDesc = tvDesc;
    this.tvLevel12 = tvLevel12;
    this.tvLevel34 = tvLevel34;
    this.tvLevel56 = tvLevel56;
    this.tvLevelTitle = tvLevelTitle;
    this.tvTitle = tvTitle;
    this.zemQuizResult = zemQuizResult;
  }

  /**
   * This method is abstract, so each binding decides what storing the activity triggers. In the
   * bindings above, the matching setter sets a dirty bit, announces the change with
   * notifyPropertyChanged and requests a rebind.
   */
  public abstract void setActivity(@Nullable ZemDiagnosticActivity activity);
}
