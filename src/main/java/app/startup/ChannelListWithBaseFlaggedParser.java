/*
 * Parses the "objects" array of a JSON response into Channel objects with true as the third
 * argument, taking the base URL from baseChannel or, when it is null, the default API base URL,
 * and passes the list to listener.
 */
package app.startup;

import it.citynews.citynews.core.models.Channel;
import it.citynews.citynews.core.rest.APICtrl;
import it.citynews.network.CoreController;
import it.citynews.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser per costruire una lista di canali/sezioni con base
 */
public final class ChannelListWithBaseFlaggedParser extends CoreDefaultErrorResponseListener
{
    public final Channel baseChannel;
    public final CoreController.ParsedResponse listener;

    public ChannelListWithBaseFlaggedParser(CoreController.ParsedResponse errorListener, final Channel baseChannel, CoreController.ParsedResponse listener) {
        super(errorListener);
        this.baseChannel = baseChannel;
        this.listener    = listener;
    }
    @Override
    public void onSuccess(Object response) throws JSONException
    {
        JSONObject       json           = (JSONObject) response;
        // A missing or non-array key throws JSONException before any item is built.
        JSONArray        jsonItemsArray = json.getJSONArray("objects");
        ArrayList<Channel> items        = new ArrayList<>();
        // Computed once for all items; for example a null baseChannel makes every channel use
        // APICtrl.BASE_URL.
        final String baseUrl            = baseChannel == null ? APICtrl.BASE_URL : baseChannel.getBaseUrl();

        for (int i = 0; i < jsonItemsArray.length(); i++) {
            items.add(new Channel(baseUrl, jsonItemsArray.getJSONObject(i), true));
        }
        listener.onSuccess(items);
    }
}
