/*
 * Holds the views of a dialog layout: a title, a message, a sub message and an accent message,
 * plus two buttons in a container. Subclasses find these views and pass them to the constructor.
 * The constructor hands the binding component, root and observable-field count to ViewDataBinding
 * and stores each view in a public final field.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {

	@NonNull
	public final Button btnLeft;
	@NonNull
	public final Button btnRight;
	@NonNull
	public final LinearLayout buttonsContainer;
	@NonNull
	public final TextView tvAccentMessage;
	@NonNull
	public final TextView tvMessage;
	@NonNull
	public final TextView tvSubMessage;
	@NonNull
	public final TextView tvTitle;

	/**
	 * Arguments are matched by position; swapping two TextView arguments would compile but store
	 * the wrong views.
	 */
	protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button btnLeftParam, Button btnRightParam, LinearLayout buttonsContainerParam,
			TextView tvAccentMessageParam, TextView tvMessageParam, TextView tvSubMessageParam,
			TextView tvTitleParam) {
		super(_bindingComponent, _root, _localFieldCount);
		btnLeft = btnLeftParam;
		btnRight = btnRightParam;
		buttonsContainer = buttonsContainerParam;
		tvAccentMessage = tvAccentMessageParam;
		tvMessage = tvMessageParam;
		tvSubMessage = tvSubMessageParam;
		tvTitle = tvTitleParam;
	}
}
