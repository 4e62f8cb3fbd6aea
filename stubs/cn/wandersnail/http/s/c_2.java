// Stand-in for the cn.wandersnail.http request library (not served): a fastjson response-body converter.
package cn.wandersnail.http.s;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class c_2<T> implements Converter<ResponseBody, T> {
    private final Class<T> cls;

    public c_2(Class<T> cls) {
        this.cls = cls;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return JSON.parseObject(value.string(), cls);
        } finally {
            value.close();
        }
    }
}
