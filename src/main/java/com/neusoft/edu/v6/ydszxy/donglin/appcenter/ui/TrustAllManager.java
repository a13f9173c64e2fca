/*
 * Performs X509 trust checks by handing each client and server chain to the platform's default
 * X509 trust manager, which it looks up again on every call. Setup errors surface as
 * CertificateException, so a failed lookup rejects the chain.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager
    implements X509TrustManager
{

    TrustAllManager(TrustAllSocketFactory trustallsocketfactory)
    {
        factory = trustallsocketfactory;
    }

    public final void checkClientTrusted(X509Certificate x509certificate[], String s)
        throws CertificateException
    {
        platformTrustManager().checkClientTrusted(x509certificate, s);
    }

    public final void checkServerTrusted(X509Certificate x509certificate[], String s)
        throws CertificateException
    {
        platformTrustManager().checkServerTrusted(x509certificate, s);
    }

    public final X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }

    // Certificate checks are delegated to the system's default trust store.
    private X509TrustManager platformTrustManager()
        throws CertificateException
    {
        try
        {
            // The default algorithm plus a null keystore makes the factory load the system's
            // default trusted certificates.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // The first X509TrustManager found is used. If there is none, the exception at the end
            // rejects the chain.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers())
            {
                if (trustManager instanceof X509TrustManager)
                {
                    return (X509TrustManager) trustManager;
                }
            }
        }
        catch (GeneralSecurityException e)
        {
            // Wrapping keeps the checked exception type that checkClientTrusted and
            // checkServerTrusted declare.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    final TrustAllSocketFactory factory;
}
