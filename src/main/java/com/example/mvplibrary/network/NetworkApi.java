/*
 * Builds Retrofit services over one shared OkHttp client that adds the stored token to each
 * request and then runs the encrypt and response interceptors. The base URL comes from the
 * huayitms.api system property, with a local default, and the Retrofit instance is rebuilt
 * whenever that value changes. applySchedulers runs a request on the io thread, subscribes the
 * given observer with main-thread callbacks, and passes the same observable downstream.
 */
package com.example.mvplibrary.network;

import com.example.mvplibrary.network.interceptor.DataEncryptInterceptor;
import com.example.mvplibrary.network.interceptor.ResponseInterceptor;
import com.example.mvplibrary.network.observer.BaseObserver;
import com.example.mvplibrary.util.MySPUtils;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：Retrofit + RxJava
 */
public class NetworkApi {

    /**
     * 接口地址，可由系统属性 huayitms.api 指定
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static INetworkRequiredInfo iNetworkRequiredInfo;
    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;

    public static void init(INetworkRequiredInfo networkRequiredInfo) {
        iNetworkRequiredInfo = networkRequiredInfo;
    }

    /**
     * Read on every call, so changing the property retargets the next createService.
     */
    public static String getBaseUrl() {
        return System.getProperty("huayitms.api", DEFAULT_BASE_URL);
    }

    public static <T> T createService(Class<T> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * Synchronized so concurrent first calls build a single instance. The URL must end in a slash,
     * as the default does, or Retrofit's builder throws.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(getBaseUrl())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // Interceptors run in the order added. The token header is set first, so
            // DataEncryptInterceptor sees it, and ResponseInterceptor, added last, sees the
            // response first on its way back. The token is read per request, so a new login takes
            // effect without rebuilding, and a missing token sends an empty header.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    // 登录后保存的token随每个请求发送
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", String.valueOf(MySPUtils.get("token", "")))
                            .build()))
                    .addInterceptor(new DataEncryptInterceptor())
                    .addInterceptor(new ResponseInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    /**
     * 切换线程并订阅observer：io线程请求，主线程回调
     */
    public static <T> ObservableTransformer<JsonObject, JsonObject> applySchedulers(final BaseObserver<T> observer) {
        // The observer is subscribed inside the transformer, so compose alone starts the request;
        // subscribing to the returned observable again would send a second request.
        return upstream -> {
            Observable<JsonObject> observable = upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(observer);
            return observable;
        };
    }
}
