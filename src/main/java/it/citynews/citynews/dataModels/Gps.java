/*
 * Reads a position out of a JSON object's "gps" member and keeps each coordinate as text.
 */
package it.citynews.citynews.dataModels;

import org.json.JSONObject;

/** A position; each coordinate is the string as given, or null. */
public final class Gps {
    private final JSONObject json;

    public Gps(JSONObject json) {
        this.json = json;
    }

    public static Gps of(JSONObject json) {
        return json.optJSONObject("gps") == null ? null : new Gps(json.optJSONObject("gps"));
    }

    /**
     * A JSON number becomes its text, so 44.0678 becomes "44.0678"; a missing or null key gives
     * null.
     */
    public String getLatitude() { return json.isNull("latitude") ? null : json.optString("latitude"); }
    public String getLongitude() { return json.isNull("longitude") ? null : json.optString("longitude"); }
}
