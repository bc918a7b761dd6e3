/*
 * Same parsing as the default parser except every Channel is built with true as its third
 * argument: the "objects" array becomes a list on the default API base URL, passed to listener.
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
 * Parser per costruire una lista di canali/sezioni
 */
public final class ChannelListFlaggedParser extends CoreDefaultErrorResponseListener
{
    public final CoreController.ParsedResponse listener;

    public ChannelListFlaggedParser(CoreController.ParsedResponse errorListener, CoreController.ParsedResponse listener) {
        super(errorListener);
        this.listener    = listener;
    }
    @Override
    public void onSuccess(Object response) throws JSONException
    {
        JSONObject       json           = (JSONObject) response;
        // A missing or non-array "objects" key throws JSONException and listener is not called.
        JSONArray        jsonItemsArray = json.getJSONArray("objects");
        ArrayList<Channel> items        = new ArrayList<>();

        for (int i = 0; i < jsonItemsArray.length(); i++) {
            items.add(new Channel(APICtrl.BASE_URL, jsonItemsArray.getJSONObject(i), true));
        }
        // Called even for an empty array, with an empty list.
        listener.onSuccess(items);
    }
}
