package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator;

/**
 * An authenticator that serves UAF authenticator commands.
 */
public interface Authenticator {
}
