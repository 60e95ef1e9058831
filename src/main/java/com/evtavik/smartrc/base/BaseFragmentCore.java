/*
 * Base for fragments that inflate a layout chosen by the subclass, set up views and then data once
 * the activity exists, and pass results between fragments stacked inside a BaseActivity. A caller
 * opens another fragment through addFragment or addFragmentForResult, which pauses the caller and
 * stores it as the new fragment's target with a request code. The new fragment records its outcome
 * with setResultCode or setResultWithData. When its view is destroyed it hands that code and data
 * to the target through onFragmentResult unless the request code is -2, resumes the target, and
 * drops the link. finish either goes back among the stacked fragments or ends the host activity,
 * depending on addToBackStack.
 */
package com.evtavik.smartrc.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.evtavik.smartrc.constants.ConstantsMarker;
import com.evtavik.smartrc.constants.EmptyHelper;
import com.evtavik.smartrc.util.AppLog;

public abstract class BaseFragmentCore extends Fragment {

	//------------------------------
	//GLOBAL Valuable
	//------------------------------
	protected Context appContext 		= null;
	
	private BaseBundle  arguments  			= null;
	/**
	 * Set by the caller; it decides both what finish does and whether onDestroyView reports the
	 * pop to the host activity by tag.
	 */
	private boolean     addToBackStack 		= false;
	private int         layoutResId         = 0;
	/**
	 * The fragment that opened this one; it receives the result and is resumed when this view is
	 * destroyed, then the reference is dropped.
	 */
	private BaseFragmentCore  targetFragment	    = null;
	/**
	 * -2 means no result is expected, so onDestroyView only resumes the target; resultCode also
	 * starts at -2, so a target that asked for a result gets -2 if none was set.
	 */
	private int         targetRequestCode	= -2;
	private int         resultCode          = -2;
	private BaseBundle  resultData        = null;

	//------------------------------
	//EXTERNAL METHOD
	//------------------------------
	//for AddStack Only
	public void clearResult(){
		if(arguments != null) {
			arguments.clearMap();
		}

		if(targetFragment != null){
		    targetFragment = null;
		}
	}
	
	public void setAddToBackStack(boolean isAddBackStack) {
		this.addToBackStack = isAddBackStack;
	}
	
	public void setResultCode(int resultCode){
	    setResultWithData(resultCode, null);
	}
	
	/**
	 * Only stores the values; nothing is delivered until onDestroyView, so the last call before
	 * the view goes away wins. setResultCode passes null data.
	 */
	public void setResultWithData(int resultCode, BaseBundle data)
    {
        this.resultCode = resultCode;
        this.resultData = data;
    }
	
	public <F extends BaseFragmentCore> void setTargetFragment(BaseFragmentCore targetFragment, int requestCode)
    {
        this.targetFragment = targetFragment;
        this.targetRequestCode = requestCode;
    }
	
	/**
	 * Default receiver of a child fragment's result: it only logs both codes, with whatever
	 * AppLog.findFieldName returns for them in EmptyHelper and ConstantsMarker. Subclasses
	 * override it to act on the result.
	 */
	public <B extends BaseBundle> void onFragmentResult(int requestCode, int resultCode, B data)
    {
        AppLog.debug("BaseFragment", getClass().getSimpleName() + "]onFragmentResult :: " + AppLog.findFieldName(EmptyHelper.class, requestCode)
        		+ "(" + requestCode + "), "
                + AppLog.findFieldName(ConstantsMarker.class, resultCode) + "("
                + resultCode + "), " + (data == null ? "null" : data));
        
        AppLog.findFieldName(EmptyHelper.class, requestCode);
    }

	/**
     * 해당 Fragment 활성화시 호출 됨.
     */
    public void onFragmentResume()
    {
        AppLog.debug("BaseFragment", "onFragmentResume");
    }

    /**
     * 해당 Fragment 비활성화시 호출 됨.
     */
    public void onFragmentPause()
    {
        AppLog.debug("BaseFragment", "onFragmentPause");
    }
	
	/**
	 * Does nothing once detached from a BaseActivity; with addToBackStack set it asks the host to
	 * resume its fragments instead of finishing the whole activity.
	 */
	protected void finish(){
	    if(getBaseActivity()==null)return;
	    if(addToBackStack)
        {
            getBaseActivity().resumeFragments();
        }
        else
        {
            getBaseActivity().finish();

        }
	}
	
	/**********************************************************************
	 * 
	 * Add Fragment를 가지고 올때를 위해서 사용
	 * 
	 **********************************************************************/
	public <F extends BaseFragmentCore> void addFragment(F targetFrag, F targetFragment,String tag, boolean isAddBackStack)
    {
        // Pauses the calling fragment targetFrag first, then links the new fragment back to it
        // with request code -2, so when the new one is destroyed targetFrag is only resumed and
        // gets no onFragmentResult call.
        if (getBaseActivity() == null) return;
        targetFrag.onFragmentPause();
        targetFragment.setTargetFragment(targetFrag, -2);
        getBaseActivity().addFragment(targetFragment, tag, isAddBackStack);
    }
	
