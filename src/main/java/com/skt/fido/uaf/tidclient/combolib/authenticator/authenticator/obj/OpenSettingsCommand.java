/*
 * OpenSettings command; it adds nothing beyond tagging itself TAG_UAFV1_OPEN_SETTINGS_CMD.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj;

import com.skt.fido.uaf.tidclient.combolib.authenticator.UafCommandTag;

/**
 * A OpenSettings command.
 */
public class OpenSettingsCommand extends AuthenticatorCommand {
    public OpenSettingsCommand() {
        super(UafCommandTag.TAG_UAFV1_OPEN_SETTINGS_CMD);
    }
}
