package com.skt.fido.uaf.tidclient.combolib.client.client.model;

import android.content.Intent;

import com.skt.fido.uaf.tidclient.combolib.client.client.ClientActivity;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.transport.UafIntentTypes;
import com.skt.fido.uaf.tidclient.util.ObjectDumper;

/**
 * One client request: the UAF message and channel bindings of the intent that started it, and the
 * ASM response last received for it.
 */
public class ClientRequestModel {
    public ClientActivity activity;
    public Intent startIntent;
    public String uafMessage;
    public String protocolData;
    public int uafIntentType;
    public int transportType;
    public String asmResponse;

    @Override
    public String toString() {
        return ObjectDumper.dumpFields(this);
    }

    public static class Builder {
        public ClientActivity activity;
        public Intent intent;
        public int operationType;

        /**
         * A null intent gives a request with no message, as discovery sends.
         */
        public Builder(ClientActivity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
            if (intent != null) {
                operationType = UafIntentTypes.codeOf(intent.getStringExtra("UAFIntentType"));
            }
        }

        public ClientRequestModel build() {
            ClientRequestModel model = new ClientRequestModel();
            model.activity = activity;
            model.startIntent = intent;
            model.uafIntentType = operationType;
            model.transportType = operationType;
            if (intent != null) {
                model.uafMessage = intent.getStringExtra("message");
                model.protocolData = intent.getStringExtra("channelBindings");
            }
            return model;
        }
    }
}
