/*
 * Base of the controllers. It keeps the view they act for and sends GET requests whose JSON
 * answers come back to a CoreDefaultErrorResponseListener. ParsedResponse is the plain success and
 * error callback that answers finally reach.
 */
package it.citynews.network;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import it.citynews.network.rest.CoreDefaultErrorResponseListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreController {
    private final View view;

    public CoreController(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public interface ParsedResponse {
        /**
         * The type depends on the caller: a JSONObject, a List or a CityApp in this code.
         */
        void onSuccess(Object response);

        void onError(String message);
    }

    /** A GET off the main thread, answered on it; at status >= 400, onError gets the body's "error", else the status line. */
    protected void get(final String url, final CoreDefaultErrorResponseListener listener) {
        // One new thread per request; no callback runs on it, because each one is posted to the
        // main looper.
        new Thread(() -> {
            String body = null, error;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                boolean ok = connection.getResponseCode() < 400;
                InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
                // A missing stream gives an empty body rather than null.
                body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // E.g. a 404 with body {"error":"x"} gives "x"; a body not starting with { falls
                // back to the status line, which is header field 0.
                error = ok ? null : new JSONObject(body.startsWith("{") ? body : "{}").optString("error", connection.getHeaderField(0));
            } catch (IOException | JSONException e) {
                // Connection failures and malformed error JSON end here as the exception's string
                // form.
                error = e.toString();
            }
            final String answer = body, failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    if (failure == null) {
                        // Parsing runs on the main thread; a body that is not a JSON object, an
                        // empty one included, throws and goes to onError.
                        listener.onSuccess(new JSONObject(answer));
                    } else {
                        listener.onError(failure);
                    }
                } catch (JSONException e) {
                    // This also catches a JSONException thrown by the listener's own onSuccess,
                    // such as a missing key.
                    listener.onError(e.getMessage());
                }
            });
        }).start();
    }
}
