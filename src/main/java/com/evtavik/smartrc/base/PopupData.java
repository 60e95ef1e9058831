/*
 * Holds the settings of one popup dialog as keyed entries in the map inherited from BaseBundle,
 * with typed getters and setters over fixed string keys. Most getters substitute a default when
 * their key is absent: DEFAULT button type, NONE popup type, NORMAL sub-text type, an empty string
 * for the texts and 0 for the icon and main-text resource. The Res setters for the title and
 * buttons resolve the resource through Utils2 straight away and store the resulting text, so one
 * getter serves both setter forms.
 */
package com.evtavik.smartrc.base;

import com.evtavik.smartrc.constants.PopupButtonType;
import com.evtavik.smartrc.constants.PopupSubTextType;
import com.evtavik.smartrc.constants.PopupType;
import com.evtavik.smartrc.util.Utils2;

import java.io.Serializable;

public class PopupData extends BaseBundle implements Serializable{
	
	private static final long serialVersionUID = -3265726513258717495L;

	/**
	 * Held outside the keyed map; clearMap sets it back to null along with the map entries.
	 */
	private Object mCaller = null;
	
	@Override
	public void clearMap(){
		// Once the parent has cleared the entries, every getter returns its default value again.
		super.clearMap();
		
		mCaller = null;
	}
	
	public PopupButtonType getButtonType(){
		// A missing entry yields DEFAULT; an entry of another type under this key would throw
		// ClassCastException at the cast.
		if(getValue("KEY_ENUM_2_STR_POPUP_BTN_TYPE") == null){
			return PopupButtonType.DEFAULT;
		}else{
			return (PopupButtonType)getValue("KEY_ENUM_2_STR_POPUP_BTN_TYPE");
		}
	}
	
	public Object getDefaultResult(){
		return getValue("KEY_DEFAULT_RESULT");
	}
	
	public int getSubTextIcon(){
		if(getValue("STR_POPUP_SUB_TEXT_ICON") == null){
			return 0;
		}else{
			return (Integer)getValue("STR_POPUP_SUB_TEXT_ICON");
		}
	}
	
	public String getLeftButtonText(){
		if(getValue("STR_POPUP_BTN_LEFT_TEXT") == null){
			return "";
		}else{
			return (String)getValue("STR_POPUP_BTN_LEFT_TEXT");
		}
	}	
	
	/**
	 * Unlike the other text getters, this one has no fallback and returns null when unset; the
	 * resource form is stored apart under INT_POPUP_MAIN_TEXT.
	 */
	public CharSequence getMainText(){
		return (CharSequence)getValue("STR_POPUP_MAIN_TEXT");
	}
	
	public int getMainTextRes(){
		// 0 means no resource has been set; the stored Integer is unboxed on return.
		return getValue("INT_POPUP_MAIN_TEXT") != null ? (Integer)getValue("INT_POPUP_MAIN_TEXT") : 0;
	}
	
	public String getRightButtonText(){
		if(getValue("STR_POPUP_BTN_RIGHT_TEXT") == null){
			return "";
		}else{
			return (String)getValue("STR_POPUP_BTN_RIGHT_TEXT");
		}	
	}
	
	public String getSubText(){
		if(getValue("STR_POPUP_SUB_TEXT") == null){
			return "";
		}else{
			return (String)getValue("STR_POPUP_SUB_TEXT");
		}	
	}	
	
	public PopupSubTextType getSubTextType(){
		if(getValue("STR_POPUP_SUB_TEXT_TYPE")  == null){
			return PopupSubTextType.NORMAL;
		}else{
			return (PopupSubTextType)getValue("STR_POPUP_SUB_TEXT_TYPE");
		}
	}
	
	public String getTitle(){
		if(getValue("STR_POPUP_TITLE") == null){
			return "";
		}else{
			return (String)getValue("STR_POPUP_TITLE");
		}
	}
	
	public PopupType getPopupType(){
		if(getValue("KEY_ENUM_2_STR_POPUP_TYPE") == null){
			return PopupType.NONE;
		}else{
			return (PopupType)getValue("KEY_ENUM_2_STR_POPUP_TYPE");
		}
	}
	
	public void setButtonType(PopupButtonType buttonType){
		putValue("KEY_ENUM_2_STR_POPUP_BTN_TYPE", buttonType);
	}
	
	public void setDefaultResult(Object result){
		putValue("KEY_DEFAULT_RESULT", result);
	}
	
	public void setLeftButtonTextRes(int res){
		// The resource id itself is not kept: only the text Utils2 returns is stored, under the
		// same key that setLeftButtonText uses.
		setLeftButtonText(Utils2.getStringResource(res));
	}
	
	public void setLeftButtonText(String leftButtonText){
		putValue("STR_POPUP_BTN_LEFT_TEXT", leftButtonText);
	}
	
	public void setMainTextRes(int res){
		// Unlike the text Res setters, this keeps the id itself, autoboxed to Integer so that
		// getMainTextRes can cast it back.
		putValue("INT_POPUP_MAIN_TEXT", res);
	}

	
	public void setRightButtonTextRes(int res){
		setRightButtonText(Utils2.getStringResource(res));
	}
	
	public void setRightButtonText(String rightButtonText){
		putValue("STR_POPUP_BTN_RIGHT_TEXT", rightButtonText);
	}
	
	public void setSubTextType(PopupSubTextType subTextType){
		putValue("STR_POPUP_SUB_TEXT_TYPE", subTextType);
	}
	
	public void setTitleRes(int res){
		setTitle(Utils2.getStringResource(res));
	}
	
	public void setTitle(String title){
		putValue("STR_POPUP_TITLE", title);
	}
	
	public void setPopupType(PopupType type){
		putValue("KEY_ENUM_2_STR_POPUP_TYPE", type);
	}
}
