/*
 * Holds the outcome of an operation: a status code plus an optional error type, message and
 * transport ProtocolMessage. The three constructors differ only in which of statusCode and message
 * they set.
 */
package com.skt.fido.uaf.tidclient.data;

import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.uafmessage.transport.protocol.ProtocolMessage;
import com.skt.fido.uaf.tidclient.util.ObjectDumper;

/**
 *
 * declare Result Data
 *
 */
public class ResultData {

    public int statusCode;
    public int errorType;
    public String message;
    public ProtocolMessage transportMessage;

    /**
     * Only statusCode and message are assigned; errorType and transportMessage keep their field
     * defaults.
     */
    public ResultData(ErrorCode errorCode) {
        this.statusCode = errorCode.getCode();
        this.message = errorCode.getMessage();
    }

    public ResultData(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    /**
     * message stays null and errorType stays 0.
     */
    public ResultData(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // The format is whatever ObjectDumper.dumpFields produces for this object.
        return ObjectDumper.dumpFields(this);
    }
}
