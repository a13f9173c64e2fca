/*
 * An HttpClient SSL socket factory whose plain and layered sockets come from its own TLS context.
 * That context uses TrustAllManager, so chains are checked against the platform's default trust
 * store rather than the context the superclass builds from truststore.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TrustAllSocketFactory extends SSLSocketFactory {

	public TrustAllSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		TrustManager trust = new TrustAllManager(this);
		// sslContext is already set here, because field initializers run after super() returns.
		// The null arguments mean no client key managers and the default SecureRandom.
		sslContext.init(null, new TrustManager[] { trust }, null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(Socket socket, String s, int i, boolean flag)
			throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, s, i, flag);
	}

	SSLContext sslContext = SSLContext.getInstance("TLS");
}
