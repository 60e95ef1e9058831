/*
 * Routes each result Intent that comes back to the client activity to the ASM request that
 * produced it. Outstanding requests live in the session store's services map, keyed by the id that
 * sendRequest returned; a response removes its entry by request code, passes the message to the
 * matching loader or result operation, and may send follow-up requests. An information response
 * fans out into one registrations request per authenticator, while queued register and
 * authenticate requests are sent one per handled response. Once the map is empty after an
 * operation response, the final result goes back to the caller.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm;

import android.app.Activity;
import android.content.Intent;

import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.combolib.client.asm.model.AsmInfo;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmAuthenticate;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmDispatcher;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmGetInfo;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmGetRegistrations;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmInfoLoader;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmMessageProcessor;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmOperation;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmRegister;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AuthenticateResultOperation;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.RegistrationLoader;
import com.skt.fido.uaf.tidclient.combolib.client.client.ClientActivity;
import com.skt.fido.uaf.tidclient.combolib.client.client.model.ClientRequestModel;
import com.skt.fido.uaf.tidclient.combolib.client.exception.AsmException;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AsmProtocolHandler;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AuthOperation;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmAuthenticatorInfo;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.transport.UafIntentTypes;
import com.skt.fido.uaf.tidclient.util.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Processor that handles responses from the ASM.
 * Each response is handled according to the ASM operation.
 *
 */
public class AsmResponseProcessor {

	public ClientActivity activity;
	public AsmSessionStore sessionStore;
	/**
	 * Requests waiting to be sent; each handled register or authenticate response removes and
	 * sends the head of this list.
	 */
	public List<AsmDispatcher> pendingRequests;
	/**
	 * Flattened name of the client activity, returned in the result Intent.
	 */
	public String componentName;
	
	public AsmResponseProcessor(ClientActivity activity, AsmSessionStore sessionStore)
	{
		this.pendingRequests = new ArrayList<AsmDispatcher>();
		this.activity = activity;
		this.sessionStore = sessionStore;
		this.componentName = activity.getComponentName().flattenToString();
	}
	
