// Stand-in for the cn.wandersnail.http request library (not served): request builders that send real requests through Retrofit/OkHttp and call back on the main thread.
package cn.wandersnail.http;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import cn.wandersnail.http.r.d_2;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public final class j {
    private j() {
    }

    /** GET: f(config), h(url), g(converter), a(callback). */
    public static Simple c() {
        return new Simple();
    }

    /** GET; j(params) become the query string. */
    public static Builder a() {
        return new Builder(false);
    }

    /** POST; j(params) become a form body, i(json) a JSON body. */
    public static Builder g() {
        return new Builder(true);
    }

    public static final class Simple {
        private g config;
        private String url;
        private Converter<ResponseBody, ?> converter;

        public Simple f(g config) {
            this.config = config;
            return this;
        }

        public Simple h(String url) {
            this.url = url;
            return this;
        }

        public Simple g(Converter<ResponseBody, ?> converter) {
            this.converter = converter;
            return this;
        }

        public <T> void a(d_2<T> callback) {
            send(false, config, url, converter, null, null, callback);
        }
    }

    public static final class Builder {
        private final boolean post;
        private g config;
        private String url;
        private Converter<ResponseBody, ?> converter;
        private String json;
        private Map<String, ?> params;

        Builder(boolean post) {
            this.post = post;
        }

        public Builder g(g config) {
            this.config = config;
            return this;
        }

        public Builder l(String url) {
            this.url = url;
            return this;
        }

        public Builder h(Converter<ResponseBody, ?> converter) {
            this.converter = converter;
            return this;
        }

        public Builder i(String json) {
            this.json = json;
            return this;
        }

        public Builder j(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        public <T> void a(d_2<T> callback) {
            send(post, config, url, converter, params, json, callback);
        }
    }

    /** One generic service; the URL is always absolute (@Url). */
    interface Service {
        @GET
        Call<Object> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query);

        @FormUrlEncoded
        @POST
        Call<Object> postForm(@Url String url, @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

        @POST
        Call<Object> postBody(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query, @Body RequestBody body);
    }

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private static final Map<Integer, OkHttpClient> CLIENTS = new ConcurrentHashMap<>();

    private static OkHttpClient client(int timeoutSeconds) {
        return CLIENTS.computeIfAbsent(timeoutSeconds, k -> new OkHttpClient.Builder()
                .connectTimeout(k, TimeUnit.SECONDS)
                .readTimeout(k, TimeUnit.SECONDS)
                .writeTimeout(k, TimeUnit.SECONDS)
                .build());
    }

    /** Values as String.valueOf. */
    private static Map<String, String> strings(Map<String, ?> map) {
        Map<String, String> out = new LinkedHashMap<>();
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                out.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T> void send(boolean post, g config, String url, Converter<ResponseBody, ?> converter,
                                 Map<String, ?> params, String json, d_2<T> callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .client(client(config == null ? 10 : config.b))
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit r) {
                        return converter;
                    }
                })
                .build();
        Service service = retrofit.create(Service.class);
        Map<String, String> headers = strings(config == null ? null : config.d);
        Map<String, String> fields = strings(params);
        Call<Object> call;
        if (!post) {
            call = service.get(url, headers, fields);
        } else if (json != null) {
            call = service.postBody(url, headers, fields, RequestBody.create(JSON_TYPE, json));
        } else {
            call = service.postForm(url, headers, fields);
        }
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> c, Response<Object> response) {
                callback.c((Response<T>) (Response<?>) response, (T) response.body());
            }

            @Override
            public void onFailure(Call<Object> c, Throwable t) {
                callback.onError(t);
            }
        });
    }
}
