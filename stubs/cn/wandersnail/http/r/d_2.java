// Stand-in for the cn.wandersnail.http request library (not served): the request callback.
package cn.wandersnail.http.r;

public interface d_2<T> {
    /** The request failed: no connection, timeout, or the converter threw. */
    void onError(Throwable t);

    /** An HTTP response arrived; t is the converted body, null for an error status or an empty body. */
    void c(retrofit2.Response<T> response, T t);

    default void a(Throwable t) {
        c_2.a(this, t);
    }

    @Deprecated
    default void b(okhttp3.Response response, T t) {
        c_2.b(this, response, t);
    }
}
