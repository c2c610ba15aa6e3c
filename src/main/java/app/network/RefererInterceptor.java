/*
 * OkHttp interceptor that adds a referer header carrying ServerUrls.ossUrl to every request before
 * passing it down the chain.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RefererInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request request = original.newBuilder()
                .addHeader("referer", ServerUrls.ossUrl)
                .build();
        Response response = chain.proceed(request);
        return response;
    }

}
