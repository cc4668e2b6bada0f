// Stand-in for the okhttputils library (com.zhy.http.okhttp): GET with query parameters, form POST and
// string POST, run asynchronously through okhttp3, with the StringCallback called on the main thread.
// A reply outside 2xx, or a failed connection, goes to onError.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType TEXT = MediaType.parse("text/plain;charset=utf-8");

    private enum Kind { GET, POST_FORM, POST_STRING }

    public static RequestBuilder get() {
        return new RequestBuilder(Kind.GET);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(Kind.POST_FORM);
    }

    public static RequestBuilder postString() {
        return new RequestBuilder(Kind.POST_STRING);
    }

    public static class RequestBuilder {
        private final Kind kind;
        private String url;
        private Map<String, String> params;
        private String content;

        RequestBuilder(Kind kind) {
            this.kind = kind;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestBuilder content(String content) {
            this.content = content;
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder();
            switch (kind) {
                case GET:
                    HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                    if (params != null) {
                        for (Map.Entry<String, String> p : params.entrySet()) {
                            query.addQueryParameter(p.getKey(), p.getValue());
                        }
                    }
                    request.url(query.build());
                    break;
                case POST_FORM:
                    FormBody.Builder form = new FormBody.Builder();
                    if (params != null) {
                        for (Map.Entry<String, String> p : params.entrySet()) {
                            form.add(p.getKey(), p.getValue());
                        }
                    }
                    request.url(url).post(form.build());
                    break;
                default:
                    request.url(url).post(RequestBody.create(TEXT, content));
            }
            return new RequestCall(CLIENT.newCall(request.build()));
        }
    }

    public static class RequestCall {
        private final Call call;

        RequestCall(Call call) {
            this.call = call;
        }

        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    final String body;
                    final int code = response.code();
                    try {
                        body = response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    } finally {
                        response.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code >= 200 && code < 300) {
                                callback.onResponse(body);
                            } else {
                                // A reply outside 2xx reaches onError with an IOException naming
                                // the status code and the whole reply body, while okhttputils' own
                                // message names only the code.
                                callback.onError(call, new IOException("HTTP " + code + " " + body));
                            }
                        }
                    });
                }
            });
        }
    }
}
