/*
 * Creates Retrofit service proxies on the fixed server base URL, using one static builder set up
 * with the custom response converter and the RxJava call adapter.
 */
package com.fenvonix.im.http;

import com.fenvonix.im.AppConstants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ServiceGeneratorFile {

    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(AppConstants.HTTP_SERVER_BASE_URL)
                    //可以接收自定义格式的数据
                    .addConverterFactory(ResponseConvertFactory.create())
                    //可以接收Observable类型
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

    public static <S> S createService(Class<S> serviceClass) {

        OkHttpClient client = ServiceGenerator.getOkHttpClient(AppConstants.HTTP_SERVER_BASE_URL);

        // Each call sets the client on the shared builder, then builds a fresh Retrofit from it.
        Retrofit retrofit = builder.client(client).build();

        return retrofit.create(serviceClass);
    }
}
