package com.fenvonix.im.http;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads each answer's JSON with fastjson into the type the service method declares, whether it is
 * a BaseResponse<T> envelope or a bean of its own (the file server's answers). Retrofit's own
 * converters still take ResponseBody answers and RequestBody parameters.
 */
public class ResponseConvertFactory extends Converter.Factory {

    public static ResponseConvertFactory create() {
        return new ResponseConvertFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseConverter(type);
    }

    static class JsonResponseConverter implements Converter<ResponseBody, Object> {
        private final Type type;

        JsonResponseConverter(Type type) {
            this.type = type;
        }

        @Override
        public Object convert(ResponseBody value) throws IOException {
            try {
                return JSON.parseObject(value.string(), type);
            } finally {
                value.close();
            }
        }
    }
}
