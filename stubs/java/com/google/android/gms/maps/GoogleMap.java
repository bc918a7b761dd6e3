// Stand-in for Google Play services (see README).
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

/** Keeps what a renderer would show; a tap is a listener call; a camera move settles at once. */
public class GoogleMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }

    public final List<Marker> markers = new ArrayList<>();
    /**
     * Padding is only stored here, whereas Play services also shifts the camera centre and the
     * controls by it.
     */
    public int[] padding;
    public OnMarkerClickListener onMarkerClickListener;
    public OnMapClickListener onMapClickListener;
    public OnCameraIdleListener onCameraIdleListener;
    public OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private boolean shown;

    void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onMapReady(this);
            if (!shown) {
                shown = true;
                settle();
            }
        });
    }

    private void settle() {
        if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
    }

    /**
     * The idle listener runs before moveCamera returns, whereas Play services calls it later from
     * the main loop.
     */
    public final void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera);
        settle();
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public final UiSettings getUiSettings() { return uiSettings; }
    public final CameraPosition getCameraPosition() { return camera; }
    public final void clear() { markers.clear(); }
    public final void setPadding(int left, int top, int right, int bottom) { padding = new int[] {left, top, right, bottom}; }
    public final void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClickListener = listener; }
    public final void setOnMapClickListener(OnMapClickListener listener) { onMapClickListener = listener; }
    public final void setOnCameraIdleListener(OnCameraIdleListener listener) { onCameraIdleListener = listener; }
    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) { onMyLocationButtonClickListener = listener; }
}
