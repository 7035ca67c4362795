package com.cyrara.app.utils

import com.cyrara.app.data.PrefManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in user's token ("Token <key>") with every request that does not carry an
 * Authorization header of its own. Signed-out requests go without one.
 */
class RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Authorization") != null || !PrefManager.isLoggedIn()) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", PrefManager.authHeader).build())
    }
}
