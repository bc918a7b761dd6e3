/*
 * A user as sent by the portal, wrapping its JSON; getGps reads its "gps" member, or gives null.
 */
package it.citynews.citynews.dataModels;

import org.json.JSONObject;

public final class User {
    private final JSONObject json;

    public User(JSONObject json) {
        this.json = json;
    }

    public Gps getGps() { return Gps.of(json); }
}
