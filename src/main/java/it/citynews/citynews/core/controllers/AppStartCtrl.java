/*
 * Starts the app session in two asynchronous steps: first the Firebase messaging token is fetched,
 * then it is handed to an AppStartResponse that holds the session id, locale and the caller's
 * listener.
 */
package it.citynews.citynews.core.controllers;

import android.view.View;
import app.startup.AppStartResponse;
import com.google.firebase.messaging.FirebaseMessaging;
import it.citynews.citynews.core.rest.APICtrl;
import it.citynews.network.CoreController;

public class AppStartCtrl extends CoreController {
    private final APICtrl apiCtrl;

    public AppStartCtrl(View view) {
        super(view);
        // Made once per controller and exposed through getApiCtrl.
        this.apiCtrl = new APICtrl(view);
    }

    public APICtrl getApiCtrl() {
        return apiCtrl;
    }

    public void start(String sessionId, String locale, ParsedResponse listener) {
        AppStartResponse response = new AppStartResponse(this, sessionId, locale, listener);
        // A failed token fetch reaches the same response as an error carrying the exception's
        // message.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(response::onSuccess)
                .addOnFailureListener(e -> response.onError(e.getMessage()));
    }
}
