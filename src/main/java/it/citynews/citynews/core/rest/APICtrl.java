/*
 * Builds the portal's GET URLs and sends them through CoreController.get, which hands the parsed
 * JSON to the listener on the main thread. Query and path values are URL-encoded, except the
 * coordinates, which are appended as doubles. Only getCities parses the answer itself; the other
 * calls leave parsing to the listener they are given.
 */
package it.citynews.citynews.core.rest;

import android.view.View;
import com.google.android.gms.maps.model.LatLng;
import it.citynews.citynews.core.models.Channel;
import it.citynews.citynews.core.models.CityApp;
import it.citynews.network.CoreController;
import it.citynews.network.rest.CoreDefaultErrorResponseListener;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The portal's mobile-app API, at the system property "portal.baseUrl", else at BASE_URL. */
public class APICtrl extends CoreController {
    public static final String BASE_URL = "https://www.portal.example/~shared/do/api/mobile-app/";

    public APICtrl(View view) {
        super(view);
    }

    private static String url(String path) {
        // The property is read on every call, so setting it later still redirects every following
        // request.
        return System.getProperty("portal.baseUrl", BASE_URL) + path;
    }

    private static String encode(String value) {
        // Form encoding in UTF-8: a space becomes + and an underscore stays, so "it_IT" is sent
        // unchanged.
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Sends the messaging token as gcm_id, together with the session id, app version, locale and
     * package name; how the answer is read is up to the listener.
     */
    public void getStart(String gcmId, String sessionId, String version, String locale, String packageName, CoreDefaultErrorResponseListener listener) {
        get(url("start?gcm_id=" + encode(gcmId) + "&session_id=" + encode(sessionId) + "&version=" + encode(version)
                + "&locale=" + encode(locale) + "&package=" + encode(packageName)), listener);
    }

    /** Hands the listener a List of CityApp. */
    public void getCities(final ParsedResponse listener) {
        get(url("cities"), new CoreDefaultErrorResponseListener(listener) {
            @Override
            public void onSuccess(Object response) throws JSONException {
                // A missing "objects" array throws JSONException, which CoreController.get turns
                // into an onError call carrying its message.
                JSONArray objects = ((JSONObject) response).getJSONArray("objects");
                ArrayList<CityApp> cities = new ArrayList<>();
                for (int i = 0; i < objects.length(); i++) {
                    cities.add(new CityApp(objects.getJSONObject(i)));
                }
                // An empty array yields an empty list, which still goes to onSuccess.
                listener.onSuccess(cities);
            }
        });
    }

    /**
     * Coordinates use Double's string form, e.g. lat=44.0678&lng=12.5695 for the pin used in the
     * tests.
     */
    public void getChannels(LatLng position, CoreDefaultErrorResponseListener parser) {
        get(url("channels?lat=" + position.latitude + "&lng=" + position.longitude), parser);
    }

    /**
     * The channel id is encoded as one path segment, e.g. channels/centre/sections.
     */
    public void getSections(Channel channel, CoreDefaultErrorResponseListener parser) {
        get(url("channels/" + encode(channel.getId()) + "/sections"), parser);
    }
}
