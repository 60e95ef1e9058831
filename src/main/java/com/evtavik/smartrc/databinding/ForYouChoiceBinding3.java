/*
 * Abstract base binding for a selection screen. It holds final references to a save button and its
 * dim overlay, a container for the selection, a character image, a choice list and four text
 * views. It also declares two bindable variables, a ForYouChoiceFragment and a ForYouViewModel. A
 * concrete subclass supplies the views through the constructor and must implement
 * setForYouFragment. The view model has only a getter in this class.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.my.foryou.ui.fragment.ForYouChoiceFragment;
import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel;

public abstract class ForYouChoiceBinding3 extends ViewDataBinding {
	@NonNull
	public final Button saveButton;
	@NonNull
	public final View saveDim;
	@NonNull
	public final ConstraintLayout selectedContainer;
	@NonNull
	public final ImageView characterImage;
	@NonNull
	public final RecyclerView choiceList;
	@NonNull
	public final TextView bubbleText;
	@NonNull
	public final TextView selectedContents;
	@NonNull
	public final TextView selectedContentsCount;
	@NonNull
	public final TextView selectedContentsGuide;

	/**
	 * Protected so that a subclass setter can assign it.
	 */
	@Bindable
	protected ForYouChoiceFragment forYouFragment;
	@Bindable
	protected ForYouViewModel forYouViewModel;

	/**
	 * Each view parameter is stored, in order, in a public field; _localFieldCount is passed
	 * unchanged to ViewDataBinding.
	 */
	protected ForYouChoiceBinding3(Object _bindingComponent, View _root, int _localFieldCount, Button btnForYouChoiceSave, View btnForYouChoiceSaveDim, ConstraintLayout clForYouChoiceSelectedContainer, ImageView ivForYouChoiceCharacter, RecyclerView rvForYouChoice, TextView tvForYouChoiceBubble, TextView tvForYouChoiceSelectedContents, TextView tvForYouChoiceSelectedContentsCount, TextView tvForYouChoiceSelectedContentsGuide) {
		super(_bindingComponent, _root, _localFieldCount);
		this.saveButton = btnForYouChoiceSave;
		this.saveDim = btnForYouChoiceSaveDim;
		this.selectedContainer = clForYouChoiceSelectedContainer;
		this.characterImage = ivForYouChoiceCharacter;
		this.choiceList = rvForYouChoice;
		this.bubbleText = tvForYouChoiceBubble;
		this.selectedContents = tvForYouChoiceSelectedContents;
		this.selectedContentsCount = tvForYouChoiceSelectedContentsCount;
		this.selectedContentsGuide = tvForYouChoiceSelectedContentsGuide;
	}

	public abstract void setForYouFragment(@Nullable ForYouChoiceFragment forYouFragment);

	@Nullable
	public ForYouViewModel getForYouViewModel() {
		return forYouViewModel;
	}
}