	/**
	 * processResponse processes the Asm response of the operation.
	 * 
	 * @param requestCode
	 * @param data: response Intent
	 */
	public void processResponse(int requestCode, Intent data) {

		Logger2
				.debugWithTag("SKPFIDOClient", "processResponse : " + requestCode);

		// Request code of the authenticator selection; its result carries only a selectedIndex
		// extra.
		if (requestCode == 32768) {
			if (data.hasExtra("selectedIndex")) {

				int index = data.getIntExtra("selectedIndex", -1);

				// An index of -1, which the selector sends when its dialog is cancelled or the
				// activity stops, ends the client with USER_CANCELLED.
				if (index == -1) {
					activity.finishActivity(ErrorCode.USER_CANCELLED.getCode());
				} else {
					activity.pendingOperation = false;

					this.sessionStore.getClass();
					throw null;
				}
			}


		} else {
			boolean hasMessage = false;

			final String message = "message";

			if (!data.hasExtra(message)) {
				Logger2
						.errorWithTag("SKPFIDOClient", "Has not extra message");
			} else {
				hasMessage = true;
			}

			// Every non-selection response must carry the message extra; without it, the request
			// fails with an unknown error.
			if (!hasMessage) {
				Logger2
						.errorWithTag("SKPFIDOClient","Invalid asm response.");
				throw new AsmException(ErrorCode.ERR_UNKNOWN.getCode(),false);
			}

			// Because the entry is removed rather than read, a repeated response for the same code
			// finds nothing and falls through to the final else branch.
			AsmDispatcher dispatcher = this.sessionStore.services.remove(requestCode);
			if (dispatcher != null) {
				
				ClientRequestModel clientModel = dispatcher.context;

				String asmResponse = data.getStringExtra(message);

				int intentType = clientModel.uafIntentType;

				if (intentType == 1) {

					if (dispatcher instanceof AsmGetInfo) {
						Logger2
								.debugWithTag("SKPFIDOClient", "processResponse / GetInfoRequest");

						int asmIndex = ((AsmGetInfo) dispatcher).asmIndex;

						clientModel.asmResponse = asmResponse;

						new AsmInfoLoader(clientModel, asmIndex, this.sessionStore).execute();
						
						// The info is looked up in models after the loader has run; if there is no
						// entry for asmIndex, handling ends here with no further requests.
						AsmInfo asmInfo = this.sessionStore.models.get(asmIndex);
						if (asmInfo == null) {
							Logger2
									.debugWithTag("SKPFIDOClient", "Not be able to find AsmInfo");
							return;
						}
						
						List<AsmAuthenticatorInfo> authenticatorInfoList = asmInfo.authenticators;
						if (authenticatorInfoList != null && authenticatorInfoList.size() > 0) {
							for (AsmAuthenticatorInfo authenticatorInfo : authenticatorInfoList) {
								if (authenticatorInfo != null) {
									// Each authenticator gets its own registrations request,
									// stored under the id that sendRequest returns so its response
									// can be matched here later.
									dispatcher = new AsmGetRegistrations(clientModel, asmIndex, (short) authenticatorInfo.getIndex(), this.sessionStore);
									int id = dispatcher.sendRequest();
									this.sessionStore.services.put(id, dispatcher);
								}

							}

						}

					} else if (dispatcher instanceof AsmGetRegistrations) {
						Logger2
							.debugWithTag("SKPFIDOClient", "processResponse / GetRegistrationsRequest -");
						int asmIndex = ((AsmGetRegistrations) dispatcher).asmIndex;
						short protocolVersion = ((AsmGetRegistrations) dispatcher).protocolVersion;
						
						clientModel.asmResponse = asmResponse;

						new RegistrationLoader(clientModel, asmIndex, protocolVersion, this.sessionStore).execute();
						// When the last registrations response has been handled and no request
						// remains, pendingOperation is set on the activity.
						if(sessionStore.services.size() == 0) {	
							activity.pendingOperation = true;				
						}
					}
				} else if (intentType == 5) {

					Logger2
						.debugWithTag("SKPFIDOClient", "processResponse / UAFIntentType.UAF_OPERATION -");

					AsmOperation asmOperation = null;

					if (dispatcher instanceof AsmRegister) {
						AsmRegister register = (AsmRegister) dispatcher;
						AsmAuthenticatorInfo authenticatorInfo = register.authenticator;
						AsmProtocolHandler protocolHandler = register.protocolHandler;
						String requestJson = register.message;
						
						clientModel.asmResponse = asmResponse;

						asmOperation =
								new AsmMessageProcessor(clientModel, authenticatorInfo, protocolHandler, requestJson);
						
						asmOperation.executeWithResult(false);

						// Each handled response sends at most one queued request, so queued
						// requests go out one after another.
						if (pendingRequests.size() != 0) {
							dispatcher = pendingRequests.remove(0);

							int id = dispatcher.sendRequest();

							this.sessionStore.services.put(id, dispatcher);
						}

					} else if (dispatcher instanceof AsmAuthenticate) {
						AsmAuthenticate authenticate = (AsmAuthenticate) dispatcher;
						AsmAuthenticatorInfo authenticatorInfo = authenticate.authenticatorInfo;
						AuthOperation authOperation = authenticate.session;
						String requestJson = authenticate.requestJson;
						
						clientModel.asmResponse = asmResponse;
						
						asmOperation =
								new AuthenticateResultOperation(clientModel, authenticatorInfo, authOperation, requestJson);
						
						asmOperation.executeWithResult(false);

						if (pendingRequests.size() != 0) {
							dispatcher = pendingRequests.remove(0);

							int id = dispatcher.sendRequest();

							this.sessionStore.services.put(id, dispatcher);
						}
					}

					// The result is returned only when no request is outstanding; otherwise the
					// activity waits for the next response.
					if (this.sessionStore.services.size() == 0) {
						if (asmOperation != null) {
							String resultJson = asmOperation.buildResultJson();

							if (resultJson != null) {
								// For that calling package, every backslash is stripped from the
								// JSON before it is returned.
								if (activity.getCallingPackage()
										.contains("org.fidoalliance.uaf.android.conformanceapp")) {
									resultJson = resultJson.replaceAll("\\\\", "");
								}

								Intent resultIntent = new Intent();
								// The reply carries the type name for code 6, the component name,
								// the result JSON and the OK error code.
								resultIntent.putExtra("UAFIntentType", UafIntentTypes.nameOf(6));
								resultIntent.putExtra("componentName", this.componentName);
								resultIntent.putExtra("message", resultJson);
								resultIntent.putExtra("errorCode", ErrorCode.OK.getCode());

								activity.setResult(Activity.RESULT_OK, resultIntent);
								activity.finish();


							} else {
								activity.finishActivity(ErrorCode.ERR_UNKNOWN.getCode());
							}
						} else {
							// When no operation was built, because the dispatcher was neither
							// register nor authenticate, the OK code is passed to finishActivity.
							activity.finishActivity(ErrorCode.OK.getCode());
						}

					}
				}
			} else {
				// A response whose request code has no stored dispatcher also ends with OK.
				activity.finishActivity(ErrorCode.OK.getCode());
			}
		}
	}
}
