/*
 * Shows a popup as its own activity: a shared frame with a title bar, a middle area filled by the
 * subclass's layout, and a bar with left and right buttons. onCreate runs three steps in a fixed
 * order. initBase sets the frame layout and reads the intent extras. bindViews finds the frame's
 * views, sizes the frame, inserts the content and copies title, texts and type names out of the
 * extras, and applyPopupType then shows or hides the title bar and buttons from those values.
 * Button clicks go to onLeftBtnClick and onRightBtnClick for subclasses to override, and the
 * activity's simple class name is registered with Global while it exists.
 */
package com.evtavik.smartrc.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.constants.ConstantsMarker;
import com.evtavik.smartrc.constants.PopupButtonType;
import com.evtavik.smartrc.constants.PopupSubTextType;
import com.evtavik.smartrc.constants.PopupType;
import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.util.AppLog;
import com.evtavik.smartrc.util.Utils2;

public abstract class BasePopupActivity extends Activity implements View.OnClickListener,ConstantsMarker {
	//--------------------------------------------------------------------------- 
	// Simple Member 
	//--------------------------------------------------------------------------- 
	
	//=========================== Base =========================================== 
	protected Context          context       = null;  
	protected Bundle           extras        = null;	
	//=========================== View =========================================== 
	private LinearLayout       rootLayout    = null;
	private RelativeLayout     topLayout     = null;
	private TextView           titleText     = null;
	
	private RelativeLayout     middleLayout  = null;
	private ViewGroup          contentGroup  = null;
	
	private LinearLayout       bottomLayout  = null;
	private Button             leftButton    = null;
	private Button             rightButton   = null;
	
	// size 
	private float popupWidthDp  = 316.8f;
	private float popupHeightDp = FrameLayout.LayoutParams.WRAP_CONTENT;
	
	//=========================== DATA =============================================
	protected String titleString = "";
	protected String mainText    = "";
	protected String subText     = "";
	protected String leftButtonText  = "";
	protected String rightButtonText = "";
	/**
	 * Start with names from the popup enums; bindViews replaces them from the extras, and
	 * Bundle.getString gives null for a missing key, so any of these can end up null.
	 */
	protected String buttonType      = PopupButtonType.DEFAULT.toString();
	protected String popupType       = PopupType.DEFAULT_1_LINE.toString();
	protected String subTextType     = PopupSubTextType.NORMAL.toString();
	
	//--------------------------------------------------------------------------- 
	// Constructor 
	//--------------------------------------------------------------------------- 
	public BasePopupActivity(){};
	
	//--------------------------------------------------------------------------- 
	// element method
	//--------------------------------------------------------------------------- 
	public final <V extends View> V findView(int id){
		// Unchecked cast: the caller's declared type must match the view at that id, or a
		// ClassCastException is thrown at the assignment.
		return (V)findViewById(id); 
	}
	
	public abstract int getContentLayoutId();
	
	protected void initBase(){
		// Must run before bindViews, since every findView there looks inside this frame layout.
		setContentView(R.layout.popup_layout_base);
		context   = getApplicationContext();
		extras    = getIntent().getExtras();
		
	}
	
