/*
 * Runs one UAF client request as an activity and returns its outcome to the caller through
 * setResult. onCreate checks the intent's action, type and UAFIntentType. For one operation code
 * it passes the intent straight to ClientRequestDispatcher; for any other code it sends a GetInfo
 * request to each ASM activity that needs no permission and registers each request in the shared
 * AsmSessionStore. ASM replies arrive in onActivityResult: successes go to AsmResponseProcessor,
 * and a deferred operation is then dispatched. Every exit goes through finishWithError, which
 * builds the result intent, reports failures and calls finish.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.gson.JsonSyntaxException;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.ASMActivity;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.combolib.client.asm.AsmResponseProcessor;
import com.skt.fido.uaf.tidclient.combolib.client.asm.AsmSessionStore;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmDispatcher;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmGetInfo;
import com.skt.fido.uaf.tidclient.combolib.client.client.model.ClientRequestModel;
import com.skt.fido.uaf.tidclient.combolib.client.client.util.IntentLogger;
import com.skt.fido.uaf.tidclient.combolib.client.exception.AsmException;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.transport.UafIntentTypes;
import com.skt.fido.uaf.tidclient.combolib.util.LoggingActivity;
import com.skt.fido.uaf.tidclient.util.ErrorReporter;
import com.skt.fido.uaf.tidclient.util.Logger2;
import com.skt.fido.uaf.tidclient.util.ObjectDumper;
import com.skt.tid.R;

public class ClientActivity extends LoggingActivity {

	/**
	 * Static, so it blocks a second instance while one is running; it is reset in finish and
	 * onDestroy, but only when authenticatorRegistry is not null.
	 */
	public static boolean clientRunning = false;

	public String fidoType = "";
	public String nextFidoType = "";
	public String userName = "";

	// Dispatches UAF operations to the ASMs
	public ClientRequestDispatcher operationHandler;
	public AsmResponseProcessor responseDispatcher;

	// Keeps track of the services for each detected ASM
	public AsmSessionStore authenticatorRegistry;

	/**
	 * When true, onActivityResult dispatches startIntent after a successful ASM reply and treats a
	 * failed reply as final instead of waiting for other ASMs.
	 */
	public boolean pendingOperation = false;
	/**
	 * Holds the code from UafIntentTypes.codeOf; toTransportType maps it to the intent type of the
	 * result.
	 */
	public int operationType; // marks the type of the UAF operation

	public String componentName;

	public Intent startIntent;
	public Animation progressAnimation;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fido_combo_uaf_client_activity);

		Logger2.debugWithTag("SKPFIDOClient", "onCreate()");

		startIntent = getIntent();

		// operationType is still 0 here, so toTransportType gives an empty UAFIntentType, and
		// componentName is still null in the result.
		if(clientRunning){
			Logger2.errorWithTag("SKPFIDOClient", "Client is running...");
			finishActivity(ErrorCode.WAIT_USER_ACTION.getCode());
			return;
		}else{
			Logger2.debug("isFirstStart : " + startIntent.getBooleanExtra("isFirstStart", false));
			// The progress views are shown only on the first start.
			if (startIntent.getBooleanExtra("isFirstStart", false)) {
				findViewById(R.id.rpBg).setVisibility(View.VISIBLE);
				findViewById(R.id.progress).setVisibility(View.VISIBLE);

				progressAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.progress_ani);
				findViewById(R.id.progress).startAnimation(progressAnimation);
			} else {
				findViewById(R.id.progress).setVisibility(View.GONE);
				findViewById(R.id.rpBg).setVisibility(View.GONE);
			}

			// Clearing the flag on the kept intent means views that later read startIntent no
			// longer see a first start.
			startIntent.putExtra("isFirstStart", false);
		}

		clientRunning = true;

		authenticatorRegistry = new AsmSessionStore();

		componentName = getComponentName().flattenToString();

		// Allocates the activity infrastructure
		operationHandler = new ClientRequestDispatcher(this, authenticatorRegistry);
		responseDispatcher = new AsmResponseProcessor(this, authenticatorRegistry);

		userName = startIntent.getStringExtra("userName");
		fidoType = startIntent.getStringExtra("fidoType");
		nextFidoType = startIntent.getStringExtra("nextFidoType");

		Logger2.debugWithTag("SKPFIDOClient", "FIDO TYPES :: " + fidoType + "// " + nextFidoType);

		Intent requestContext = startIntent;

		// Handles incoming FIDO-related intent
		Logger2.debugWithTag("SKPFIDOClient", "Handle uaf request message.");
		IntentLogger.log(ClientActivity.class, requestContext);

		String action = requestContext.getAction();
		String type = requestContext.getType();

		String uafIntentType = requestContext.getStringExtra("UAFIntentType");

		boolean success = true;

		// Both the action and the MIME type must match exactly; a null or different value finishes
		// with ERR_UNKNOWN.
		if(action == null || !action.equals("org.fidoalliance.intent.FIDO_OPERATION") || type == null ||
				!type.equals("application/fido.uaf_client+json")) {
			Logger2.errorWithTag("SKPFIDOClient", "Either action or type value are not appropriate!");
			Logger2.errorWithTag("SKPFIDOClient", "action = " + requestContext.getAction() + ", type " + requestContext.getType());
			success = false;
		}
		else if(uafIntentType == null || uafIntentType.isEmpty())
		{
			Logger2.errorWithTag("SKPFIDOClient", "The UAFIntentType value should not be null or empty!");
			success = false;
		}

		if(!success)
		{
			finishActivity(ErrorCode.ERR_UNKNOWN.getCode());
			return;
		}

		int uafOperation = UafIntentTypes.codeOf(requestContext.getStringExtra("UAFIntentType"));
		operationType = uafOperation;

		// This code skips authenticator discovery and hands startIntent to handleResultIntent; an
		// AsmException finishes with its own error code.
		if(uafOperation == 7) {
			try {
				operationHandler.handleResultIntent(startIntent);
			}
			catch(AsmException e) {
				Logger2.errorWithTag("SKPFIDOClient", "FIDOException : errorCode = " + e.errorCode);
				finishActivity(e.errorCode);
				return;
			}
			catch(Exception e) {
				Logger2.errorWithTag("SKPFIDOClient", "Exception : " + e.getMessage());
				ErrorReporter.getInstance().setCode("" + ErrorCode.ERR_UNKNOWN)
						.setMessage(e.getMessage())
						.setSegment(ObjectDumper.getCallerTrace("Exception"))
						.sendLog(false);
				finishActivity(ErrorCode.ERR_UNKNOWN.getCode());
				return;
			}
		}
		else {
			ClientRequestDispatcher dispatcher = operationHandler;
			if(uafOperation == 7) {
				dispatcher.activity.pendingOperation = true;
			}
			else {
				Logger2.info("SKPFIDOClient", "Discovering available authenticators...");
				ClientRequestModel.Builder builder = new ClientRequestModel.Builder(dispatcher.activity, null);
				// Marks the shared request as operation 1, which each AsmGetInfo below is built
				// from.
				builder.operationType = 1;
				ClientRequestModel request = builder.build();

				// Registers a GetInfo request for each ASM activity that requires no permission
				Context context = dispatcher.activity;
				Intent asmIntent = new Intent(context, ASMActivity.class);
				int index = 0;
				// MATCH_DEFAULT_ONLY limits the lookup to activities that accept the default
				// category.
				for(ResolveInfo info : context.getPackageManager().queryIntentActivities(asmIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
					ActivityInfo activityInfo = info.activityInfo;
					String permission = activityInfo.permission;
					// Activities guarded by a permission are skipped and do not advance index.
					if(permission != null && !permission.isEmpty()) {
						continue;
					}

					ComponentName name;
					try {
						Logger2.info("SKPFIDOClient", dispatcher.activity.getPackageManager()
								.getApplicationLabel(activityInfo.applicationInfo).toString()
								+ "(" + activityInfo.name + ") authenticator was discovered.");
						name = new ComponentName(activityInfo.packageName, activityInfo.name);
					}
					catch(Exception e) {
						Logger2.errorWithTag("SKPFIDOClient", "Can't access to " + activityInfo.packageName
								+ " because of permission error of " + activityInfo.permission + e);
						continue;
					}

					try {
						AsmGetInfo service = new AsmGetInfo(request, name, index, dispatcher.sessionStore);
						service.userName = userName;
						service.fidoType = fidoType;
						service.nextFidoType = nextFidoType;
						// The request code returned by sendRequest is the key that
						// onActivityResult uses to find this service again.
						int requestCode = service.sendRequest();
						dispatcher.sessionStore.services.put(requestCode, service);
					}
					catch(Exception e) {
						Logger2.errorWithTag("SKPFIDOClient", "Can't access to " + activityInfo.packageName
								+ " because of permission error of " + activityInfo.permission + e);
					}
					// index still advances when sendRequest throws, so indexes can have gaps but
					// are never reused.
					index++;
				}

				if(dispatcher.sessionStore.services.size() == 0) {
					Logger2.info("SKPFIDOClient", "It was not able to discover for available authenticators.");
					dispatcher.activity.finishActivity(ErrorCode.NO_SUITABLE_AUTHENTICATOR.getCode());
				}
				else {
					AsmSessionStore store = dispatcher.sessionStore;
					// counter records how many GetInfo requests were sent; the failure path of
					// onActivityResult uses it to decide whether only one ASM was asked.
					store.counter = store.services.size();
				}
			}
		}
	}

	@Override
	public void onDestroy()
	{
		Logger2.debugWithTag("SKPFIDOClient", " !!! onDestroy()");
		if(authenticatorRegistry != null){
			clientRunning = false;
			authenticatorRegistry.clearSessions();
		}

		if(progressAnimation != null)
			progressAnimation.cancel();

		findViewById(R.id.progress).setVisibility(View.GONE);
		findViewById(R.id.rpBg).setVisibility(View.GONE);

		super.onDestroy();
	}

	@Override
	public void finishActivity(int errorCode) {

		// Every error exit passes through here, so the result type always comes from the current
		// operationType.
		finishWithError(toTransportType(operationType), errorCode);
	}

	@Override
	public void finish() {

		if(authenticatorRegistry != null) {
			clientRunning = false;
			authenticatorRegistry.clearSessions();
		}

		super.finish();
	}

	public void finishWithError(String uafIntentType, int errorCode) {
		Logger2.errorWithTag("SKPFIDOClient", "finish with errorCode(" + errorCode + ") : " + ErrorCode.messageOf(errorCode));

		Intent result = new Intent();
		result.putExtra("UAFIntentType", uafIntentType);
		result.putExtra("componentName", componentName);
		result.putExtra("errorCode", errorCode);

		// Only ErrorCode.OK gives RESULT_OK; any other code gives RESULT_CANCELED and sends a
		// failure report.
		int resultCode = android.app.Activity.RESULT_OK;

		if(errorCode != ErrorCode.OK.getCode()) {
			resultCode = android.app.Activity.RESULT_CANCELED;
		}

		// Sends failure report
		if(resultCode == android.app.Activity.RESULT_CANCELED) {
			ErrorReporter.getInstance().setCode("" + errorCode)
					.setMessage("UAF Intent Type : " + uafIntentType + " Message : " + ErrorCode.messageOf(errorCode))
					.setSegment(ObjectDumper.getCallerTrace("ClientActivity"))
					.sendLog(false);
		}

		// setResult must come before finish, or the caller would not receive this intent.
		setResult(resultCode, result);

		finish();
	}

	public String toTransportType(int type)
	{
		// Maps 1 to nameOf(2), 5 to nameOf(6) and 3 to nameOf(4); any other code, such as 7 or the
		// initial 0, gives an empty string.
		switch(type)
		{
			case 1:
				return UafIntentTypes.nameOf(2);
			case 5:
				return UafIntentTypes.nameOf(6);
			case 3:
				return UafIntentTypes.nameOf(4);
			default:
				return "";
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Logger2.debugWithTag("SKPFIDOClient", "onActivityResult() / Received response message from the ASM.");
		IntentLogger.log(ClientActivity.class, data);

		ErrorCode unknownCode = ErrorCode.ERR_UNKNOWN;
		int errorCode = unknownCode.getCode();

		//
		// Parse and process a response intent
		//

		if (resultCode == android.app.Activity.RESULT_OK)
		{
			try
			{
				// Exceptions are caught so that any failure finishes the activity with an error
				// code instead of crashing it.
				responseDispatcher.processResponse(requestCode, data);
			}
			catch(AsmException e)
			{
				Logger2.errorWithTag("SKPFIDOClient", "FIDOException : errorCode = " + e.errorCode + " // " + e.getMessage());
				finishActivity(e.errorCode);
			}
			catch(Exception e)
			{
				Logger2.errorWithTag("SKPFIDOClient", "Exception : " + e.getMessage());
				finishActivity(ErrorCode.ERR_UNKNOWN.getCode());
			}

			// Continues processing the pending operation request
			if(pendingOperation)
			{
				pendingOperation = false;

				try
				{
					operationHandler.dispatch(startIntent, operationType);
				}
				catch(AsmException e)
				{
					Logger2.errorWithTag("SKPFIDOClient", "FIDOException : errorCode = " + e.errorCode);
					finishActivity(e.errorCode);
					return;
				}
				catch(JsonSyntaxException e)
				{
					Logger2.errorWithTag("SKPFIDOClient", "JsonException : " + e.getMessage());
					finishActivity(ErrorCode.PROTOCOL_ERROR.getCode());
					return;
				}
				catch(Exception e)
				{
					Logger2.errorWithTag("SKPFIDOClient", "Exception : " + e.getMessage());
					finishActivity(ErrorCode.ERR_UNKNOWN.getCode());
					return;
				}
			}
		}
		else
		{
			//
			// Process activity result in case of failure
			//

			if(!pendingOperation)
			{
				// Removing the failed service means that when the last one is removed,
				// services.size() is 0 and the code falls through to finish.
				AsmDispatcher disp = authenticatorRegistry.services.remove(requestCode);

				if(disp != null && disp.context != null) {
					Logger2.errorWithTag("SKPFIDOClient", disp.context.startIntent + " has errors or can not perform this operation temporarily.");
				}

				// counter is not lowered on failure, so with counter 3, failures that leave 2 and
				// then 1 services return and wait; the third failure finishes. With counter 1, the
				// first failure chooses NO_SUITABLE_AUTHENTICATOR.
				if(authenticatorRegistry.counter <= 1) {
					errorCode = ErrorCode.NO_SUITABLE_AUTHENTICATOR.getCode();
				}
				else if(authenticatorRegistry.services.size() != 0) {
					return;
				}
			}

			// An errorCode extra in the reply replaces the chosen code; it falls back to
			// ERR_UNKNOWN, even after NO_SUITABLE_AUTHENTICATOR was chosen.
			if(data != null){
				errorCode = data.getIntExtra("errorCode", unknownCode.getCode());
			}

			finishActivity(errorCode);
		}
	}
}
