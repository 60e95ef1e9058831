/*
 * Shows a popup as a DialogFragment in the same frame as the activity popup and sends a result
 * back to whoever opened it. The opener supplies a PopupData through setPopupBundle and can
 * register itself with setTargetActivity and a request code; the subclass records the outcome with
 * setResultCode. When the view is destroyed, except during a configuration change, the result code
 * and saved data go to the BaseActivity's onPopupResult or the BaseFragmentCore's
 * onFragmentResult, and the data and target are then released. When state is saved, the target is
 * stored as a tag plus the request code inside the PopupData, and onActivityCreated restores both
 * before building the views.
 */
package com.evtavik.smartrc.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.constants.ConstantsMarker;
import com.evtavik.smartrc.popup.PopupManager;
import com.evtavik.smartrc.util.AppLog;
import com.evtavik.smartrc.util.Utils2;

public abstract class BasePopupDialogFragment extends DialogFragment implements View.OnClickListener ,ConstantsMarker
{
	//--------------------------------------------------------------------------- 
	// Simple Member 
	//--------------------------------------------------------------------------- 
	//=========================== Base =========================================== 
	protected Context          	appContext      = null;  
	/**
	 * Data the popup is drawn from; when state is saved it also carries the target tag and request
	 * code.
	 */
	protected PopupData     	popupBundle     = null;	
	
    /*****************************************
     * FragmentBack
     *****************************************/
    private int             targetRequestCode   = -2;
    private int             resultCode          = -2;
    /**
     * Data handed back with the result; usually the same object as popupBundle, but
     * setPopupBundle(null) replaces popupBundle without touching this.
     */
    private PopupData   savedBundle      = null;
	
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
	private float        popupWidthDp  = 316.8f;
	private float        popupHeightDp = FrameLayout.LayoutParams.WRAP_CONTENT;
	
	/**
	 * 팝업을 호출한 객체 (Activity 또는 Fragment)
	 */
	private Object  targetObject  = null;
	
	//--------------------------------------------------------------------------- 
	// Life Cycle
	//--------------------------------------------------------------------------- 
	public abstract int getLayoutResId();
	
