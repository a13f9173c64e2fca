/*
 * Adds HTTP Basic credentials to a request before any server challenge. When no auth scheme is set
 * for the target yet, it looks up credentials for the request's host and port and, if it finds
 * some, installs a Basic scheme with them.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.HttpContext;

final class BasicAuthInterceptor
    implements HttpRequestInterceptor
{

    BasicAuthInterceptor(MyApplication myapplication)
    {
        application = myapplication;
    }

    public final void process(HttpRequest httprequest, HttpContext httpcontext)
    {
        // All three context attributes must be present, because none of these lookups is checked
        // for null.
        AuthState authstate = (AuthState)httpcontext.getAttribute("http.auth.target-scope");
        CredentialsProvider credentialsprovider = (CredentialsProvider)httpcontext.getAttribute("http.auth.credentials-provider");
        HttpHost httphost = (HttpHost)httpcontext.getAttribute("http.target_host");
        // An existing scheme is left as it is. If no credentials match, the request goes out
        // without authentication.
        if(authstate.getAuthScheme() == null)
        {
            Credentials credentials = credentialsprovider.getCredentials(new AuthScope(httphost.getHostName(), httphost.getPort()));
            if(credentials != null)
            {
                authstate.setAuthScheme(new BasicScheme());
                authstate.setCredentials(credentials);
            }
        }
    }

    final MyApplication application;

}
