/*
 * Passes each request down the OkHttp chain and, when the call throws any Exception, returns a
 * synthetic HTTP/1.1 response instead of propagating it. The exception type picks a status code
 * from 901 to 905, or 999 for anything else, plus a user-facing message, and the exception text
 * becomes the body. Callers therefore see these failures as non-2xx responses rather than thrown
 * exceptions; Errors are not caught.
 */
package com.cyrara.app.utils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.ConnectionShutdownException;

public final class ErrorResponseInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The chain must be OkHttp's RealInterceptorChain, and this cast sits outside the try, so
        // a failed cast is thrown rather than turned into a response.
        okhttp3.internal.http.RealInterceptorChain realChain = (okhttp3.internal.http.RealInterceptorChain) chain;
        Request request = realChain.request();
        try {
            return realChain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            int code;
            String message;
            // SocketTimeoutException and UnknownHostException are IOException subclasses, so the
            // specific checks must come before the general IOException branch or they would all
            // get 904.
            if (e instanceof SocketTimeoutException) {
                code = 901;
                message = "Connection Timeout - Please check your internet connection";
            } else if (e instanceof UnknownHostException) {
                code = 902;
                message = "Unable to make a connection. Please check your internet";
            } else if (e instanceof ConnectionShutdownException) {
                code = 903;
                message = "Connection shutdown. Please check your internet";
            } else if (e instanceof IOException) {
                code = 904;
                message = "Server is unreachable, please try again later";
            } else if (e instanceof IllegalStateException) {
                code = 905;
                message = String.valueOf(e.getMessage());
            } else {
                code = 999;
                message = String.valueOf(e.getMessage());
            }

            // Turns the failure into a synthetic response instead of rethrowing it
            Response.Builder responseBuilder = new Response.Builder();
            responseBuilder.request(request);
            responseBuilder.protocol(Protocol.HTTP_1_1);
            responseBuilder.code(code);
            responseBuilder.message(message);

            // The body is the exception's toString wrapped in braces, created with a null media
            // type.
            String body = "{" + e + "}";
            responseBuilder.body(ResponseBody.Companion.create(null, body));
            return responseBuilder.build();
        }
    }
}
