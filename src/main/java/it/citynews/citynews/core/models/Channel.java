/*
 * A channel or section read from the portal's JSON, paired with the base URL it came from and a
 * flag telling whether it is a section.
 */
package it.citynews.citynews.core.models;

import it.citynews.citynews.dataModels.Gps;
import org.json.JSONObject;

public final class Channel {
    private final String baseUrl;
    private final JSONObject json;
    private final boolean section;

    public Channel(String baseUrl, JSONObject json, boolean section) {
        this.baseUrl = baseUrl;
        this.json    = json;
        this.section = section;
    }

    public String getBaseUrl() { return baseUrl; }
    public String getId() { return json.optString("id"); }
    public String getName() { return json.optString("name"); }
    /**
     * Built anew on each call; null when the JSON has no "gps" object.
     */
    public Gps getGps() { return Gps.of(json); }
    public boolean isSection() { return section; }
}
