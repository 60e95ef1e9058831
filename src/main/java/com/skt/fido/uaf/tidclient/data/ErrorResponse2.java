/*
 * Base for server responses. It turns a status code and a raw message into error, error
 * description, state and detail code fields, and subclasses add their own data. The constructor
 * logs each response at error level. It then fills the fields from the message if the message
 * parses as JSON; otherwise it stores an error label and keeps the raw text as the description.
 */
package com.skt.fido.uaf.tidclient.data;

import android.text.TextUtils;

import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.MessageFormatter;
import com.skt.fido.uaf.tidclient.util.JsonUtils;
import com.skt.fido.uaf.tidclient.util.Logger2;
import com.skt.fido.uaf.tidclient.StringBuilders;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ErrorResponse2 {

    public int statusCode;
    public String error = "";
    public String errorDescription = "";
    public String state = "";
    public String detailCode = "";

    public ErrorResponse2(int statusCode, String message) {
        Logger2.error("ERROR : " + statusCode + " / response : " + message);
        this.statusCode = statusCode;
        // A null or empty message leaves all four string fields at their empty-string defaults.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (JsonUtils.isValidJson(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // Each JSON key is read on its own, so a body with only some of the keys fills
                // only those fields.
                this.setError(JsonUtils.getStringOrEmpty(jsonObject, "error"));
                this.setErrorDescription(JsonUtils.getStringOrEmpty(jsonObject, "error_description"));
                this.setState(JsonUtils.getStringOrEmpty(jsonObject, "state"));
                this.setDetailCode(JsonUtils.getStringOrEmpty(jsonObject, "detail_code"));
            } catch (JSONException e) {
                // The fallback matches the non-JSON branch: the label joins "Error[", the status
                // code and "]", and the unparsed message becomes the description.
                error = MessageFormatter.joinClause("Error[", statusCode, "]");
                errorDescription = message;
                Logger2.error(StringBuilders.newBuilder("JSONException : ")
                        .append(e.getMessage())
                        .append(" // message ")
                        .append(message)
                        .toString());
            }
        } else {
            error = MessageFormatter.joinClause("Error[", statusCode, "]");
            errorDescription = message;
            Logger2.error("Json Syntax Error : " + message);
        }
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    @Override
    public String toString() {
        // detailCode follows the status code in brackets on the first line of the summary.
        String str = "Code : " + statusCode + "[" + detailCode + "]" + "\n";
        str += "Error : " + error + "\n";
        str += "Descrition : " + errorDescription + "\n";
        str += "state : " + state;
        return str;
    }
}
