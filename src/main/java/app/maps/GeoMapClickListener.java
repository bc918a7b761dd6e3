/*
 * Turns taps on a map preview into a view intent for a geo URI built from a MarkerOptions it is
 * given. Subclasses only choose where the context and marker options come from.
 */
package app.maps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/** A tap on a preview's marker or map opens the marker's position in the maps app. */
public class GeoMapClickListener implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    public final Context context;
    /**
     * The position is read from this object at tap time, so it opens whatever position its owner
     * set on it last.
     */
    public final MarkerOptions markerOptions;

    public GeoMapClickListener(Context context, MarkerOptions markerOptions) {
        this.context       = context;
        this.markerOptions = markerOptions;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        onMapClick(marker.getPosition());
        // true consumes the tap, so the map's default marker handling does not run.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The tapped point is ignored: a map tap at (1,2) still opens the marker's position, e.g.
        // geo:44.0678,12.5695.
        LatLng position = markerOptions.getPosition();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + position.latitude + "," + position.longitude)));
    }
}
