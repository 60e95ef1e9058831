/*
 * Typed references to the nine views of fragment_for_you_choice, among them the choiceList
 * RecyclerView, the save button with its saveDim view, and the text views for the selected
 * contents, together with a bindable ForYouChoiceFragment. A concrete subclass hands every view to
 * the constructor, which stores each in a final field, and implements setForYouFragment;
 * getForYouFragment returns what was stored. The static inflate and bind methods create the
 * binding from this layout, using DataBindingUtil's default component when the caller gives none.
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

public abstract class FragmentForYouChoiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bubbleText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView choiceList;

  @NonNull
  public final android.widget.TextView selectedContentsCount;

  @NonNull
  public final android.widget.TextView selectedContentsGuide;

  @NonNull
  public final android.widget.ImageView characterImage;

  @NonNull
  public final android.widget.Button saveButton;

  @NonNull
  public final android.view.View saveDim;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout selectedContainer;

  @NonNull
  public final android.widget.TextView selectedContents;

  @Bindable
  protected com.evtavik.smartrc.my.foryou.ui.fragment.ForYouChoiceFragment mForYouFragment;

  /**
   * Each argument goes to the field of the same name, so the subclass must pass views in this
   * order; for example the seventh view argument becomes saveDim and the last becomes
   * selectedContents.
   */
  protected FragmentForYouChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView bubbleText
      , androidx.recyclerview.widget.RecyclerView choiceList
      , android.widget.TextView selectedContentsCount
      , android.widget.TextView selectedContentsGuide
      , android.widget.ImageView characterImage
      , android.widget.Button saveButton
      , android.view.View saveDim
      , androidx.constraintlayout.widget.ConstraintLayout selectedContainer
      , android.widget.TextView selectedContents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleText = bubbleText;
    this.choiceList = choiceList;
    this.selectedContentsCount = selectedContentsCount;
    this.selectedContentsGuide = selectedContentsGuide;
    this.characterImage = characterImage;
    this.saveButton = saveButton;
    this.saveDim = saveDim;
    this.selectedContainer = selectedContainer;
    this.selectedContents = selectedContents;
  }

  /**
   * Implemented by the concrete subclass; null is allowed by the annotation.
   */
  public abstract void setForYouFragment(@Nullable com.evtavik.smartrc.my.foryou.ui.fragment.ForYouChoiceFragment forYouFragment);

  @Nullable
  public com.evtavik.smartrc.my.foryou.ui.fragment.ForYouChoiceFragment getForYouFragment() {
    // Returns the stored fragment, or null when none has been set.
    return mForYouFragment;
  }

  @NonNull
  public static FragmentForYouChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root the inflated tree is added to root; otherwise
    // root only shapes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForYouChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_for_you_choice and returns the binding the library creates for it.
    return ViewDataBinding.<FragmentForYouChoiceBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_for_you_choice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForYouChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForYouChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflation: null root and no attachment.
    return ViewDataBinding.<FragmentForYouChoiceBinding>inflateInternal(inflater, com.evtavik.smartrc.R.layout.fragment_for_you_choice, null, false, component);
  }

  public static FragmentForYouChoiceBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForYouChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library to build the binding for fragment_for_you_choice around the
    // given view, which is then cast to this type.
    return (FragmentForYouChoiceBinding)bind(component, view, com.evtavik.smartrc.R.layout.fragment_for_you_choice);
  }
}
