package com.skt.fido.uaf.tidclient.combolib.client.client;

import com.skt.fido.uaf.tidclient.combolib.client.protocol.RequestMessage;
import com.skt.fido.uaf.tidclient.util.Logger2;

/**
 * RequestValidator for validation each request property values
 */
public class RequestValidator {

    /**
     * validation properties values of request
     * @param reqMsg request message
     * @return {@code false} if data or id of the request is invalid, otherwise {@code true}
     */
    public static boolean isValidRequest(final RequestMessage reqMsg){
        if(reqMsg ==null){
            return false;
        }
        if(reqMsg.getData() == null){
            Logger2.errorWithTag("DemoFIDOClient", "data is not present or a field doesn't correspond to its type and value");
            return false;
        }
        if(reqMsg.getId()==null || reqMsg.getId().length()>32){
            Logger2.errorWithTag("DemoFIDOClient", "id is not present or a field doesn't correspond to its type and value");
            return false;
        }
        return true;
    }



}
