package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

import java.util.List;

/**
 * The key ids one app has registered, as GetRegistrations answers.
 */
public class Registration {
    public String appID;
    public List<String> keyIDs;
}
