/*
 * Error value raised by ApiClient and BaseService: a numeric code, a description that is also the
 * Throwable message, a localized message, and an optional resourceType and details map filled from
 * the error payload.
 */
package com.neusoft.edu.core;

import java.util.Map;

public final class ApiException extends Exception
{
	Map details;
	String resourceType;
	/**
	 * Server-supplied code, or a client-side one: 5000–5004, 10000 or -1.
	 */
	int code;
	String description;
	String localizedMessage;

	public ApiException(int code, String description, String localizedMessage) {
		super(description);
		this.description = description;
		this.code = code;
		this.localizedMessage = localizedMessage;
	}

	public ApiException(int code, String description, String localizedMessage, Throwable throwable)
	{
		super(description, throwable);
		this.description = description;
		this.code = code;
		this.localizedMessage = localizedMessage;
	}

	public final void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public final void setDetails(Map details) {
		this.details = details;
	}
}
