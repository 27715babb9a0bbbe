/*
 * Wraps an SSLSocketFactory taken from a TLS SSLContext and post-processes every socket it hands
 * out. Each createSocket overload delegates first, then passes the result through
 * enableTlsOnSocket, which keeps only the TLS-family protocols and adds TLSv1.1 and TLSv1.2.
 * Cipher-suite queries go straight to the delegate unchanged.
 */
package com.mirovel.android.core.utilities.request;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class TlsEnablingSocketFactory extends SSLSocketFactory {

  private SSLSocketFactory delegate;

  public TlsEnablingSocketFactory()
      throws KeyManagementException, NoSuchAlgorithmException {
    SSLContext context = SSLContext.getInstance("TLS");
    // Null arguments make the context use the default key managers, trust managers and random
    // source.
    context.init(null, null, null);
    delegate = context.getSocketFactory();
  }

  public TlsEnablingSocketFactory(TrustManager[] trustManagers)
      throws KeyManagementException, NoSuchAlgorithmException {
    SSLContext context = SSLContext.getInstance("TLS");
    // The given trust managers decide whether a server chain is accepted; SslHelper passes its
    // pinning manager here.
    context.init(null, trustManagers, new SecureRandom());
    delegate = context.getSocketFactory();
  }

  @Override
  public String[] getDefaultCipherSuites() {
    return delegate.getDefaultCipherSuites();
  }

  @Override
  public String[] getSupportedCipherSuites() {
    return delegate.getSupportedCipherSuites();
  }

  @Override
  public Socket createSocket() throws IOException {
    // An unconnected socket gets its protocol list set before it connects.
    return enableTlsOnSocket(delegate.createSocket());
  }

  @Override
  public Socket createSocket(Socket s, String host, int port,
      boolean autoClose) throws IOException {
    return enableTlsOnSocket(delegate.createSocket(s, host, port, autoClose));
  }

  @Override
  public Socket createSocket(String host, int port) throws IOException {
    return enableTlsOnSocket(delegate.createSocket(host, port));
  }

  @Override
  public Socket createSocket(String host, int port, InetAddress localHost,
      int localPort) throws IOException {
    return enableTlsOnSocket(
        delegate.createSocket(host, port, localHost, localPort));
  }

  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException {
    return enableTlsOnSocket(delegate.createSocket(host, port));
  }

  @Override
  public Socket createSocket(InetAddress address, int port,
      InetAddress localAddress, int localPort) throws IOException {
    return enableTlsOnSocket(
        delegate.createSocket(address, port, localAddress, localPort));
  }

  // Keeps only the TLS protocols already enabled and adds TLSv1.1 and TLSv1.2.
  private Socket enableTlsOnSocket(Socket socket) {
    // Non-SSL sockets pass through untouched, and the null check means a null from the delegate is
    // returned as is.
    if (socket != null && (socket instanceof SSLSocket)) {

      List<String> enabledProtocols = new ArrayList<String>();
      SSLSocket sslSocket = (SSLSocket) socket;
      for (String protocol : sslSocket.getEnabledProtocols()) {
        // Matches protocol names case-insensitively on "TLS", so an SSL-only name is dropped.
        // Example: {"SSLv3","TLSv1"} becomes {"TLSv1","TLSv1.1","TLSv1.2"}.
        if (protocol.toUpperCase().contains("TLS")) {
          enabledProtocols.add(protocol);
        }
      }

      if (!enabledProtocols.contains("TLSv1.1")) {
        enabledProtocols.add("TLSv1.1");
      }

      if (!enabledProtocols.contains("TLSv1.2")) {
        enabledProtocols.add("TLSv1.2");
      }

      // setEnabledProtocols throws IllegalArgumentException for any protocol the socket does not
      // support, so this step works only where the platform offers TLSv1.1 and TLSv1.2.
      sslSocket.setEnabledProtocols(
          enabledProtocols.toArray(new String[enabledProtocols.size()]));
    }
    return socket;
  }
}
