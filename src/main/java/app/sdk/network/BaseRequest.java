/*
 * A subclass supplies the path and answer TypeReference; the caller sets callback, then calls
 * execute. Headers are built on the caller's thread, and the answer goes to onSuccess only for
 * code 200, else to onFailure. Any exception in post becomes a code-0 ResponseBean, so network and
 * parse errors also end in onFailure.
 */
package app.sdk.network;

import android.os.Handler;
import android.os.Looper;
import app.sdk.startup.LoginManager;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.xqhy.gamesdk.network.bean.ResponseBean;
import java.net.*;
import java.util.*;

/** POSTs a JSON map off the main thread; the callback gets the answer on the main thread. */
public abstract class BaseRequest<T extends ResponseBean<?>> {
    /**
     * Unknown properties are ignored, so an answer field that a bean lacks is skipped rather than
     * making readValue throw.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    /**
     * Read when the answer arrives, not at execute; if it is null then, the answer is dropped.
     */
    public RequestCallback<T> callback;

    public abstract TypeReference<?> getTypeReference();

    public abstract String getUrl();

    public void execute() {
        execute(new HashMap<>());
    }

    /**
     * The cast to T assumes getTypeReference describes T.
     */
    @SuppressWarnings("unchecked")
    public void execute(Map<String, String> params) {
        Map<String, String> headers = new HashMap<>(LoginManager.INSTANCE.getTokenHeaders());
        headers.put("Content-Type", "application/json");
        // Both app headers or neither; appKey "ak" with appId 7 sends app_key ak and app_id 7.
        if (Constant.appKey != null) {
            headers.put("app_key", Constant.appKey);
            headers.put("app_id", String.valueOf(Constant.appId));
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ResponseBean<?> answer = post(params, headers);
            main.post(() -> {
                if (callback != null && answer.code == 200) {
                    callback.onSuccess((T) answer);
                } else if (callback != null) {
                    callback.onFailure(answer);
                }
            });
        }).start();
    }

    private ResponseBean<?> post(Map<String, String> params, Map<String, String> headers) {
        try {
            URLConnection connection = new URL(new URL(Constant.BASE_URL), getUrl()).openConnection();
            // Enabling output makes the HTTP connection send a POST.
            connection.setDoOutput(true);
            headers.forEach(connection::setRequestProperty);
            MAPPER.writeValue(connection.getOutputStream(), params);
            // Reading the input stream completes the exchange; an HTTP error status makes it throw
            // into the catch below.
            return (ResponseBean<?>) MAPPER.readValue(connection.getInputStream(), getTypeReference());
        } catch (Exception e) {
            ResponseBean<?> failure = new ResponseBean<>();
            failure.msg = "request failed: " + e;
            return failure;
        }
    }

    public abstract static class RequestCallback<T> {
        public abstract void onSuccess(T data);

        public abstract void onFailure(ResponseBean<?> data);
    }
}