	protected void initWindow(){
		// Transparent window background so only the frame's own drawables show; touches outside
		// the dialog do not dismiss it.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);

        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Back sets result code 0 before the dialog closes; returning false leaves the key
                // unconsumed, so the dialog's own back handling still runs.
                if(keyCode == KeyEvent.KEYCODE_BACK)
                {
                    setResultCode(0);
                }
                return false;
            }
        });
	}
	
	/**
     * 현재 Activity를 가져 온다 Activity가 다를 경우 Null
     */
	public BaseActivity getBaseActivity()
    {
        if (getActivity() == null)
        {
            return null;
        }

        if (getActivity() instanceof BaseActivity == false)
        {
            return null;
        }

        return (BaseActivity) getActivity();
    }
	
	protected void initViews(){
	    
	    rootLayout = findView(R.id.popup_base_root);
        // Needs the view from onCreateView, so it only works from onActivityCreated on; the root
        // must sit in a RelativeLayout, and only its width, from popupWidthDp, is set.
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

        //#2. content view 생성 
        contentGroup = (ViewGroup)View.inflate(getContext(), getLayoutResId(), null);
        middleLayout.addView(contentGroup);
    }
    
	/**********************************************************************
	 * 
	 * BUTTON
	 * 
	 **********************************************************************/
	protected void setLeftButtonTextRes(int resourceId){
		// Each setter does nothing before initViews; the Res forms ignore id 0 and the String
		// forms ignore null or empty text.
		if( this.leftButton != null && resourceId != 0){
	    	this.leftButton.setText(resourceId);
	    }
	}
	
	protected void setLeftButtonText(String str){
		if( this.leftButton != null && !TextUtils.isEmpty(str) ){
	    	this.leftButton.setText(str);
	    }
	}
	
	protected void setRightButtonTextRes(int resourceId){
		if( this.rightButton != null && resourceId != 0){
	    	this.rightButton.setText(resourceId);
	    }
	}
	
	protected void setRightButtonText(String str){
		if( this.rightButton != null && !TextUtils.isEmpty(str) ){
	    	this.rightButton.setText(str);
	    }
	}
	
	protected void applyPopupType(){
		// Without data nothing changes. The title check comes first, and the button type may set
		// the title bar again: an empty title with DEFAULT ends with a visible, empty title bar.
		if( popupBundle == null ){
	    	return;
	    }

		//TITLE
		if( TextUtils.isEmpty(popupBundle.getTitle())  ){
	        topLayout.setVisibility(View.GONE);
		}else{
			topLayout.setVisibility(View.VISIBLE);
	        titleText.setText(popupBundle.getTitle());
		}
		
		// The right button starts selected so its selected-state look applies from the start.
		rightButton.setSelected(true);
		
		
		switch(popupBundle.getButtonType()){
			case DEFAULT:
				//BUTTON TYPE
				// default
				topLayout.setVisibility(View.VISIBLE);
				leftButton.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.VISIBLE);
				
				// Only DEFAULT swaps the labels for the confirm and cancel strings; other types
				// keep labels set by the layout or the setters.
				setRightButtonTextRes(R.string.confirm);
				setLeftButtonTextRes(R.string.cancel);
				break;	
			case TITLE_2_BTN:
				topLayout.setVisibility(View.VISIBLE);
				leftButton.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.VISIBLE);
				break;
				
			case TITLE_1_BTN:
				topLayout.setVisibility(View.VISIBLE);
				leftButton.setVisibility(View.GONE);
				rightButton.setVisibility(View.VISIBLE);
				break;
			
			// Hides only the button bar; the title bar keeps the state the title check gave it.
			case TITLE_NOBTN:
				bottomLayout.setVisibility(View.GONE);
				break;
				
			case NOTITLE_2_BTN:
				topLayout.setVisibility(View.GONE);
				leftButton.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.VISIBLE);
				break;
				
			case NOTITLE_1_BTN:
		        topLayout.setVisibility(View.GONE);
				leftButton.setVisibility(View.GONE);
				rightButton.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Data bundle을 저장하도록 한다.
	 * 
	 * @param extras
	 *            setting data bundle
	 */
	public void setPopupBundle(PopupData extras) {
		// A null argument gives an empty PopupData for display but leaves savedBundle as it was,
		// which is null on a fresh instance, so the result then carries no data.
		if(extras == null){
			this.popupBundle = new PopupData();
		}else{
			this.popupBundle = extras;
			savedBundle = extras;
		}
	}
    
    protected void saveState(Bundle outState)
    {
        if (outState == null) {
            AppLog.debug("SAVEDINSTANCE", "BasePopup :: setRestore outState is null");
            return;
        }

        AppLog.debug("SAVEDINSTANCE", "BasePopup :: setRestore");

        if (this.popupBundle == null)
        {
            this.popupBundle = new PopupData();
        }
        
        // Example: opened by a fragment tagged list, the tag list is stored; opened by an
        // activity, the word BaseActivity is stored. Without a target no tag is written, but the
        // request code always is.
        if (this.targetObject != null)
        {
            String tag = "";
            if (this.targetObject instanceof BaseActivity)
            {
                tag = "BaseActivity";
            }
            else if(this.targetObject instanceof BaseFragmentCore)
            {
                tag = ((BaseFragmentCore)targetObject).getTag();
            }
            
            this.popupBundle.putValue("KEY_STATE_FRAGMENT_POPUP_TARGET",          tag);
        }
        this.popupBundle.putValue("KEY_STATE_FRAGMENT_POPUP_REQUEST_CODE",    this.targetRequestCode);
        // PopupData goes in as a Serializable, so every value put into it must be serializable as
        // well.
        outState.putSerializable("KEY_STATE_POPUP_BUNDLE",                    this.popupBundle);
    }
    
    protected void restoreState(Bundle savedInstanceState)
    {
        if (savedInstanceState == null)
        {
            AppLog.debug("SAVEDINSTANCE", "BasePopup :: onRestore savedInstanceState is null");
            return;
        }

        AppLog.debug("SAVEDINSTANCE", "BasePopup :: onRestore#1-1 " + (this.targetObject == null ? "null" : this.targetObject));

        // Replaces any data set through setPopupBundle with the saved copy.
        this.popupBundle = (PopupData) savedInstanceState.getSerializable("KEY_STATE_POPUP_BUNDLE");

        if (this.popupBundle != null)
        {
            String tag = (String)this.popupBundle.getValue("KEY_STATE_FRAGMENT_POPUP_TARGET");

            // The stored tag picks the target: the word BaseActivity, in any letter case, means
            // the current host activity, and anything else is looked up as a fragment tag through
            // the host.
            if ("BaseActivity".equalsIgnoreCase(tag))
            {
                this.targetObject    = getBaseActivity();
            }
            else
            {
                this.targetObject    = getBaseActivity().findFragment(tag);
            }
            this.targetRequestCode  = (Integer)this.popupBundle.getValue("KEY_STATE_FRAGMENT_POPUP_REQUEST_CODE");
            // The restored data also becomes the result data, so the result carries what was
            // saved.
            this.savedBundle        = this.popupBundle;
        }
        
        AppLog.debug("SAVEDINSTANCE", "BasePopup :: onRestore#1-2 " + (this.targetObject == null ? "null" : this.targetObject));
    }
    
	// --------------------------------------------------------------------------- 
	// ON BOTTON TOP
	//--------------------------------------------------------------------------- 
    //------------------------------------------------------
    // -> 해당 처리 메소드 내용을 정의해서 사용 하면 된다 !  
    //------------------------------------------------------
   
	/**
     * Button 리스너 이벤트 시 호출
     * 
     * @param view
     *            클릭된 버튼
     */
	public void onLeftButtonClick(View view){
		
	}
	
	/**
     * Button 리스너 이벤트 시 호출
     * 
     * @param view
     *            클릭된 버튼
     */
	public void onRightButtonClick(View view){
		
	}
	
	@Override
    public void onClick(View v) {
		switch(v.getId()){
			case R.id.dialog_left_button:
				onLeftButtonClick(v);
				break;
	
			case R.id.dialog_right_button:
				onRightButtonClick(v);
				break;
		}
	}
    
	/**********************************************************************
	 * 
	 * ON ACTIVITY
	 * 
	 **********************************************************************/
    public void setResultCode(int resultCode){
        this.resultCode = resultCode;
    }
	
	/**
     * Dialog 종료시 후속 처리르 위한 현재 Activity 객체 지정
     */
    public <A extends BaseActivity> void setTargetActivity(A activity, int requestCode)
    {
        this.targetObject      = activity;
        this.targetRequestCode  = requestCode;
    }

	//--------------------------------------------------------------------------- 
	// Life Cycle
	//--------------------------------------------------------------------------- 
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        
        this.appContext = activity.getApplicationContext();
    }
    
	@Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        initWindow();
        
        // The window is set up first, and state is restored before the views so popupBundle is in
        // place; applyPopupType comes last because it needs both the views and the data.
        restoreState(savedInstanceState);

        initViews();
        
        applyPopupType();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		// STYLE_NO_TITLE removes the dialog's own title area, since the frame draws its own title
		// bar.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0); 
	}
	 
	//DEFAULT SETTING
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated against the container without attaching, so the root keeps the layout params
		// that initViews then adjusts.
		View view = inflater.inflate(R.layout.popup_layout_base, container, false);

        return view;
    }
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLog.debug("BasePopup", "onConfigurationChanged :: " + getClass().getSimpleName());
	}
	
	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	    
	    // The tag is removed from PopupManager on every destroy, including one caused by a
	    // configuration change.
	    PopupManager.removeTag(getTag());
	    // A configuration change recreates the popup, so no result is sent and the bundle is kept.
	    if (getActivity() != null && getActivity().isChangingConfigurations()) {
	        return;
	    }
	    // Example: setTargetActivity(activity, 3) and setResultCode(1) lead to
	    // activity.onPopupResult(3, 1, savedBundle). With code -2 or no target nothing is sent,
	    // but the data is still released.
	    if(this.targetRequestCode != -2 && targetObject != null){
	        if (targetObject instanceof BaseActivity)
	        {
	            ((BaseActivity)targetObject).onPopupResult(targetRequestCode, resultCode, savedBundle);
	        }else if (targetObject instanceof BaseFragmentCore ) {
	            ((BaseFragmentCore)targetObject).onFragmentResult(targetRequestCode, resultCode, savedBundle);
	        }
	    }
	    
	    // Must come after the delivery, because savedBundle and popupBundle are usually the same
	    // object and clearMap empties it.
	    releaseBundle();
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
	
	/**
     * Bundle data를 임시 저장한다.
     */
	@Override
    public void onSaveInstanceState(Bundle outState)
    {
	    super.onSaveInstanceState(outState);
	    // Runs after super so the framework writes its own state first; this adds the popup data
	    // under its own key.
	    saveState(outState);
        AppLog.debug("SAVEDINSTANCE", "BasePopup :: onSaveInstanceState");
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
	
	//--------------------------------------------------------------------------- 
	// SUB FUNCTION
	//--------------------------------------------------------------------------- 
	
	/**
	 * findViewSafe 결과를 호출측 View 타입으로 반환
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
    public final <V extends View> V findView(int id){
		// Unchecked cast to the caller's type; null until onCreateView has returned a view.
		return (V) findViewSafe(id);
	}
	
    public View findViewSafe(int id) {
        if(getView() == null){
            return null;
        }

        return getView().findViewById(id);
    }
    
    public void releaseBundle()
    {
        // Clearing the map also empties the data just passed as the result, so receivers should
        // read what they need inside the result callback.
        if (this.popupBundle != null)
        {
            this.popupBundle.clearMap();
            this.popupBundle = null;
        }
        
        if (this.targetObject != null)
        {
            this.targetObject = null;
        }
    }
}
