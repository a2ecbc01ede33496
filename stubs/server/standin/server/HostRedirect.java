/*
 * Stand-in servers (S1..S5): sends an OkHttp client's calls for the named hosts to the stand-in
 * instead. For the clients whose host is a constant with no setter of its own (feedback's HOST,
 * the upgrade host, the share page, the user center's https host); the test or the start adds it
 * to that client through the library's own client setting (OkGo.setOkHttpClient,
 * OkHttpUtils.initClient, the user center's OKHttpClientManager builder). Only the scheme, host
 * and port change; path and query stay as the app built them.
 */
package standin.server;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HostRedirect implements Interceptor {
    private final HttpUrl target;
    private final Set<String> hosts;

    public HostRedirect(StandInServer server, String... hosts) {
        this.target = HttpUrl.get(server.baseUrl());
        this.hosts = new HashSet<>(Arrays.asList(hosts));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (!hosts.contains(url.host())) {
            return chain.proceed(request);
        }
        HttpUrl moved = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(moved).build());
    }
}