	protected void bindViews(){
		// Consuming all touches on the outer root keeps taps on the surrounding area from reaching
		// anything underneath.
		findView(R.id.popup_root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent  event){
               return true;
            }
        });

        rootLayout = findView(R.id.popup_base_root);

        // Expects the frame root to sit inside a RelativeLayout; only the width is replaced, and
        // the height stays as the layout gives it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        lp.width  = Utils2.dipToPx(popupWidthDp);
        rootLayout.setLayoutParams(lp);

        topLayout    = findView(R.id.popup_base_top);
		titleText    = findView(R.id.popup_base_text_title);
        middleLayout = findView(R.id.popup_base_middle);
		bottomLayout = findView(R.id.popup_base_bottom);
		leftButton   = findView(R.id.dialog_left_button);
		rightButton  = findView(R.id.dialog_right_button);
		
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		// The right button starts selected, so its selected-state look applies without any tap.
		rightButton.setSelected(true);

    	//#2. content view 생성 
        contentGroup = (ViewGroup)View.inflate(BasePopupActivity.this, getContentLayoutId(), null);
        middleLayout.addView(contentGroup);

        //#3. bundle setting
		if(extras != null) {
		titleString     = extras.getString("STR_POPUP_TITLE");
		mainText        = extras.getString("STR_POPUP_MAIN_TEXT");
		subText         = extras.getString("STR_POPUP_SUB_TEXT");
		leftButtonText  = extras.getString("STR_POPUP_BTN_LEFT_TEXT");
		rightButtonText = extras.getString("STR_POPUP_BTN_RIGHT_TEXT");
		buttonType      = extras.getString("KEY_ENUM_2_STR_POPUP_BTN_TYPE");
        popupType       = extras.getString("KEY_ENUM_2_STR_POPUP_TYPE");
        subTextType     = extras.getString("STR_POPUP_SUB_TEXT_TYPE");
		}

	}
	
	public void clearBundle(){
		// Clears and drops the extras; applyPopupType returns at once when extras is null, so it
		// does nothing after this.
		if(extras != null) {
			extras.clear();
			extras = null;
		}
	}
	
	//--------------------------------------------------------------------------- 
	// Dialog button text
	//--------------------------------------------------------------------------- 
	protected void setLeftButtonText(int resourceId){
		// Ignored before bindViews has found the button, and for resource id 0.
		if( this.leftButton != null && resourceId != 0){
			this.leftButton.setText(resourceId);
		}
	}
	
	protected void setRightButtonText(int resourceId){
		if( this.rightButton != null && resourceId != 0){
			this.rightButton.setText(resourceId);
		}
	}
	
    // 버튼 설정
	protected void applyPopupType() {
	    // With no extras nothing is adjusted, and the frame layout's own visibility stays.
	    if( extras == null )
	    {
	        return;
	    }

		//TITLE
	    if( TextUtils.isEmpty(titleString) ) {
            topLayout.setVisibility(View.GONE);
	    }
	    else
	    {
    		topLayout.setVisibility(View.VISIBLE);
    		titleText.setText(titleString);
	    }
		
		//BUTTON TYPE
		// default
		if(PopupButtonType.DEFAULT.toString().equalsIgnoreCase(buttonType) || buttonType == null) {
			topLayout.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			
			// Only this type replaces the button labels, with the confirm and cancel strings; the
			// other types keep the labels from the layout.
			setRightButtonText(R.string.confirm);
			setLeftButtonText(R.string.cancel);
		}
		// 타이틀존 2버튼형
		else if (PopupButtonType.TITLE_2_BTN.toString().equalsIgnoreCase(buttonType)) {
			topLayout.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
		}
		// 타이틀존  1버튼형
		else if (PopupButtonType.TITLE_1_BTN.toString().equalsIgnoreCase(buttonType)) {
			topLayout.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.VISIBLE);
		}
		// 버튼 미 표시형
		else if (PopupButtonType.TITLE_NOBTN.toString().equalsIgnoreCase(buttonType)) {
		    // 일단 하단바만 처리함
			middleLayout.setBackgroundResource(R.drawable.bg_popup_nobtn);
			bottomLayout.setVisibility(View.GONE);
		}
		// 타이틀 미표시 2버튼형
		else if (PopupButtonType.NOTITLE_2_BTN.toString().equalsIgnoreCase(buttonType)) {
		    topLayout.setVisibility(View.GONE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
		}
		// 타이틀 미표시 1버튼형
		else if (PopupButtonType.NOTITLE_1_BTN.toString().equalsIgnoreCase(buttonType)) {
	        topLayout.setVisibility(View.GONE);
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches by id to the two empty hooks; clicks from any other view are ignored.
		switch(v.getId()){
			case R.id.dialog_left_button:
				onLeftBtnClick(v);
				break;
	
			case R.id.dialog_right_button:
				onRightBtnClick(v);
				break;
		}
	}
	
	public void onLeftBtnClick(View v){
		
	}
	
	public void onRightBtnClick(View v){
		
	}

	
	//--------------------------------------------------------------------------- 
	// activity method 
	//--------------------------------------------------------------------------- 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered by simple class name and removed in onDestroy under the same name.
		Global.addAct(getClass().getSimpleName());

        initBase();
        bindViews();
        applyPopupType();

        // setFinishOnTouchOutside exists from API 14 on, hence the version check; with false,
        // touches outside the window do not close the popup.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            setFinishOnTouchOutside(false);
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Global.removeAct(getClass().getSimpleName());
		clearBundle();
	}

	@Override
	public void onPause() {
		super.onPause();
		AppLog.debug("BasePopup", "onPause :: " + getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLog.debug("BasePopup", "onResume :: " + getClass().getSimpleName());
	}

	@Override
	public void onStart() {
		super.onStart();
		AppLog.debug("BasePopup", "onStart  :: " + getClass().getSimpleName());
	}

	@Override
	public void onStop() {
		super.onStop();
		AppLog.debug("BasePopup", "onStop :: " + getClass().getSimpleName());
	}
	
}
