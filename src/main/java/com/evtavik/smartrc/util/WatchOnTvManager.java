/*
 * Sends watch-on-TV requests to the paired set-top box through NPSManager and reports the outcome
 * with toasts. A lazily created singleton keeps the last request's parameters and context in
 * fields. executeRemocon and requestSeamlessVod both pass the same resultCallback, which reads
 * that stored context when the reply arrives, so each new request overwrites what pending replies
 * will use. Requests that stop before sending record a message for getErrorMessage.
 */
package com.evtavik.smartrc.util;

import android.content.Context;

import com.evtavik.smartrc.MainContainerActivity;
import com.evtavik.smartrc.constants.RemoteCommand;
import com.evtavik.smartrc.log.MenuNaviData;
import com.evtavik.smartrc.server.npsv5.INPSResultCallback;
import com.evtavik.smartrc.server.npsv5.NPSManager;
import com.evtavik.smartrc.server.npsv5.RespSendMessage;
import com.evtavik.smartrc.server.profile.ProfileManager;

public class WatchOnTvManager {

	private static WatchOnTvManager instance;

	//log
	private String logTag = "WatchOnTv";
	//error
	private String errorMessage = null;
	//context
	private Context context = null;
	//serviceId
	private String serviceId = null;
	//contentId
	private String contentId = null;
	//transactionId
	private int transactionId = -1;
	//playTime
	private int playTime = -1;
	//resultCode
	private int resultCode = -1;
	//type
	private int remoconType = -1;


	/**
	 * 싱글톤 인스턴스 반환
	 * @return
	 */
	public static WatchOnTvManager getInstance() {
		// Created on the first call and kept afterwards; nothing here resets it.
		if(instance == null){
			instance = new WatchOnTvManager();
		}
		return instance;
	}

	/**
	 * Shared by every request from this manager. For a TakeoutTV or SeamlessVod reply it first
	 * shows the play toast; in every branch it then posts PendingMessage 5 when the stored
	 * auto-remocon preference is true. The SeamlessVod branch also requires a non-null context.
	 */
	private INPSResultCallback resultCallback = new INPSResultCallback() {

		@Override
		public void onSuccess(Object data) {
			
			AppLog.debug(logTag, "onSuccess())");

			RespSendMessage.Message resp = (RespSendMessage.Message)data;

			if( resp != null && RemoteCommand.TakeoutTV.name().equalsIgnoreCase( resp.getCtrlType() ) ) {
				AppLog.debug(logTag, "doWatchOnTvPackageSynopsis onSuccess");
				Utils2.showLongCustomToast(context, "B tv로 재생합니다.");
				
				Boolean isShow = (Boolean)SharedPrefUtil.getValue( context, "TYPE_BOOLEAN_IS_SHOW_AUTO_REMOCON" );
				if( isShow )
				{
					org.greenrobot.eventbus.EventBus.getDefault().post( new MainContainerActivity.PendingMessage( 5, null ) );
				}
					
			}else if (resp != null && RemoteCommand.SeamlessVod.name().equalsIgnoreCase( resp.getCtrlType() ) && context != null) {
				AppLog.info(logTag, "SeamlessVodDo onSuccess" );
				Utils2.showLongCustomToast( context, "B tv로 재생합니다." );
				
				Boolean isShow = (Boolean)SharedPrefUtil.getValue( context, "TYPE_BOOLEAN_IS_SHOW_AUTO_REMOCON" );
				if( isShow )
				{
					org.greenrobot.eventbus.EventBus.getDefault().post( new MainContainerActivity.PendingMessage( 5, null ) );
				}
			}
			else
			{
				Boolean isShow = (Boolean)SharedPrefUtil.getValue( context, "TYPE_BOOLEAN_IS_SHOW_AUTO_REMOCON" );
				if( isShow )
				{
					org.greenrobot.eventbus.EventBus.getDefault().post( new MainContainerActivity.PendingMessage( 5, null ) );
				}
			}
		}

		@Override
		public void onFailure(String resultCode) {
			// Shows the failure toast with the context stored by the latest request.
			Utils2.showLongCustomToast(context, "B tv로 보기에 실패하였습니다.");
		}
	};

	
	private void setErrorMessage(String message){
		errorMessage = message;
	}
	
