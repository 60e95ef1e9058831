/*
 * An SSLSocketFactory that creates each socket through a platform TLS context and then restricts
 * it. Every createSocket overload passes the delegate's socket through restrictSocket. That method
 * limits the protocols, removes cipher suites that contain a listed weak component, and attaches a
 * handshake listener. HttpRequestTask installs a new instance on each connection.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client.https;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    public SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the platform
        // defaults.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    /**
     * A null socket, or one that is not an SSLSocket, is returned unchanged.
     */
    public final Socket restrictSocket(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2",});
        }

        if (socket != null && (socket instanceof SSLSocket)) {
            SSLSocket sslSocket = (SSLSocket) socket;
            String[] arrCipherSuite = sslSocket.getSupportedCipherSuites();
            ArrayList<String> cipherSuiteList = new ArrayList<>();
            // A suite is dropped if any underscore-separated part equals one of these exactly. For
            // example, TLS_RSA_WITH_AES_128_CBC_SHA has the part "SHA" and is dropped.
            // TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 has "SHA256" instead and is kept.
            String[] forbiddenSuite = new String[]{"ANON", "NULL", "MD5", "RC4", "SHA",};
            for (String cipherSuite : arrCipherSuite) {
                // Upper-casing first makes the match ignore case.
                List<String> cipherSuiteComponents = Arrays.asList(cipherSuite.toUpperCase().split("_"));
                boolean forbiddenCheck = true;
                for (int i = 0; i < forbiddenSuite.length; i++) {
                    if (cipherSuiteComponents.contains(forbiddenSuite[i])) {
                        forbiddenCheck = false;
                        break;
                    }
                }
                if (forbiddenCheck) {
                    cipherSuiteList.add(cipherSuite);
                }
            }
            // Only the suites that passed the filter stay enabled, chosen from all supported
            // suites and not just the default ones.
            sslSocket.setEnabledCipherSuites(cipherSuiteList.toArray(new String[cipherSuiteList.size()]));
            sslSocket.addHandshakeCompletedListener(new HandshakeListener(this));
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This overload wraps an existing connected socket, which is how HttpsURLConnection layers
        // TLS over a plain connection when a proxy is used.
        return restrictSocket(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Both suite lists come from the delegate unfiltered, so they can include suites that
        // restrictSocket later disables.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return restrictSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return restrictSocket(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return restrictSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return restrictSocket(delegate.createSocket(address, port, localAddress, localPort));
    }

}
