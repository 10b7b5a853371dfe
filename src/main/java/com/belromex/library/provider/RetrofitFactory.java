package com.belromex.library.provider;

import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.utils.httpInterceptor.QuoteTokenInterceptor;
import com.nortevio.data.GsonUtil;
import com.nortevio.tools.UserHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit of each server. Interfaces return RxJava 1 or 2 types (both subscribe on
 * the io scheduler) or a plain Call. Replies are read with GsonUtil's Gson, or as protobuf by
 * getRetrofitProtoBuf.
 */
public class RetrofitFactory {

    /**
     * The header that carries UserHelper's login token, and the quote token on the quote-info
     * hosts (QuoteTokenInterceptor).
     */
    public static final String TOKEN_HEADER = "token";

    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
    }

    public static Retrofit getRetrofit(ServerDomainType type) {
        return build(ServerDomain.get(type), client(type, false), GsonConverterFactory.create(GsonUtil.getGson()));
    }

    /**
     * Every request carries the login token of the user ("" when logged out).
     */
    public static Retrofit getRetrofitWithToken(ServerDomainType type) {
        return build(ServerDomain.get(type), client(type, true), GsonConverterFactory.create(GsonUtil.getGson()));
    }

    /**
     * For replies that are protobuf messages (Service.*).
     */
    public static Retrofit getRetrofitProtoBuf(ServerDomainType type) {
        return build(ServerDomain.get(type), client(type, false), new ProtoBufConverterFactory());
    }

    /**
     * For @Url downloads: the base is only a placeholder, each call names its full URL.
     */
    public static Retrofit getDownloadRetrofit(String baseUrl) {
        return build(baseUrl, getOkHttpClientBuilder().build(), GsonConverterFactory.create(GsonUtil.getGson()));
    }

    private static OkHttpClient client(ServerDomainType type, boolean withToken) {
        OkHttpClient.Builder builder = getOkHttpClientBuilder();
        if (withToken) {
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header(TOKEN_HEADER, UserHelper.getInstance().getToken()).build()));
        }
        if (type == ServerDomainType.VALUED_INFO || type == ServerDomainType.QUOTE_INDEX) {
            builder.addInterceptor(new QuoteTokenInterceptor());
        }
        return builder.build();
    }

    private static Retrofit build(String baseUrl, OkHttpClient client, Converter.Factory converter) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(rx.schedulers.Schedulers.io()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .addConverterFactory(converter)
                .build();
    }

    /**
     * Reads a reply as the message class named by the return type, through its static
     * parseFrom(InputStream).
     */
    static class ProtoBufConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (!(type instanceof Class)) return null;
            final Method parseFrom;
            try {
                parseFrom = ((Class<?>) type).getMethod("parseFrom", InputStream.class);
            } catch (NoSuchMethodException e) {
                return null;
            }
            if (!Modifier.isStatic(parseFrom.getModifiers())) return null;
            return body -> {
                try {
                    return parseFrom.invoke(null, body.byteStream());
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                } finally {
                    body.close();
                }
            };
        }
    }
}
