/*
 * Handles the app start answer: the user it carries is stored in the session, then the whole JSON
 * object goes on to the caller's listener.
 */
package app.startup;

import it.citynews.citynews.dataModels.User;
import it.citynews.citynews.utils.CityNewsSession;
import it.citynews.network.CoreController;
import it.citynews.network.rest.CoreDefaultErrorResponseListener;
import org.json.JSONException;
import org.json.JSONObject;

/** The start call's "user" becomes the session's, then listener gets the answer. */
public final class AppStartResultListener extends CoreDefaultErrorResponseListener
{
    public final AppStartResponse startResponse;
    public final CoreController.ParsedResponse listener;

    public AppStartResultListener(AppStartResponse startResponse, CoreController.ParsedResponse listener) {
        // Errors go to startResponse, not to listener, so a failed start is handled by the start
        // response rather than passed straight to the caller.
        super(startResponse);
        this.startResponse = startResponse;
        this.listener      = listener;
    }
    @Override
    public void onSuccess(Object response) throws JSONException
    {
        JSONObject json = (JSONObject) response;
        // Without a "user" key the session's current user is left as it is.
        if (json.has("user")) {
            // The session is looked up through the start controller's view context.
            CityNewsSession.getInstance(startResponse.startCtrl.getView().getContext()).setUser(new User(json.getJSONObject("user")));
        }
        listener.onSuccess(json);
    }
}
