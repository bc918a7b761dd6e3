/*
 * Finds, in the list of city apps from an earlier call, the first whose id matches one derived
 * from the package string, stores it in the static CitiesCtrl.cityApp and reports it to the
 * optional listener, or reports an error when nothing matches.
 */
package app.startup;

import it.citynews.citynews.core.controllers.CitiesCtrl;
import it.citynews.citynews.core.models.CityApp;
import it.citynews.network.CoreController;

import java.util.List;

/**
 * Recupera le info della citta data l'applicazione
 */
public final class CityMatchCallback implements CoreController.ParsedResponse
{
    public final CitiesCtrl citiesCtrl;
    public final CoreController.ParsedResponse listener;

    public CityMatchCallback(CitiesCtrl citiesCtrl, CoreController.ParsedResponse listener) {
        this.citiesCtrl = citiesCtrl;
        this.listener   = listener;
    }
    @Override
    public void onError(String message) {

        if (listener != null) {
            listener.onError(message);
        }
    }

    @Override
    public void onSuccess(Object response) {
        List<CityApp> citiesApp = (List<CityApp>) response;
        // Cerco subito l'applcazione mobile all'interno della lista delle citta'
        String[] packageParts = "com.example.portal".split("\\.");
        // The split pattern is an escaped dot, so "com.example.portal" gives three parts and the
        // last, "portal", follows the fixed prefix.
        String appId          = "citynews-" + packageParts[packageParts.length - 1];
        CityApp cityApp       = null;

        for (CityApp app : citiesApp) {
            // Only the app id is lowercased, so the match ignores its case; the first match ends
            // the loop.
            if (appId.equals(app.id.toLowerCase())) {
                cityApp = app;
                break;
            }
        }
        // Written even when no match is found, so an earlier value is cleared.
        CitiesCtrl.cityApp = cityApp;

        if (listener != null) {
            if (cityApp != null) {
                listener.onSuccess(cityApp);
            }
            else {
                listener.onError("No application found");
            }
        }
    }
}
