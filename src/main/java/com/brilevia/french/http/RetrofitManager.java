/*
 * Builds, on first use, one Retrofit service for the whole app over an OkHttp client with 15 s
 * connect and 30 s read timeouts. An interceptor adds the stored token to each request, lets it
 * through, then peeks at any JSON reply for CODE_LOGIN_INVALID. Results are delivered on the main
 * thread and parsed with Gson, and service methods may return RxJava 2 types.
 */
package com.brilevia.french.http;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyApp;
import com.brilevia.french.utils.Sp;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit to the backend whose address is the base_url setting; every request carries the stored
 * token, and an answer that the token is no longer valid opens the login prompt.
 */
public class RetrofitManager {
    /**
     * The server's code for a missing or expired token.
     */
    public static final int CODE_LOGIN_INVALID = -1;
    private static RetrofitManager retrofitManager;
    private final ApiService apiService;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // A missing token is sent as an empty header instead of being left off.
                        String token = Sp.getInstance().getPublicSp().getString("token", "");
                        Request request = chain.request().newBuilder().header("token", token == null ? "" : token).build();
                        Response response = chain.proceed(request);
                        // The check runs after proceed, and the response is returned unchanged
                        // either way.
                        checkLogin(response);
                        return response;
                    }
                })
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(MyApp.getInstance().getString(R.string.base_url))
                .client(client)
                // Call callbacks on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(new Executor() {
                    private final Handler main = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private static void checkLogin(Response response) {
        ResponseBody body = response.body();
        // Only JSON bodies are inspected; a missing body or content type counts as non-JSON and is
        // skipped.
        String type = body == null || body.contentType() == null ? "" : body.contentType().toString();
        if (!type.contains("json")) {
            return;
        }
        try {
            // peekBody copies up to 1 MiB without consuming the body, so the converter can still
            // read the full reply. A longer body is cut, fails to parse and is passed over by the
            // catch.
            String json = response.peekBody(1024 * 1024).string();
            // optInt gives 0 when code is absent, so only an explicit -1 brings up the prompt.
            if (new JSONObject(json).optInt("code") == CODE_LOGIN_INVALID) {
                // When no activity is current, the reply passes without any prompt.
                BaseActivity activity = AppManager.getAppManager().currentActivity();
                if (activity != null) {
                    activity.openLoginDialog();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static RetrofitManager getRetrofitManager() {
        if (retrofitManager == null) {
            retrofitManager = new RetrofitManager();
        }
        return retrofitManager;
    }

    /**
     * Returns the shared service, building the manager on the first call.
     */
    public static ApiService getApiService() {
        return getRetrofitManager().apiService;
    }
}
