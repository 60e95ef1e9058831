/*
 * Gson TypeToken for ArrayList<AsmProtocolHandler>, so parsed lists keep their element type; the
 * dispatcher argument is ignored.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client;

import com.google.gson.reflect.TypeToken;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AsmProtocolHandler;

import java.util.ArrayList;

class AsmProtocolHandlerListToken extends TypeToken<ArrayList<AsmProtocolHandler>>
{

    public AsmProtocolHandlerListToken(ClientRequestDispatcher dispatcher)
    {
    }
}
