/*
 * Returns the dialog's cancel label, cancel-registration question and confirm label, choosing the
 * Korean text while ClientState.ready is true and English otherwise.
 */
package com.skt.fido.uaf.tidclient.util;

import com.skt.fido.uaf.tidclient.ClientState;

public class DialogStrings {

    public static String getCancelText() {
        // The flag is read on every call, so the text follows its current value.
        if(ClientState.ready) {
            return "취소";
        } else {
            return "Cancel";
        }
    }

    public static String getCancelMessage() {
        if(ClientState.ready) {
            return "생체인증 등록을 취소하시겠습니까?";
        } else {
            return "Are you sure to cancel registration?";
        }
    }

    public static String getConfirmText() {
        if(ClientState.ready) {
            return "확인";
        } else {
            return "OK";
        }
    }
}
