/*
 * Builds the app's single RetrofitService: an OkHttp client with the encryption interceptor, body
 * logging in debug builds only, and 10 second timeouts, plus Gson conversion and RxJava2 call
 * adapters.
 */
package com.lc.aitata.net;

import com.lc.aitata.base.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @描述 Retrofit工厂类
 */
public class RetrofitFactory {
    /**
     * The only reason a RetrofitFactory is created: the constructor fills in this static field.
     */
    private static RetrofitService sRetrofitService;

    private RetrofitFactory() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added first, so in debug builds the logging interceptor sees requests after
        // EncryptInterceptor has run.
        builder.addInterceptor(new EncryptInterceptor());
        if (Constant.ENVIRONMENT_IN_DEBUG) {
            //打印请求体&&响应体日志
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        // Read and connect timeouts are both 10 seconds, and a timeout reaches BaseObserver as a
        // non-HTTP error with code 1.
        OkHttpClient client = builder.readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS).build();


        sRetrofitService = new Retrofit.Builder()
                .baseUrl(Constant.REQUEST_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(RetrofitService.class);
    }

    /**
     * The method is already synchronized, so the inner null check and lock only repeat it; the
     * service is built once, on the first call.
     */
    public static synchronized RetrofitService getInstance() {
        if (sRetrofitService == null) {
            synchronized (RetrofitFactory.class) {
                if (sRetrofitService == null) {
                    new RetrofitFactory();
                }
            }
        }
        return sRetrofitService;
    }
}
