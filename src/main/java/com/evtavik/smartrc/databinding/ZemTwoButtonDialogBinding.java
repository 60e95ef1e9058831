/*
 * Abstract binding base holding the six non-null views of a two-button dialog: two buttons, their
 * container, and the title, message and sub-message texts. A subclass supplies them through the
 * protected constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ZemTwoButtonDialogBinding extends ViewDataBinding  {
	
	// views
	@NonNull
	public final Button leftButton;
	@NonNull
	public final Button rightButton;
	@NonNull
	public final LinearLayout buttonsContainer;
	@NonNull
	public final TextView messageText;
	@NonNull
	public final TextView subMessageText;
	@NonNull
	public final TextView titleText;
	
	/**
	 * Parameters keep the layout-style names and are stored under other field names; for example
	 * btnLeft goes into leftButton and tvMessage into messageText.
	 */
	protected ZemTwoButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
		, Button btnLeft
		, Button btnRight
		, LinearLayout buttonsContainer
		, TextView tvMessage
		, TextView tvSubMessage
		, TextView tvTitle
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.leftButton = btnLeft;
		this.rightButton = btnRight;
		this.buttonsContainer = buttonsContainer;
		this.messageText = tvMessage;
		this.subMessageText = tvSubMessage;
		this.titleText = tvTitle;
	}
	
}
