package com.galranor.emister.retrofit.requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galranor.emister.R;
import com.galranor.emister.retrofit.RetrofitRequestCallback;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the api.php backend. The base address is the string resource
 * server_url. createRequest only enqueues the call; the reply is handed to the listener set at
 * delivery time, on the main thread, so callers may set the listener after createRequest.
 */
public class RetrofitMainClass {

    public Retrofit retrofit;
    private RetrofitRequestCallback requestCallback;

    public RetrofitMainClass(Context context) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }

    //отправляем запрос; ответ любого кода уходит в onEventSuccess, ошибка сети - в onEventFailure
    public void createRequest(Call call) {
        // enqueue returns at once and the request runs off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // If no listener is set when the reply arrives, the reply is dropped without
                // notice.
                if (requestCallback != null) requestCallback.onEventSuccess(response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (requestCallback != null) requestCallback.onEventFailure(t);
            }
        });
    }

    public void setOnRequestListener(RetrofitRequestCallback requestCallback) {
        // There is one listener per instance; setting it again replaces it, also for calls still
        // pending.
        this.requestCallback = requestCallback;
    }
}
