// Stand-in for the cn.wandersnail.http request library (not served): default bodies of the callback's optional hooks.
package cn.wandersnail.http.r;

public final class c_2 {
    private c_2() {
    }

    /** Default of d_2.a: an optional hook the library never requires; nothing to do. */
    public static <T> void a(d_2<T> callback, Throwable t) {
    }

    /** Default of the deprecated d_2.b (raw OkHttp response); nothing to do. */
    public static <T> void b(d_2<T> callback, okhttp3.Response response, T t) {
    }
}
