/*
 * Receives TLS handshake-completed callbacks for sockets made by TlsSocketFactory; the constructor
 * and the callback both do nothing with their arguments.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client.https;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

public class HandshakeListener implements HandshakeCompletedListener {
    public HandshakeListener(TlsSocketFactory tlsSocketFactory) {
    }

    @Override
    public void handshakeCompleted(HandshakeCompletedEvent event) {
    }
}
