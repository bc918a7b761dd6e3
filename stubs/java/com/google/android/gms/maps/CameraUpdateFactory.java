// Stand-in for Google Play services (see README).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) { return new CameraUpdate(from -> position); }

    public static CameraUpdate newLatLng(LatLng target) { return new CameraUpdate(from -> CameraPosition.fromLatLngZoom(target, from.zoom)); }
}
