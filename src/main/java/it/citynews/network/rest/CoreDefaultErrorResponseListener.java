/*
 * Callback for CoreController.get. Subclasses parse a success and may throw JSONException, which
 * get reports through onError; errors are passed to the given ParsedResponse unless a subclass
 * overrides onError.
 */
package it.citynews.network.rest;

import it.citynews.network.CoreController;
import org.json.JSONException;

public abstract class CoreDefaultErrorResponseListener {
    public final CoreController.ParsedResponse errorListener;

    public CoreDefaultErrorResponseListener(CoreController.ParsedResponse errorListener) {
        this.errorListener = errorListener;
    }

    public abstract void onSuccess(Object response) throws JSONException;

    public void onError(String message) {
        errorListener.onError(message);
    }
}
