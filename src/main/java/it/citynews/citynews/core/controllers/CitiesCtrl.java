/*
 * Requests the portal's city list and passes it to a CityMatchCallback holding this controller and
 * the caller's listener.
 */
package it.citynews.citynews.core.controllers;

import android.view.View;
import app.startup.CityMatchCallback;
import it.citynews.citynews.core.models.CityApp;
import it.citynews.citynews.core.rest.APICtrl;
import it.citynews.network.CoreController;

public class CitiesCtrl extends CoreController {
    /**
     * Static, so one value is shared by every instance; the tests read it once getCityApp has
     * answered.
     */
    public static CityApp cityApp;

    public CitiesCtrl(View view) {
        super(view);
    }

    public void getCityApp(ParsedResponse listener) {
        new APICtrl(getView()).getCities(new CityMatchCallback(this, listener));
    }
}
