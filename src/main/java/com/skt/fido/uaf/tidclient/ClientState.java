/*
 * Holds process-wide static state shared by the client's request and callback classes: a Gson
 * instance, the current result listener, the Android context and status flags. Results reach the
 * app by wrapping a code and text in a ResultData and passing it to the listener's onResult. When
 * no listener is set, each notify method does nothing. runOperation serializes a UafMessage to
 * JSON and launches it as a NotifyOperation on the given activity. The listener (and context, for
 * getPackageName) must be assigned before a request starts, or its results are dropped.
 */
package com.skt.fido.uaf.tidclient;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.data.ResultData;
import com.skt.fido.uaf.tidclient.operataion.NotifyOperation;
import com.skt.fido.uaf.tidclient.scenes.ResultCallback;
import com.skt.fido.uaf.tidclient.uafmessage.client.UafMessage;
import com.skt.fido.uaf.tidclient.util.Logger2;

public class ClientState {
    /**
     * Shared serializer, used by runOperation here and by the callbacks to build and parse UAF
     * messages.
     */
    public static Gson gson = new Gson();

    public static String lastMessage;
    public static int lastStatus;
    public static boolean ready = true;
    public static boolean pending;
    /**
     * Receives every result sent through the notify methods and the network callbacks; while null,
     * those results are discarded.
     */
    public static ResultListener listener;
    public static Context context;
    public static boolean inProgress = false;

    public static boolean busy;
    public static boolean debugEnabled = true;

    public enum AuthType {
        PIN, FINGER
    }

    /**
     * The listener of the running request; callers cast it to the ResultCallback it extends.
     */
    public interface ResultListener extends ResultCallback {
    }

    /**
     * Returns "" rather than null when no context has been set, so callers can use the result
     * directly.
     */
    public static String getPackageName() {
        if (context != null) {
            return context.getPackageName();
        } else {
            return "";
        }
    }

    /**
     * The text is looked up from the status code with ErrorCode.getDescription, and errorType
     * travels on the same ResultData.
     */
    public static void notifyStatusWithCode(int statusCode, int errorType) {
        if (listener != null) {
            String resultString = ErrorCode.getDescription(statusCode);
            ResultData resultData = new ResultData(statusCode, resultString);
            resultData.errorType = errorType;
            ((ResultCallback) listener).onResult(resultData);
        }
    }

    /**
     * Unlike notifyStatusWithCode, the caller's text is passed through as-is; DeregisterCallback
     * uses code 2 with "Deregistration complete".
     */
    public static void notifyError(int errorCode, String error) {
        if (listener != null) {
            ResultData resultData = new ResultData(errorCode, error);
            ((ResultCallback) listener).onResult(resultData);
        }
    }

    /**
     * Returns false when the activity is null; otherwise returns whatever launch reports. Type 6
     * is the id MessageTypeNames names UAF_OPERATION_COMPLETION_STATUS.
     */
    public static boolean runOperation(Activity activity, UafMessage uafMessage, int id) {
        boolean result = false;
        String message;

        message = gson.toJson(uafMessage);

        if (activity == null) {
            Logger2.verbose("a", "activity is null");
        } else {
            NotifyOperation notifyOperation = new NotifyOperation(activity, message, id, false);
            notifyOperation.type = 6;
            result = notifyOperation.launch();
        }

        return result;
    }

    /**
     * Returns its argument so a caller can store a launch result and pass it on in one expression,
     * as DeregisterCallback does.
     */
    public static boolean setPending(boolean setPending) {
        pending = setPending;
        return setPending;
    }

    /**
     * Only Logger2.enabled changes here; the debugEnabled field keeps its value.
     */
    public static synchronized void setDebugMode(boolean setEnable) {
        try {
            Logger2.enabled = setEnable;
        } catch (Exception e) {
            Log.e("RpClient_", StringBuilders.newBuilder( "set Debug Error : ").append(e.getMessage()).toString());
        }
    }
}
