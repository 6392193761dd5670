package com.cn.jalrivel.gphq.base.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's one HTTP client. get(url) is a synchronous GET for the presenters' worker threads.
 * When the JVM system property "gphq.server" holds an origin (e.g. http://127.0.0.1:18080), every
 * request made through this client goes to that origin instead, with its path and query kept.
 */
public class OkHttpUtil {

    public static final String SERVER_PROPERTY = "gphq.server";

    private static OkHttpUtil instance;

    private final OkHttpClient client;

    private OkHttpUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ServerInterceptor())
                .build();
    }

    public static synchronized OkHttpUtil getInstance() {
        if (instance == null) {
            instance = new OkHttpUtil();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Synchronous GET; returns the body text. A failed call or a non-2xx answer throws.
     */
    public String get(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response.code() + " for " + url);
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }

    /** The url with its origin replaced by the one in "gphq.server" when that property is set, else as it is. */
    public static String toServer(String url) {
        return toServer(HttpUrl.parse(url)).toString();
    }

    private static HttpUrl toServer(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl origin = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (origin == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(origin.scheme())
                .host(origin.host())
                .port(origin.port())
                .build();
    }

    /** Sends the request to the origin in "gphq.server" when that property is set. */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(toServer(request.url())).build());
        }
    }
}
