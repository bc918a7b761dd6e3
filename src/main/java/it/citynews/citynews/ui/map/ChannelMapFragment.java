/*
 * The channel map screen; on create it requests its map and hands it to a MapReadyDispatcher with
 * code 6.
 */
package it.citynews.citynews.ui.map;

import android.os.Bundle;
import app.maps.MapReadyDispatcher;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

public class ChannelMapFragment extends MapFragment {
    /**
     * Never set in this class; ChannelMapListener uses it for every camera and marker event, so it
     * must be filled first.
     */
    public GoogleMap googleMap;
    /**
     * Null when the user has no position; the my-location button then reports false.
     */
    public LatLng userLatLng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMapAsync(new MapReadyDispatcher(this, 6));
    }
}
