/*
 * Gson TypeToken for ArrayList<AuthOperation>, so parsed lists keep their element type; the
 * dispatcher argument is ignored.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client;

import com.google.gson.reflect.TypeToken;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AuthOperation;

import java.util.ArrayList;

class AuthOperationListToken extends TypeToken<ArrayList<AuthOperation>>
{

    public AuthOperationListToken(ClientRequestDispatcher dispatcher)
    {
    }
}
