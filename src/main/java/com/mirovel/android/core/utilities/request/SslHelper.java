/*
 * Supplies TLS pieces for HTTP clients: a hostname verifier that defers to the platform default, a
 * socket factory chosen by Android version, and a pinning socket factory. On API levels 17 to 19
 * both factories go through TlsEnablingSocketFactory, which switches on TLSv1.1 and TLSv1.2. Other
 * versions use the platform default factory or a plain TLS SSLContext. The pinned variant accepts
 * a server only if the system trust store accepts its chain and the leaf's RSA public key matches
 * the given hex string.
 */
package com.mirovel.android.core.utilities.request;

import android.os.Build;

import com.mirovel.android.core.log.LogFacade;

import java.math.BigInteger;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper {
  private SslHelper() {
  }

  public static SslHelper create() {
    return new SslHelper();
  }

  public HostnameVerifier getDefaultVerifier() {
    return new HostnameVerifier() {
      @Override
      public boolean verify(String hostname, SSLSession session) {
        // Looks up the default verifier on every call, so a later change to HttpsURLConnection's
        // default takes effect here.
        return HttpsURLConnection.getDefaultHostnameVerifier()
            .verify(hostname, session);
      }
    };
  }

  public SSLSocketFactory getSocketFactory()
      throws KeyManagementException, NoSuchAlgorithmException {
    // JELLY_BEAN is API 16 and KITKAT_WATCH is API 20, so only API 17, 18 and 19 take this branch.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN
        && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
      return new TlsEnablingSocketFactory();
    } else {
      return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
  }

  public SSLSocketFactory getPinnedSocketFactory(final String pinnedKey) {
    // Checks the chain against the system trust store, then compares the
    // leaf certificate's public key with the pinned one.
    TrustManager[] trustManagers = new TrustManager[] { new X509TrustManager() {
      public void checkClientTrusted(X509Certificate[] chain, String authType) {
      }

      public void checkServerTrusted(X509Certificate[] chain, String authType)
          throws CertificateException {
        // Rejects a null or empty chain, a null or non-RSA key-exchange type, and an empty pin
        // before any trust check runs.
        if (chain == null) {
          throw new CertificateException("X509Certificate array is null.");
        }
        if (chain.length <= 0) {
          throw new CertificateException("X509Certificate is empty.");
        }
        if (authType == null) {
          throw new CertificateException("Sunucu sertifikası doğrulanamıyor.");
        } else {
          if (!authType.contains("RSA")) {
            throw new CertificateException("Sunucu sertifikası doğrulanamıyor.");
          }
        }
        if (pinnedKey == null || pinnedKey.length() == 0) {
          throw new CertificateException("Sunucu public key'i mevcut değil");
        }

        try {
          TrustManagerFactory factory =
              TrustManagerFactory.getInstance("X509");
          // A null KeyStore makes the factory use the system's default trust anchors. Every
          // manager it returns must then accept the chain, and any failure, including a cast
          // failure, is rethrown as CertificateException.
          factory.init((KeyStore) null);
          TrustManager[] trustManagers = factory.getTrustManagers();

          for (TrustManager trustManager : trustManagers) {
            ((X509TrustManager) trustManager).checkServerTrusted(chain,
                authType);
          }
        } catch (Exception e) {
          throw new CertificateException(e);
        }

        // Turns the leaf certificate's encoded public key into an unsigned lowercase hex string
        // and compares it case-insensitively with pinnedKey, so the pin must be given in that same
        // hex form.
        RSAPublicKey pubkey = (RSAPublicKey) chain[0].getPublicKey();
        String encoded = new BigInteger(1 /* positive */, pubkey.getEncoded())
            .toString(16);
        LogFacade.logError("SSLProperty", "Expected Public Key: " + pinnedKey);
        LogFacade.logError("SSLProperty", "Actual Public Key: " + encoded);
        if (!pinnedKey.equalsIgnoreCase(encoded)) {
          throw new CertificateException("Sunucu sertifikası hatalı.");
        }
      }

      public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
      }
    } };
    try {
      // On API 17 to 19 the pinning trust manager goes to TlsEnablingSocketFactory instead of a
      // plain SSLContext.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN
          && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
        return new TlsEnablingSocketFactory(trustManagers);
      }
      SSLContext sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, trustManagers, new SecureRandom());

      SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
      return sslSocketFactory;
    } catch (Exception e) {
      LogFacade.logException(e);
    }
    // Reached only when building the factory fails, so callers must handle a null result.
    return null;
  }
}
