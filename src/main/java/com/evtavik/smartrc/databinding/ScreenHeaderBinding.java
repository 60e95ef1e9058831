/*
 * Abstract binding for a screen header that keeps the back button, screen-change button and title
 * text passed to its constructor as final public fields; it declares no bindable variable.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScreenHeaderBinding extends ViewDataBinding {

	@NonNull
	public final Button backButton;
	@NonNull
	public final Button screenChangeButton;
	@NonNull
	public final TextView titleText;

//	region Life Cycle Methods.
	protected ScreenHeaderBinding(Object bindingComponent, View root, int localFieldCount, Button btnBack, Button btnScreenChange, TextView tvTitle) {
		super(bindingComponent, root, localFieldCount);
		this.backButton = btnBack;
		this.screenChangeButton = btnScreenChange;
		this.titleText = tvTitle;
	}
	//endregion
}
