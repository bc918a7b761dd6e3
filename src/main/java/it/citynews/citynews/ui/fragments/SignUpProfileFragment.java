/*
 * Sign-up profile screen shown as a map fragment; on create it requests the map and hands it to a
 * MapReadyDispatcher with code 4.
 */
package it.citynews.citynews.ui.fragments;

import android.os.Bundle;
import app.maps.MapReadyDispatcher;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

public class SignUpProfileFragment extends MapFragment {
    /**
     * SignUpProfileListener reads this at tap time to build the geo intent.
     */
    public final MarkerOptions markerOptions = new MarkerOptions();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMapAsync(new MapReadyDispatcher(this, 4));
    }
}
