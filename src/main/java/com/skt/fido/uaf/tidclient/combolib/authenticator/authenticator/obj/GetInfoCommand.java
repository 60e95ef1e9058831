/*
 * GetInfo command with no data beyond its tag and the base fields it inherits.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj;

import com.skt.fido.uaf.tidclient.combolib.authenticator.UafCommandTag;

/**
 * A GetInfo command.
 */
public class GetInfoCommand extends AuthenticatorCommand {
    public GetInfoCommand() {
        super(UafCommandTag.TAG_UAFV1_GETINFO_CMD);
    }
}
