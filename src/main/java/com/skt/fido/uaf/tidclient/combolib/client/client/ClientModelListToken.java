/*
 * Gson TypeToken for ArrayList<AuthenticatorModel>, so parsed lists keep their element type; the
 * dispatcher argument is ignored.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client;

import com.google.gson.reflect.TypeToken;
import com.skt.fido.uaf.tidclient.combolib.client.client.model.AuthenticatorModel;

import java.util.ArrayList;

class ClientModelListToken extends TypeToken<ArrayList<AuthenticatorModel>>
{

    public ClientModelListToken(ClientRequestDispatcher dispatcher)
    {
    }
}
