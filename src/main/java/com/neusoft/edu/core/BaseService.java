/*
 * Base for services: it holds the shared ApiClient and turns responses into models. readBody
 * decodes the entity to text. hydrateSingle parses that text as a JSON object and passes it to the
 * supplied model, rethrowing any failure as ApiException code -1.
 */
package com.neusoft.edu.core;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseService
{
	protected ApiClient client;

	public BaseService(ApiClient client)
	{
		this.client = client;
	}

	/** URL-encodes a typed value for a request, as the portal URL-decodes each value. */
	protected static String encodeParam(final String value)
	{
		// A null value is returned as null instead of being encoded.
		if (value == null) {
			return value;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java guarantees UTF-8 support, so this fallback to the raw value does not occur in
			// practice.
			return value;
		}
	}

	/**
	 * Returns the same obj it was given, now filled in, or null when the body is the JSON literal
	 * null in any case (for example "NULL"); callers cast the result back to their model type.
	 */
	protected static JsonBindable hydrateSingle(HttpResponse response,
	                                            JsonBindable obj) {
		try {
			String body = readBody(response);
			if (!"null".equals(body.toLowerCase())) {
				JSONObject bodyObject = new JSONObject(body);
				// Populate the model with attributes from the response payload.
				obj.hydrate(bodyObject);
			} else { obj = null; }
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw sneakyThrow(new ApiException(-1,
					"Problem hydrating single resource: " + obj.getClass().toString(),
					e.getLocalizedMessage(), e));
		} catch (IOException e) {
			e.printStackTrace();
			throw sneakyThrow(new ApiException(-1,
					"Problem hydrating single resource: " + obj.getClass().toString(),
					e.getLocalizedMessage(), e));
		} catch (JSONException e) {
			e.printStackTrace();
			throw sneakyThrow(new ApiException(-1,
					"Problem hydrating single resource: " + obj.getClass().toString(),
					e.getLocalizedMessage(), e));
		}
		return obj;
	}

	/**
	 * Scans the Content-Type elements for a charset parameter. If none is found, the body is
	 * decoded as UTF-8; otherwise EntityUtils uses the entity's declared charset, e.g. "text/json;
	 * charset=GBK" is decoded as GBK. The entity stream is consumed, so call this at most once per
	 * response.
	 */
	public static String readBody(HttpResponse response) throws IOException {
		HttpEntity entity = response.getEntity();
		Header contentTypeHeader = entity.getContentType();
		String charset = null;
		if (contentTypeHeader != null) {
			HeaderElement[] codecs = contentTypeHeader.getElements();
			for (HeaderElement codec : codecs) {
				NameValuePair p = codec.getParameterByName("charset");
				if (p != null) {
					charset = p.getValue();
					break;
				}
			}
		}

		// Default to UTF_8 if we didn't find an override.
		if (charset == null) {
			return EntityUtils.toString(entity, HTTP.UTF_8);
		} else {
			return EntityUtils.toString(entity);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