	public <F extends BaseFragmentCore> void addFragmentForResult(F targetFrag, F targetFragment, String tag, int requestCode, boolean isAddBackStack)
    {
        if (getBaseActivity() == null) return;
        targetFrag.onFragmentPause();
        // Same as addFragment except the request code is kept, so targetFragment's onDestroyView
        // delivers its result code and data to targetFrag before resuming it.
        targetFragment.setTargetFragment(targetFrag, requestCode);
        getBaseActivity().addFragment(targetFragment, tag, isAddBackStack);
    }
	
	/**
	 * Lets a subclass drop what it holds when its host is done with it; the base holds nothing.
	 */
	public void release() {
	}

	/**
     * This interface method should be implemented to define the fragment's layout.
     */
    public abstract int getLayoutResId();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        AppLog.debug("BaseFragment", getClass().getSimpleName() + "]onActivityResult :: " + AppLog.findFieldName(EmptyHelper.class, requestCode)
                + "(" + requestCode + "), "
                + AppLog.findFieldName(ConstantsMarker.class, resultCode) + "("
                + resultCode + "), " + (data == null ? "null" : data));
        
        AppLog.findFieldName(EmptyHelper.class, requestCode);
    }
    
    protected void onInitViews() 
    {
    }
    
    protected void onInitData() 
    {
    }
	
	//------------------------------
	//OVERRIDE METHOD
	//------------------------------
	 @Override
     public void onActivityCreated(Bundle savedInstanceState) {
        // The init hooks run here, after onCreateView, so onInitViews can already find views and
        // onInitData runs after them.
        super.onActivityCreated(savedInstanceState);
        AppLog.debug("BaseFragment", "tag= " + (getTag() == null ? "null" : getTag()));

        onInitViews();
        onInitData();
	 }
	 
    @Override
    public void onAttach(Activity activity)
    {
        AppLog.info("BaseFragment", "onAttach()");
        super.onAttach(activity);
        if (activity != null) {
            // Keeps the application context rather than the activity, so holding it does not hold
            // on to the activity.
            appContext = activity.getApplicationContext();
            
        }
    }
      
      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)       
      {
        View contentView = null;
        // A subclass returning 0 gets no view at all, and findView then returns null.
        layoutResId = getLayoutResId();
        if (layoutResId != 0)
          {
        contentView = inflater.inflate(layoutResId, null);
        // Sized to fill the parent as a RelativeLayout child, since inflating with a null parent
        // discards the root's layout params from the XML.
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        //줄임 화면 터치시 event 씹음
        contentView.setOnTouchListener(new View.OnTouchListener()
          {
              @Override
              public boolean onTouch(View view, MotionEvent event) {
                 // Consuming every touch keeps it from reaching views beneath this fragment, such
                 // as an earlier fragment this one was added over.
                 return true;
              }
          });
          }
        return contentView;
      }
      
      @Override
      public void onDestroyView(){
        super.onDestroyView();

        // Order matters: the host is told about the pop first, then the target gets its result and
        // resume, and only then is the link cleared; clearing first would leave nobody to notify.
        if (addToBackStack)
        {
            getBaseActivity().onBackstackPopped(getTag());
        }
        
        if (this.targetFragment != null && this.targetFragment.isAdded())
        {
            // Example: opened with addFragmentForResult and request code 5, with setResultCode(1)
            // called; the target receives onFragmentResult(5, 1, null) and then onFragmentResume.
            // Opened with addFragment, the code is -2 and only the resume happens.
            if (this.targetRequestCode != -2)
            {
                this.targetFragment.onFragmentResult(this.targetRequestCode, this.resultCode, this.resultData);
            }

            this.targetFragment.onFragmentResume();
        }
        
        clearResult();
      }
      

	/**********************************************************************
	 * 
	 * FIND VIEW 
	 * 
	 **********************************************************************/
	/**
	 * Returns the view with the given id, or null when the fragment has no view.
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public final <V extends View> V findView(int id) {
		if(getView() == null){
			AppLog.debug("BaseFragment", "fragment getview is null");
			return null;
		}
		
		return (V)getView().findViewById(id);
	}


	/**
	 * Returns the view with the given id, or null when the fragment has no view.
	 * @param id
	 * @return
	 */
	public View findViewSafe(int id) {
		if(getView() == null){
			return null;
		}
		
		return getView().findViewById(id);
	}

	/**
     * 현재 Activity를 가져 온다 Activity가 다를 경우 Null
     */
	public BaseActivity getBaseActivity()
    {
        // Null when detached or hosted by another activity type, so callers such as finish and
        // addFragment quietly do nothing in that case.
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


	
}
