/*
 * One city application from the portal's cities list, holding its id and name.
 */
package it.citynews.citynews.core.models;

import org.json.JSONObject;

public final class CityApp {
    public final String id;
    public final String name;

    public CityApp(JSONObject json) {
        this.id   = json.optString("id");
        this.name = json.optString("name");
    }
}
