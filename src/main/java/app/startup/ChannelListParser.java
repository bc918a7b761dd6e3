/*
 * Builds a list of Channel objects from the "objects" array of a JSON response, each on the
 * default API base URL with false as the third argument, and passes it to listener; the result
 * matches the default parser's.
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

public final class ChannelListParser extends CoreDefaultErrorResponseListener
{
    public final CoreController.ParsedResponse listener;
    public ChannelListParser(CoreController.ParsedResponse errorListener, CoreController.ParsedResponse listener) {
        super(errorListener);
        this.listener = listener;
    }
    @Override
    public void onSuccess(Object response) throws JSONException
    {
        JSONObject json           = (JSONObject) response;
        // Throws JSONException when the key is absent or not an array, skipping listener.
        JSONArray  jsonItemsArray = json.getJSONArray("objects");
        ArrayList<Channel> items  = new ArrayList<>();

        for (int i = 0; i < jsonItemsArray.length(); i++) {
            items.add(new Channel(APICtrl.BASE_URL, jsonItemsArray.getJSONObject(i), false));
        }
        listener.onSuccess(items);
    }
}
