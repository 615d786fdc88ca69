/*
 * Acts as an OkHttp interceptor that passes every request on to the next link of the chain and
 * returns that response as it is.
 */
package com.lc.aitata.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 请求拦截器。Nothing in the app shows a key, signature field or algorithm, and responses are parsed
 * as plain JSON, so no encryption is applied: each request is handed on unchanged.
 */
public class EncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes out untouched; any IOException raised by the chain propagates to the
        // caller.
        return chain.proceed(chain.request());
    }
}
