/*
 * Abstract binding base holding references to the views of a result layout plus one bindable
 * InfantDevelopReportFragment. A subclass calls the protected constructor with every view already
 * found and passes them in a fixed parameter order. Each view is stored once in a public final
 * field, so code holding the binding reads views without looking them up by id. Every field except
 * glVertical is typed as plain View, so callers must cast to reach widget-specific methods. The
 * fragment lives in myFragment, and the subclass decides through setMyFragment what setting it
 * does.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.fragment.InfantDevelopReportFragment;

public abstract class MyResultBinding extends ViewDataBinding {
  @NonNull
  public final View allResultContainer;

  @NonNull
  public final View barJusticeAve;

  @NonNull
  public final View barJusticeChild;

  @NonNull
  public final View btnLanguageDevelop;

  @NonNull
  public final View btnLanguageDevelopResult;

  @NonNull
  public final View btnRecoContents;

  @NonNull
  public final View btnRecoDevelop;

  @NonNull
  public final View btnRecoDevelopResult;

  @NonNull
  public final View btnSelfBehaviorDevelop;

  @NonNull
  public final View btnSelfBehaviorDevelopResult;

  @NonNull
  public final View btnSocialDevelop;

  @NonNull
  public final View btnSocialDevelopResult;

  @NonNull
  public final View btnSportsDevlop;

  @NonNull
  public final View btnSportsDevlopResult;

  @NonNull
  public final View cnlDevelop;

  @NonNull
  public final View defaultResultContainer;

  @NonNull
  public final View detailResultContainer;

  @NonNull
  public final View exciseDevelop;

  /**
   * The only field typed more narrowly than View, so the argument in this position must be a
   * Guideline at compile time.
   */
  @NonNull
  public final Guideline glVertical;

  @NonNull
  public final View imageView11;

  @NonNull
  public final View imageView12;

  /**
   * Sorting by text puts imageView19 ahead of imageView2, and the constructor parameters keep that
   * same order.
   */
  @NonNull
  public final View imageView19;

  @NonNull
  public final View imageView2;

  @NonNull
  public final View imageView20;

  @NonNull
  public final View imageView21;

  @NonNull
  public final View imageView22;

  @NonNull
  public final View imageView23;

  @NonNull
  public final View ivBooks;

  @NonNull
  public final View ivMy2;

  @NonNull
  public final View linearLayout;

  @NonNull
  public final View relLayout;

  @NonNull
  public final View rightLine1;

  @NonNull
  public final View rightLine2;

  @NonNull
  public final View rightLine3;

  @NonNull
  public final View rightLine4;

  @NonNull
  public final View rightLine5;

  @NonNull
  public final View rlActionLayout;

  @NonNull
  public final View tvDevelopOtherTest;

  @NonNull
  public final View tvDevelopRetest;

  @NonNull
  public final View tvDevelopTest;

  @NonNull
  public final View tvItemDescription;

  @NonNull
  public final View tvLeft1;

  @NonNull
  public final View tvLeft2;

  @NonNull
  public final View tvLeft3;

  @NonNull
  public final View tvLeft4;

  @NonNull
  public final View tvLeft5;

  @NonNull
  public final View tvNonDataTitle;

  @NonNull
  public final View tvReadingDate;

  @NonNull
  public final View tvReadingDetailReport;

  @NonNull
  public final View tvReadingRetestCnt;

  @NonNull
  public final View tvReadingRetestText;

  @NonNull
  public final View tvTotalResult;

  @NonNull
  public final View vHoriLine;

  @NonNull
  public final View vVertLine;

  @NonNull
  public final View view3;

  @Bindable
  protected InfantDevelopReportFragment myFragment;

  /**
   * Takes 55 views after the three standard arguments. Because all but one share the type View,
   * swapping two arguments still compiles but stores the wrong views.
   */
  protected MyResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View allResultContainer, View barJusticeAve, View barJusticeChild, View btnLanguageDevelop,
      View btnLanguageDevelopResult, View btnRecoContents, View btnRecoDevelop,
      View btnRecoDevelopResult, View btnSelfBehaviorDevelop, View btnSelfBehaviorDevelopResult,
      View btnSocialDevelop, View btnSocialDevelopResult, View btnSportsDevlop,
      View btnSportsDevlopResult, View cnlDevelop, View defaultResultContainer,
      View detailResultContainer, View exciseDevelop, Guideline glVertical, View imageView11,
      View imageView12, View imageView19, View imageView2, View imageView20, View imageView21,
      View imageView22, View imageView23, View ivBooks, View ivMy2, View linearLayout,
      View relLayout, View rightLine1, View rightLine2, View rightLine3, View rightLine4,
      View rightLine5, View rlActionLayout, View tvDevelopOtherTest, View tvDevelopRetest,
      View tvDevelopTest, View tvItemDescription, View tvLeft1, View tvLeft2, View tvLeft3,
      View tvLeft4, View tvLeft5, View tvNonDataTitle, View tvReadingDate, View tvReadingDetailReport,
      View tvReadingRetestCnt, View tvReadingRetestText, View tvTotalResult, View vHoriLine,
      View vVertLine, View view3) {
    // The local field count comes from the subclass; this base registers no observed fields
    // itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.allResultContainer = allResultContainer;
    this.barJusticeAve = barJusticeAve;
    this.barJusticeChild = barJusticeChild;
    this.btnLanguageDevelop = btnLanguageDevelop;
    this.btnLanguageDevelopResult = btnLanguageDevelopResult;
    this.btnRecoContents = btnRecoContents;
    this.btnRecoDevelop = btnRecoDevelop;
    this.btnRecoDevelopResult = btnRecoDevelopResult;
    this.btnSelfBehaviorDevelop = btnSelfBehaviorDevelop;
    this.btnSelfBehaviorDevelopResult = btnSelfBehaviorDevelopResult;
    this.btnSocialDevelop = btnSocialDevelop;
    this.btnSocialDevelopResult = btnSocialDevelopResult;
    this.btnSportsDevlop = btnSportsDevlop;
    this.btnSportsDevlopResult = btnSportsDevlopResult;
    this.cnlDevelop = cnlDevelop;
    this.defaultResultContainer = defaultResultContainer;
    this.detailResultContainer = detailResultContainer;
    this.exciseDevelop = exciseDevelop;
    this.glVertical = glVertical;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView19 = imageView19;
    this.imageView2 = imageView2;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.ivBooks = ivBooks;
    this.ivMy2 = ivMy2;
    this.linearLayout = linearLayout;
    this.relLayout = relLayout;
    this.rightLine1 = rightLine1;
    this.rightLine2 = rightLine2;
    this.rightLine3 = rightLine3;
    this.rightLine4 = rightLine4;
    this.rightLine5 = rightLine5;
    this.rlActionLayout = rlActionLayout;
    this.tvDevelopOtherTest = tvDevelopOtherTest;
    this.tvDevelopRetest = tvDevelopRetest;
    this.tvDevelopTest = tvDevelopTest;
    this.tvItemDescription = tvItemDescription;
    this.tvLeft1 = tvLeft1;
    this.tvLeft2 = tvLeft2;
    this.tvLeft3 = tvLeft3;
    this.tvLeft4 = tvLeft4;
    this.tvLeft5 = tvLeft5;
    this.tvNonDataTitle = tvNonDataTitle;
    this.tvReadingDate = tvReadingDate;
    this.tvReadingDetailReport = tvReadingDetailReport;
    this.tvReadingRetestCnt = tvReadingRetestCnt;
    this.tvReadingRetestText = tvReadingRetestText;
    this.tvTotalResult = tvTotalResult;
    this.vHoriLine = vHoriLine;
    this.vVertLine = vVertLine;
    this.view3 = view3;
  }

  /**
   * Declared only; the subclass stores the value in myFragment and decides whether a rebind
   * follows.
   */
  public abstract void setMyFragment(@Nullable InfantDevelopReportFragment myFragment);
}
