/*
 * Keeps one session object per application context. The session id lives in the private
 * preferences named "session"; the user is kept only in memory.
 */
package it.citynews.citynews.utils;

import android.content.Context;
import android.content.SharedPreferences;
import it.citynews.citynews.dataModels.User;
import java.util.UUID;

/** The session: its id, kept in the preferences, and the logged-in user. */
public final class CityNewsSession {
    private static CityNewsSession instance;
    private final Context context;
    private User user;

    private CityNewsSession(Context context) {
        this.context = context;
    }

    public static synchronized CityNewsSession getInstance(Context context) {
        // A different application context replaces the instance, which drops any user set on the
        // old one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CityNewsSession(context.getApplicationContext());
        }
        return instance;
    }

    /** Made at random on first use. */
    public String getSessionId() {
        SharedPreferences preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        if (!preferences.contains("session_id")) {
            // apply() writes in the background but updates the in-memory preferences at once, so
            // the read below sees the new id.
            preferences.edit().putString("session_id", UUID.randomUUID().toString()).apply();
        }
        return preferences.getString("session_id", null);
    }

    /**
     * The user is not persisted; a new instance or process starts with no user.
     */
    public void setUser(User user) { this.user = user; }
    public User getUser() { return user; }
    public boolean isLoggedIn() { return user != null; }
}
