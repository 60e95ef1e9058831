/*
 * Holds typed references to the views of a terms dialog layout: a title, a sub-message, four
 * numbered messages (three of them with sub-lines), the terms and button containers, and left and
 * right buttons. Instances come from the static helpers. The inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads attach to a view already
 * inflated from that layout. A subclass supplies the constructor arguments. Overloads without a
 * component argument fall back to DataBindingUtil's default component.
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

public abstract class TermsDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnLeft;

  @NonNull
  public final android.widget.Button btnRight;

  @NonNull
  public final android.widget.LinearLayout buttonsContainer;

  @NonNull
  public final android.widget.LinearLayout llTerms;

  @NonNull
  public final android.widget.TextView tvMessage1;

  @NonNull
  public final android.widget.TextView tvMessage1Sub;

  @NonNull
  public final android.widget.TextView tvMessage2;

  @NonNull
  public final android.widget.TextView tvMessage2Sub;

  @NonNull
  public final android.widget.TextView tvMessage3;

  @NonNull
  public final android.widget.TextView tvMessage3Sub;

  @NonNull
  public final android.widget.TextView tvMessage4;

  @NonNull
  public final android.widget.TextView tvSubMessage;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * A subclass must pass the views in exactly this parameter order, because each one is stored in
   * its matching final field. _localFieldCount tells the base class how many observable fields it
   * tracks.
   */
  protected TermsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnLeft
      , android.widget.Button btnRight
      , android.widget.LinearLayout buttonsContainer
      , android.widget.LinearLayout llTerms
      , android.widget.TextView tvMessage1
      , android.widget.TextView tvMessage1Sub
      , android.widget.TextView tvMessage2
      , android.widget.TextView tvMessage2Sub
      , android.widget.TextView tvMessage3
      , android.widget.TextView tvMessage3Sub
      , android.widget.TextView tvMessage4
      , android.widget.TextView tvSubMessage
      , android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.buttonsContainer = buttonsContainer;
    this.llTerms = llTerms;
    this.tvMessage1 = tvMessage1;
    this.tvMessage1Sub = tvMessage1Sub;
    this.tvMessage2 = tvMessage2;
    this.tvMessage2Sub = tvMessage2Sub;
    this.tvMessage3 = tvMessage3;
    this.tvMessage3Sub = tvMessage3Sub;
    this.tvMessage4 = tvMessage4;
    this.tvSubMessage = tvSubMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TermsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the terms dialog layout against root. When attachToRoot is false, the parent only
    // provides layout parameters, and the caller still has to add the returned view.
    return ViewDataBinding.<TermsDialogBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.zenvitec_terms_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TermsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the inflated tree is detached and the layout parameters of its XML root
    // are not applied.
    return ViewDataBinding.<TermsDialogBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.zenvitec_terms_dialog, null, false, component);
  }

  public static TermsDialogBinding bind(@NonNull View view) {
    // Uses the default component. The view must be the root of a tree inflated from the terms
    // dialog layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TermsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the terms dialog layout, because that layout id
    // selects which binding class is built.
    return (TermsDialogBinding)bind(component, view, com.evtavik.smartrc.R.layout.zenvitec_terms_dialog);
  }
}
