/*
 * Gson TypeToken for ArrayList<AssertionInfo>, so parsed lists keep their element type; the
 * dispatcher argument is ignored.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client;

import com.google.gson.reflect.TypeToken;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AssertionInfo;

import java.util.ArrayList;

class AssertionInfoListToken extends TypeToken<ArrayList<AssertionInfo>>
{

    public AssertionInfoListToken(ClientRequestDispatcher dispatcher)
    {
    }
}
