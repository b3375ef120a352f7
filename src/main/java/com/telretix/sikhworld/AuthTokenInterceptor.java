/*
 * Adds an SWTKN header, valued by AppHelper.createEncryptedToken(), to each Retrofit request
 * passing through this interceptor.
 */
package com.telretix.sikhworld;

import retrofit.RequestInterceptor;
import app.util.AppHelper;

public final class AuthTokenInterceptor implements RequestInterceptor {

	@Override
	public void intercept(RequestFacade request) {
		AppHelper.getInstance();
		String hdr = AppHelper.createEncryptedToken();
		request.addHeader("SWTKN", hdr);

		
	}

}
