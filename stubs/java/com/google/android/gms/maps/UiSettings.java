// Stand-in for Google Play services (see README).
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean gestures = true, myLocationButton = true, mapToolbar = true, zoomControls = true, compass = true;

    /**
     * These setters only record a flag, and nothing here reads it.
     */
    public void setAllGesturesEnabled(boolean enabled) { gestures = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
}
