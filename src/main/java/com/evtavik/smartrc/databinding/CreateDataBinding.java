/*
 * Abstract binding for the fragment_zem_my_creative_observe layout that exposes thirty-nine views
 * of that layout as final fields and holds a CreativeObserveFragment in the bindable fragment
 * field. A subclass locates the views, passes them through the protected constructor and
 * implements setFragment, which is the only writer of fragment here; getFragment returns null
 * until it is called. The static inflate and bind overloads all pass this layout id to
 * ViewDataBinding.inflateInternal or bind. The shorter forms supply DataBindingUtil's default
 * component and delegate to the deprecated versions that take one explicitly.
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

public abstract class CreateDataBinding extends ViewDataBinding {
  /**
   * Every view field is typed as plain View, so code that needs widget-specific methods such as
   * setText must first cast to the actual widget class.
   */
  @NonNull
  public final android.view.View barJusticeAdult;

  @NonNull
  public final android.view.View barJusticeChild;

  @NonNull
  public final android.view.View barRecoAdult;

  @NonNull
  public final android.view.View barRecoChild;

  @NonNull
  public final android.view.View bottomLine;

  @NonNull
  public final android.view.View btnCreateRetest;

  @NonNull
  public final android.view.View btnCreativeDetail;

  @NonNull
  public final android.view.View btnRecoContents;

  @NonNull
  public final android.view.View cnlLeft;

  @NonNull
  public final android.view.View cnlRight;

  @NonNull
  public final android.view.View createDataContainer;

  @NonNull
  public final android.view.View detail3Contents;

  @NonNull
  public final android.view.View imageView2;

  @NonNull
  public final android.view.View leftLine1;

  @NonNull
  public final android.view.View leftLine2;

  @NonNull
  public final android.view.View leftLine3;

  @NonNull
  public final android.view.View leftLine4;

  @NonNull
  public final android.view.View leftLine5;

  @NonNull
  public final android.view.View llTopSpace;

  @NonNull
  public final android.view.View nonCreateDataContainer;

  @NonNull
  public final android.view.View rightLine1;

  @NonNull
  public final android.view.View rightLine2;

  @NonNull
  public final android.view.View rightLine3;

  @NonNull
  public final android.view.View rightLine4;

  @NonNull
  public final android.view.View rightLine5;

  @NonNull
  public final android.view.View rightSideLine;

  @NonNull
  public final android.view.View textView6;

  @NonNull
  public final android.view.View textView7;

  @NonNull
  public final android.view.View tvCreateObserveDate;

  @NonNull
  public final android.view.View tvCreateRetestCnt;

  @NonNull
  public final android.view.View tvCreateRetestText;

  @NonNull
  public final android.view.View tvCreateTest;

  @NonNull
  public final android.view.View tvCreateTotalResult;

  @NonNull
  public final android.view.View tvLeftTitle;

  @NonNull
  public final android.view.View tvNonDataTitle;

  @NonNull
  public final android.view.View tvRightTitle;

  @NonNull
  public final android.view.View view2;

  @NonNull
  public final android.view.View view3;

  @NonNull
  public final android.view.View view5;

  @Bindable
  protected com.evtavik.smartrc.zemkids.my.fragment.CreativeObserveFragment fragment;

  /**
   * The thirty-nine views must arrive in the exact parameter order below, since each is stored by
   * position; a subclass that swaps two arguments silently points the fields at the wrong views.
   */
  protected CreateDataBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View barJusticeAdult
      , android.view.View barJusticeChild
      , android.view.View barRecoAdult
      , android.view.View barRecoChild
      , android.view.View bottomLine
      , android.view.View btnCreateRetest
      , android.view.View btnCreativeDetail
      , android.view.View btnRecoContents
      , android.view.View cnlLeft
      , android.view.View cnlRight
      , android.view.View createDataContainer
      , android.view.View detail3Contents
      , android.view.View imageView2
      , android.view.View leftLine1
      , android.view.View leftLine2
      , android.view.View leftLine3
      , android.view.View leftLine4
      , android.view.View leftLine5
      , android.view.View llTopSpace
      , android.view.View nonCreateDataContainer
      , android.view.View rightLine1
      , android.view.View rightLine2
      , android.view.View rightLine3
      , android.view.View rightLine4
      , android.view.View rightLine5
      , android.view.View rightSideLine
      , android.view.View textView6
      , android.view.View textView7
      , android.view.View tvCreateObserveDate
      , android.view.View tvCreateRetestCnt
      , android.view.View tvCreateRetestText
      , android.view.View tvCreateTest
      , android.view.View tvCreateTotalResult
      , android.view.View tvLeftTitle
      , android.view.View tvNonDataTitle
      , android.view.View tvRightTitle
      , android.view.View view2
      , android.view.View view3
      , android.view.View view5) {
    // The parent constructor records the root and the local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barJusticeAdult = barJusticeAdult;
    this.barJusticeChild = barJusticeChild;
    this.barRecoAdult = barRecoAdult;
    this.barRecoChild = barRecoChild;
    this.bottomLine = bottomLine;
    this.btnCreateRetest = btnCreateRetest;
    this.btnCreativeDetail = btnCreativeDetail;
    this.btnRecoContents = btnRecoContents;
    this.cnlLeft = cnlLeft;
    this.cnlRight = cnlRight;
    this.createDataContainer = createDataContainer;
    this.detail3Contents = detail3Contents;
    this.imageView2 = imageView2;
    this.leftLine1 = leftLine1;
    this.leftLine2 = leftLine2;
    this.leftLine3 = leftLine3;
    this.leftLine4 = leftLine4;
    this.leftLine5 = leftLine5;
    this.llTopSpace = llTopSpace;
    this.nonCreateDataContainer = nonCreateDataContainer;
    this.rightLine1 = rightLine1;
    this.rightLine2 = rightLine2;
    this.rightLine3 = rightLine3;
    this.rightLine4 = rightLine4;
    this.rightLine5 = rightLine5;
    this.rightSideLine = rightSideLine;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvCreateObserveDate = tvCreateObserveDate;
    this.tvCreateRetestCnt = tvCreateRetestCnt;
    this.tvCreateRetestText = tvCreateRetestText;
    this.tvCreateTest = tvCreateTest;
    this.tvCreateTotalResult = tvCreateTotalResult;
    this.tvLeftTitle = tvLeftTitle;
    this.tvNonDataTitle = tvNonDataTitle;
    this.tvRightTitle = tvRightTitle;
    this.view2 = view2;
    this.view3 = view3;
    this.view5 = view5;
  }

  /**
   * Implementations are expected to store the fragment, mark the binding dirty and request a
   * rebind, so that getFragment and later binding passes see the new value.
   */
  public abstract void setFragment(@Nullable com.evtavik.smartrc.zemkids.my.fragment.CreativeObserveFragment fragment);

  @Nullable
  public com.evtavik.smartrc.zemkids.my.fragment.CreativeObserveFragment getFragment() {
    return fragment;
  }

  @NonNull
  public static CreateDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so any binding adapters set globally apply to
    // this inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root joins the given parent immediately; with
    // false the parent only supplies layout params and the caller adds getRoot() later.
    return ViewDataBinding.<CreateDataBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_my_creative_observe, root, attachToRoot, component);
  }

  @NonNull
  public static CreateDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is involved, so the returned root has no container layout params and is attached
    // to nothing.
    return ViewDataBinding.<CreateDataBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_zem_my_creative_observe, null, false, component);
  }

  public static CreateDataBinding bind(@NonNull View view) {
    // Convenience form for a view already inflated from this layout, using DataBindingUtil's
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the given view, creating it if needed, cast to this type because the
    // layout id resolves to a CreateDataBinding subclass.
    return (CreateDataBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_zem_my_creative_observe);
  }
}
