/*
 * Wraps an event name and its params in a JSON body and posts it asynchronously to the server's
 * "event" path. It uses one shared OkHttp client, and no result reaches the caller.
 */
package stats;

import com.velratix.mpass.config.AppConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends analytics events to the app's server in the background; failures are only logged.
 */
public final class EventReporter {
    /**
     * One client serves all calls, so connections and threads are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void report(String event, JSONObject params) {
        JSONObject body = new JSONObject();
        try {
            body.put("event", event);
            body.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            // Sends nothing if the body could not be built.
            return;
        }
        Request request = new Request.Builder().url(AppConfig.serverUrl + "event")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closes the response so its connection is released; the reply is otherwise
                // ignored.
                response.close();
            }
        });
    }
}
