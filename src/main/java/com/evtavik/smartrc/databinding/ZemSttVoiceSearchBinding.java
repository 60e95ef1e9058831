/*
 * Declares typed view references and the bindable activity for a voice search layout. The
 * protected constructor stores each view once, and subclasses implement setActivity. The fields
 * are typed as ImageView and TextView, so callers can use those views without a cast.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.search.android.ui.activity.ZemSttVoiceSearchActivity;

public abstract class ZemSttVoiceSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCharacter;

  @NonNull
  public final ImageView ivMike;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final TextView tvGuide;

  /**
   * Starts as null until setActivity, or other code in this package, sets it.
   */
  @Bindable
  protected ZemSttVoiceSearchActivity activity;

  protected ZemSttVoiceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivCharacter, ImageView ivMike, ImageView ivProgress,
      TextView tvGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCharacter = ivCharacter;
    this.ivMike = ivMike;
    this.ivProgress = ivProgress;
    this.tvGuide = tvGuide;
  }

  public abstract void setActivity(@Nullable ZemSttVoiceSearchActivity activity);
}
