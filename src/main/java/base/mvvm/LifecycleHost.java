package base.mvvm;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.shulin.tools.bean.Bean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * View model base: the view it answers and the lifecycle owner its data is observed with.
 */
public abstract class LifecycleHost<V, M> {
    /**
     * One client shared by all view models, so OkHttp's connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public V view;
    public LifecycleOwner lifecycleOwner;

    /**
     * Sends the request to the app's server; the answer, read as a Bean of beanType, or the
     * failure reaches the main thread.
     */
    protected <T> void request(Request request, Type beanType, Consumer<Bean<T>> onResult, Consumer<Throwable> onError) {
        // Callbacks arrive on OkHttp's worker threads; every outcome is posted back to the main
        // looper.
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> onError.accept(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any status code with a body is parsed. An empty body makes Gson return null,
                    // and that null bean reaches onResult.
                    Bean<T> bean = new Gson().fromJson(response.body().string(), beanType);
                    main.post(() -> onResult.accept(bean));
                } catch (Exception e) {
                    main.post(() -> onError.accept(e));
                }
            }
        });
    }
}
