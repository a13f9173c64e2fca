/*
 * Builds one shared Apache HTTP client and sends every request through it, turning failures into
 * ApiException. create sets the protocol options, timeouts and base URL. get prefixes the base URL
 * to a relative path and escapes it, while getAbsolute and post use the given URL unchanged. Each
 * request passes its response to checkError, which converts any status of 400 or above into an
 * ApiException built from the JSON error body. Transport exceptions are mapped to codes 5001, 5002
 * or 5004. Exceptions leave through sneakyThrow, so post can throw ApiException without declaring
 * it. Build instances with create, since it is the only shown code that sets httpClient.
 */
package com.neusoft.edu.core;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient
{
	/**
	 * Default server root, kept when server.prop cannot be read; get prepends it to every relative
	 * path.
	 */
	public String baseUrl = "http://portal.example";
	String sessionPath = "";
	/**
	 * Shared by get, post and getAbsolute; assigned only in create, so a directly constructed
	 * instance has it null.
	 */
	DefaultHttpClient httpClient;

	/**
	 * Static and synchronized, so concurrent callers build their clients one at a time; each call
	 * returns a new, independent client.
	 */
	public static synchronized ApiClient create(Context context)
	{
		// Initialize the object to be returned.
		ApiClient client = new ApiClient();
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);
		HttpProtocolParams.setUseExpectContinue(params, true);
		// setContentCharset above writes this same parameter key, so this call replaces ISO-8859-1
		// and the effective content charset is UTF-8.
		params.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET,
				HTTP.UTF_8);
		// Both limits are 60000 ms, i.e. 60 s; when one expires, the request methods report code
		// 5004.
		HttpConnectionParams.setConnectionTimeout(params, 60000);
		HttpConnectionParams.setSoTimeout(params, 60000);
		// Set up the HTTP client.
		client.httpClient = new DefaultHttpClient(params);
		params.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET,
				HTTP.UTF_8);
		client.httpClient.setParams(params);
		// Set the base URL so that consumers don't have to think about it.
		try
		{
			InputStream inputStream = null;
			// Only the first line of the asset is used, verbatim, as the base URL; shown callers
			// append paths that start with "/", so the line should have no trailing slash.
			inputStream = context.getAssets().
					open("server.prop");
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream));
			client.baseUrl = reader.readLine();
		}
		catch (IOException e)
		{
			// If reading the base URL from assets failed, then do nothing and
			// leave it as the default.
		}
		catch (NumberFormatException e)
		{
		}
		return client;
	}

	/**
	 * Returns null when the status is below 400. Otherwise it expects a body like
	 * {"error":{"code":7,"description":"d","message":"m"}}, which yields ApiException(7, "d",
	 * "m"). An empty body gives code 10000, a read failure 5002, and unparsable or incomplete JSON
	 * 5000, with the raw body in the description.
	 */
	private static ApiException checkError(HttpResponse response) {
		ApiException apiException = null;
		if (response.getStatusLine().getStatusCode() >= 400) {
			String body = null;
			try {
				// Consumes the entity, but only on the error path, where the response is never
				// returned to the caller.
				body = EntityUtils.toString(response.getEntity());
				// Check that the body isn't empty.
				if (body != null && body.length() > 0) {
					// If the request had an error, then we parse it.
					JSONObject errorObject = new JSONObject(body)
							.getJSONObject("error");
					if (errorObject != null) {
						// optInt yields 0 when "code" is absent; a missing "description" or
						// "message" throws and also ends in code 5000.
						apiException = new ApiException(
								errorObject.optInt("code"), errorObject
										.getString("description"), errorObject
										.getString("message"));
						if (errorObject.has("resourceType")) {
							apiException.setResourceType(errorObject
									.getString("resourceType"));
						}

						// Collects the optional extra fields; each group is copied only when all
						// of its keys are present.
						Map securityDetails = new HashMap();
						if (errorObject.has("name")
								&& errorObject.has("value")) {
							// The payload's "name" value becomes the key, e.g. name "role" with
							// value "x" stores role=x.
							securityDetails.put(errorObject.getString("name"),
									errorObject.getString("value"));
						}

						if (errorObject.has("inputJson")) {
							securityDetails.put("inputJson",
									errorObject.getString("inputJson"));
						}

						if (errorObject.has("permission")
								&& errorObject.has("beanType")) {
							securityDetails.put("permission",
									errorObject.getString("permission"));
							securityDetails.put("beanType",
									errorObject.getString("beanType"));
						}

						if (errorObject.has("startDate")
								&& errorObject.has("endDate")) {
							securityDetails.put("startDate",
									errorObject.getString("startDate"));
							securityDetails.put("endDate",
									errorObject.getString("endDate"));
						}

						if (errorObject.has("currentStatus")
								&& errorObject.has("requestedStatus")) {
							securityDetails.put("currentStatus",
									errorObject.getString("currentStatus"));
							securityDetails.put("requestedStatus",
									errorObject.getString("requestedStatus"));
						}

						// Flattens the array into numbered keys, e.g. ["a","b"] gives reason_0=a
						// and reason_1=b.
						if (errorObject.has("reasons")) {
							JSONArray arr = errorObject.getJSONArray("reasons");
							for (int i = 0; i < arr.length(); i++) {
								String key = arr.getString(i);
								String value = "reason_" + i;
								securityDetails.put(value, key);
							}
						}

						// details stays null rather than an empty map when no extra fields were
						// found.
						if (!securityDetails.isEmpty()) {
							apiException.setDetails(securityDetails);
						}
					}
				} else {
					// Unidentified error.
					apiException = new ApiException(10000, "Unknown error.", "");
				}
			} catch (IOException e) {
				apiException = new ApiException(5002,
						"Problem hydrating error payload: ",
						e.getLocalizedMessage(), e);
			} catch (JSONException e) {
				apiException = new ApiException(5000,
						"Problem hydrating error payload: " + body,
						e.getLocalizedMessage(), e);
			}
		}
		return apiException;
	}

	/**
	 * Example: "/s?q={\"a b\"}" becomes baseUrl + "/s?q=%7B%22ab%22%7D". Quotes and braces are
	 * percent-escaped, and every space in the whole URL is deleted, including spaces inside
	 * values.
	 */
	public final HttpResponse get(String path) throws ApiException {
		path = baseUrl + path;
		path = path.replace("\"", "%22");
		path = path.replace("{", "%7B");
		path = path.replace("}", "%7D");
		path = path.replace(" ", "");
		// Logs the final URL at error level with an empty tag.
		Log.e("", "===========================================================");
		Log.e("", path);
		try
		{
			HttpGet httpGet = new HttpGet(path);
			HttpResponse response = httpClient.execute(httpGet);
			// The response goes through checkError before it is returned, so callers only ever
			// receive statuses below 400.
			ApiException apiException = checkError(response);

			if (apiException != null) {
				// ApiException is not an IOException, so the catch blocks below do not rewrap it;
				// the throw keyword only satisfies flow analysis, because sneakyThrow never
				// returns.
				throw sneakyThrow(apiException);
			}

			return response;
		}
		catch (ConnectTimeoutException e) {
			throw sneakyThrow(new ApiException(5004, null,
					"Problem executing get: " + e.getLocalizedMessage(), e));
		} catch (SocketTimeoutException e) {
			throw sneakyThrow(new ApiException(5004, null,
					"Problem executing get: " + e.getLocalizedMessage(), e));
		} catch (ClientProtocolException e) {
			throw sneakyThrow(new ApiException(5001, null,
					"Problem executing get: " + e.getLocalizedMessage(), e));
		} catch (IOException e) {
			throw sneakyThrow(new ApiException(5002, null,
					"Problem executing get: " + e.getLocalizedMessage(), e));
		} catch (IllegalArgumentException e) {
			// Catches the malformed-URI error thrown by the HttpGet constructor and reports it
			// like an I/O failure.
			throw sneakyThrow(new ApiException(5002, null,
					"Problem executing get: " + e.getLocalizedMessage(), e));
		}
	}

	/**
	 * Uses the path as a full URL, without baseUrl or escaping. A null entity sends a POST with no
	 * body. Because ApiException is thrown undeclared, callers must catch Exception to intercept
	 * it.
	 */
	public final HttpResponse post(String path, HttpEntity entity) {
		Log.e("", "===========================================================");
		Log.e("", path);
		HttpPost httpPost = new HttpPost(path);
		if (entity != null) {
			httpPost.setEntity(entity);
		}

		try {
			HttpResponse response = httpClient.execute(httpPost);
			ApiException apiException = checkError(response);

			if (apiException != null) {
				throw sneakyThrow(apiException);
			}

			return response;
		} catch (ConnectTimeoutException e) {
			throw sneakyThrow(new ApiException(5004, null,
					"Problem executing get: " + e.getLocalizedMessage(), e));
		} catch (SocketTimeoutException e) {
			throw sneakyThrow(new ApiException(5004, null,
					"Problem executing get: " + e.getLocalizedMessage(), e));
		} catch (ClientProtocolException e) {
			throw sneakyThrow(new ApiException(5001, null,
					"Problem executing post: " + e.getLocalizedMessage(), e));
		} catch (IOException e) {
			throw sneakyThrow(new ApiException(5002, null,
					"Problem executing post: " + e.getLocalizedMessage(), e));
		}
	}

	/**
	 * Same flow as get, but the caller supplies the full URL, and it is neither prefixed nor
	 * escaped.
	 */
	public final HttpResponse getAbsolute(String path) throws ApiException
	{
		Log.e("", "===========================================================");
		Log.e("", path);
		try
		{
			HttpGet httpGet = new HttpGet(path);
			HttpResponse response = httpClient.execute(httpGet);
			ApiException apiException = checkError(response);

			if (apiException != null) {
				throw sneakyThrow(apiException);
			}

			return response;
		}
		catch (ConnectTimeoutException e) {
			throw sneakyThrow(new ApiException(5004, null, "Problem executing get: "
					+ e.getLocalizedMessage(), e));
		} catch (SocketTimeoutException e) {
			throw sneakyThrow(new ApiException(5004, null, "Problem executing get: "
					+ e.getLocalizedMessage(), e));
		} catch (ClientProtocolException e) {
			throw sneakyThrow(new ApiException(5001, null, "Problem executing get: "
					+ e.getLocalizedMessage(), e));
		} catch (IOException e) {
			throw sneakyThrow(new ApiException(5002, null, "Problem executing get: "
					+ e.getLocalizedMessage(), e));
		} catch (IllegalArgumentException e) {
			throw sneakyThrow(new ApiException(5002, null, "Problem executing get: "
					+ e.getLocalizedMessage(), e));
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original exception is thrown unchanged; call
		// sites infer T as RuntimeException, which needs no declaration.
		throw (T) thrown;
	}
}
