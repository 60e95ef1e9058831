/*
 * Holds the voice search screen's views as plain Views: back, character, mike, progress and guide.
 * It also holds a bindable ZemVoiceSearchActivity that subclasses assign in setActivity. The
 * constructor stores the views after ViewDataBinding receives the binding component, root and
 * field count.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.search.web.ZemVoiceSearchActivity;

public abstract class VoiceSearchBinding extends ViewDataBinding {

	/**
	 * Protected, so a subclass can assign it in setActivity and read it during its bind pass; this
	 * class never writes it.
	 */
	@Bindable
	protected ZemVoiceSearchActivity activity;
	@NonNull
	public final View ivBack;
	@NonNull
	public final View ivCharacter;
	@NonNull
	public final View ivMike;
	@NonNull
	public final View ivProgress;
	@NonNull
	public final View tvGuide;

	protected VoiceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
			View ivBackParam, View ivCharacterParam, View ivMikeParam,
			View ivProgressParam, View tvGuideParam) {
		super(_bindingComponent, _root, _localFieldCount);
		ivBack = ivBackParam;
		ivCharacter = ivCharacterParam;
		ivMike = ivMikeParam;
		ivProgress = ivProgressParam;
		tvGuide = tvGuideParam;
	}

	/**
	 * Each subclass decides how storing the activity triggers a rebind.
	 */
	public abstract void setActivity(@Nullable ZemVoiceSearchActivity activity);
}