	public int executeRemocon(int transactionId, int requestType, String serviceId, String contentId, int playTime, Context context) {
		
		this.transactionId = transactionId;
		this.remoconType = requestType;
		this.serviceId = serviceId;
		this.contentId = contentId;
		this.playTime = playTime;
		this.context = context;

		// An unpaired request sends nothing and only records the pairing message. The error field
		// is not cleared on success, so getErrorMessage reflects the latest recorded failure.
		if( !NPSManager.INSTANCE.isPaired() ) {
			errorMessage = "페어링이 필요합니다";
			setErrorMessage(errorMessage);
		} else {
			// Type 0 sends the service id as a channel number: CHNumInput when the STB reports
			// itself enabled, NumInput otherwise.
			if(remoconType == 0 && serviceId != null){ // ChNumInput
				if(NPSManager.INSTANCE.isEnableSTB())
				{
					AppLog.debug("WatchOnTv", "request executeRemocon CHNumInput");
					NPSManager.INSTANCE.requestSendMessage( RemoteCommand.CHNumInput.toString(), serviceId, resultCallback );
				}						
				else
				{
					AppLog.debug("WatchOnTv", "request executeRemocon NumInput");
					NPSManager.INSTANCE.requestSendMessage( RemoteCommand.NumInput.toString(), serviceId, resultCallback );
				}
						
			}			
			else if (remoconType == 1 && contentId != null) { // TakeOutTV
				AppLog.debug("WatchOnTv", "request executeRemocon TakeoutTV");
				// A positive playTime resumes with PlayVod at that time. Zero or negative sends
				// TakeoutTV from the start, so contentId C1 with playTime 0 sends
				// CID=C1;PosPercentage=0.
				if (playTime > 0){
					NPSManager.INSTANCE.requestSendMessage( RemoteCommand.PlayVod.toString(), "CID=" + contentId + ";play_time=" + playTime, resultCallback );
				}else{
					NPSManager.INSTANCE.requestSendMessage( RemoteCommand.TakeoutTV.toString(), "CID=" + contentId + ";PosPercentage=0", resultCallback );
				}						
			} else {
				// Any other type, or a null id for the chosen type, records unKnown.
				errorMessage = "unKnown";
				setErrorMessage(errorMessage);
			}
		}
		return resultCode;
	
	}

	
	public String getErrorMessage(){
		return errorMessage;
	}
	
    /**
     * 전대상 이어보기 요청 처리
     * 
     * @param contentId
     * @param playTime
     */
    public void requestSeamlessVod( final Context context, final String contentId, final int playTime ) {
        AppLog.info(logTag, "seamlessVodDo contentId : " + contentId + ", playTime : " + playTime);
        this.context = context;
        // The control value carries the profile id and the pcid from MenuNaviData, together with
        // fixed type codes. When the box is unpaired, the pairing state is cleared through
        // unPairing and the pairing toast is shown instead.
        if( NPSManager.INSTANCE.isPaired() ) {
            final String profileId = ProfileManager.INSTANCE.getProfileId();
            String ctrlValue = "cid=" + contentId + ";play_time=" + playTime + ";profile_id=" + profileId + ";profile_typ_cd=04;dvc_typ_cd=02;app_typ_cd=1;pcid=" + MenuNaviData.getInstance().getPcid();
            AppLog.debug( logTag, "seamlessVodDo ctrlValue : " + ctrlValue );
            NPSManager.INSTANCE.requestSendMessage( RemoteCommand.SeamlessVod.toString(), ctrlValue, resultCallback );
        }
		else
		{
			NPSManager.INSTANCE.unPairing();
			Utils2.showLongCustomToast(context, "페어링이 필요합니다");
		}
    }
    
	

}
