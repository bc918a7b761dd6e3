/*
 * Configures a Google map once it is ready, choosing the setup by the integer type and casting the
 * stored target to match: 0 to 3 expect a map holder from one of four list adapters, 4 and 5 a
 * profile fragment, and any other value a channel map fragment. Cases 0 to 5 build a static
 * preview with a pin at a fixed point, gestures and buttons off, the camera at zoom 14, and taps
 * forwarded to a listener bound to the target. The default case hands the map to the fragment,
 * records the user's stored position, sets padding and listeners, and requests the last device
 * location.
 */
package app.maps;

import profile.SignUpProfileListener;
import profile.UserProfileMapClickListener;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import it.citynews.citynews.R;
import it.citynews.citynews.dataAdapters.NewContentAdapter;
import it.citynews.citynews.dataAdapters.NewDiscussionAdapter;
import it.citynews.citynews.dataAdapters.NewEventAdapter;
import it.citynews.citynews.dataAdapters.NewProductAdapter;
import it.citynews.citynews.dataModels.Gps;
import it.citynews.citynews.ui.fragments.SignUpProfileFragment;
import it.citynews.citynews.ui.fragments.UserProfileFragment;
import it.citynews.citynews.ui.map.ChannelMapFragment;
import it.citynews.citynews.ui.map.ChannelMapListener;
import it.citynews.citynews.utils.CityNewsSession;
import it.citynews.citynews.utils.DisplayUtil;

import util.MessageUtil;

public final class MapReadyDispatcher implements OnMapReadyCallback {
    /**
     * Picks the branch in onMapReady and must agree with the runtime class of target, since each
     * branch casts it without checking and a mismatch throws ClassCastException.
     */
    public final int type;
    /**
     * Held as Object and cast per branch, so one dispatcher class serves every kind of target.
     */
    public final Object target;

    public MapReadyDispatcher(Object target, int type) {
        this.type   = type;
        this.target = target;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // type tells which holder or fragment the map belongs to
        switch (type) {
            case 0: {
                NewContentAdapter.ContentMapHolder holder = (NewContentAdapter.ContentMapHolder) target;
                // Every branch repeats this null check; the alert text comes from a resource and
                // the context is taken from the holder's root view.
                if (googleMap == null) {
                    Context context = holder.rootView.getContext();
                    MessageUtil.showMessage(context, R.string.gps_dialog_alert, context, Toast.LENGTH_SHORT);
                } else {
                    // The marker is placed at a fixed position, not taken from the holder.
                    LatLng position = new LatLng(44.0678, 12.5695);
                    // The holder's own MarkerOptions is changed in place, so it keeps this
                    // position and pin icon after the marker is added.
                    MarkerOptions options = holder.markerOptions;
                    options.position(position);
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                    googleMap.addMarker(options);
                    // Gestures, the location button, toolbar, zoom controls and compass are all
                    // switched off so the map cannot be moved; taps are handled only by the
                    // listeners set below.
                    UiSettings uiSettings = googleMap.getUiSettings();
                    uiSettings.setAllGesturesEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(false);
                    uiSettings.setMapToolbarEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setCompassEnabled(false);
                    // moveCamera jumps without animation, centring on the same point as the marker
                    // at zoom 14.
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(position)
                            .zoom(14.0F).build()));
                    // Marker taps and map taps each get a separate listener instance bound to the
                    // same holder, so either tap reaches the same handling class.
                    googleMap.setOnMarkerClickListener(new ContentMapClickListener(holder));
                    googleMap.setOnMapClickListener(new ContentMapClickListener(holder));
                }
                break;
            }
            // Identical to case 0 except for the holder class, taken from the discussion adapter,
            // and the click listener class.
            case 1: {
                NewDiscussionAdapter.ContentMapHolder holder = (NewDiscussionAdapter.ContentMapHolder) target;
                if (googleMap == null) {
                    Context context = holder.rootView.getContext();
                    MessageUtil.showMessage(context, R.string.gps_dialog_alert, context, Toast.LENGTH_SHORT);
                } else {
                    LatLng position = new LatLng(44.0678, 12.5695);
                    MarkerOptions options = holder.markerOptions;
                    options.position(position);
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                    googleMap.addMarker(options);
                    UiSettings uiSettings = googleMap.getUiSettings();
                    uiSettings.setAllGesturesEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(false);
                    uiSettings.setMapToolbarEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setCompassEnabled(false);
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(position)
                            .zoom(14.0F).build()));
                    googleMap.setOnMarkerClickListener(new DiscussionMapClickListener(holder));
                    googleMap.setOnMapClickListener(new DiscussionMapClickListener(holder));
                }
                break;
            }
            // Identical to case 0 for the event adapter's holder, with its own click listener
            // class.
            case 2: {
                NewEventAdapter.ContentMapHolder holder = (NewEventAdapter.ContentMapHolder) target;
                if (googleMap == null) {
                    Context context = holder.rootView.getContext();
                    MessageUtil.showMessage(context, R.string.gps_dialog_alert, context, Toast.LENGTH_SHORT);
                } else {
                    LatLng position = new LatLng(44.0678, 12.5695);
                    MarkerOptions options = holder.markerOptions;
                    options.position(position);
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                    googleMap.addMarker(options);
                    UiSettings uiSettings = googleMap.getUiSettings();
                    uiSettings.setAllGesturesEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(false);
                    uiSettings.setMapToolbarEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setCompassEnabled(false);
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(position)
                            .zoom(14.0F).build()));
                    googleMap.setOnMarkerClickListener(new EventMapClickListener(holder));
                    googleMap.setOnMapClickListener(new EventMapClickListener(holder));
                }
                break;
            }
            // Identical to case 0 for the product adapter's holder, with its own click listener
            // class.
            case 3: {
                NewProductAdapter.ContentMapHolder holder = (NewProductAdapter.ContentMapHolder) target;
                if (googleMap == null) {
                    Context context = holder.rootView.getContext();
                    MessageUtil.showMessage(context, R.string.gps_dialog_alert, context, Toast.LENGTH_SHORT);
                } else {
                    LatLng position = new LatLng(44.0678, 12.5695);
                    MarkerOptions options = holder.markerOptions;
                    options.position(position);
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                    googleMap.addMarker(options);
                    UiSettings uiSettings = googleMap.getUiSettings();
                    uiSettings.setAllGesturesEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(false);
                    uiSettings.setMapToolbarEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setCompassEnabled(false);
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(position)
                            .zoom(14.0F).build()));
                    googleMap.setOnMarkerClickListener(new ProductMapClickListener(holder));
                    googleMap.setOnMapClickListener(new ProductMapClickListener(holder));
                }
                break;
            }
            // Fragment variant of the same preview: the alert context comes from the fragment, and
            // the pin is written into the fragment's markerOptions field.
            case 4: {
                SignUpProfileFragment fragment = (SignUpProfileFragment) target;
                if (googleMap == null) {
                    Context context = fragment.getContext();
                    MessageUtil.showMessage(context, R.string.gps_dialog_alert, context, Toast.LENGTH_SHORT);
                } else {
                    LatLng position = new LatLng(44.0678, 12.5695);
                    fragment.markerOptions.position(position);
                    fragment.markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                    googleMap.addMarker(fragment.markerOptions);
                    UiSettings uiSettings = googleMap.getUiSettings();
                    uiSettings.setAllGesturesEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(false);
                    uiSettings.setMapToolbarEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setCompassEnabled(false);
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(position)
                            .zoom(14.0F).build()));
                    // One listener class serves both callbacks, told apart only by the integer
                    // passed: 3 for marker taps, 4 for map taps.
                    googleMap.setOnMarkerClickListener(new SignUpProfileListener(fragment, 3));
                    googleMap.setOnMapClickListener(new SignUpProfileListener(fragment, 4));
                }
                break;
            }
            // Same as case 4 for the user profile fragment, except that both tap listeners come
            // from one class with no integer argument.
            case 5: {
                UserProfileFragment fragment = (UserProfileFragment) target;
                if (googleMap == null) {
                    Context context = fragment.getContext();
                    MessageUtil.showMessage(context, R.string.gps_dialog_alert, context, Toast.LENGTH_SHORT);
                } else {
                    LatLng position = new LatLng(44.0678, 12.5695);
                    fragment.markerOptions.position(position);
                    fragment.markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                    googleMap.addMarker(fragment.markerOptions);
                    UiSettings uiSettings = googleMap.getUiSettings();
                    uiSettings.setAllGesturesEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(false);
                    uiSettings.setMapToolbarEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setCompassEnabled(false);
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(position)
                            .zoom(14.0F).build()));
                    googleMap.setOnMarkerClickListener(new UserProfileMapClickListener(fragment));
                    googleMap.setOnMapClickListener(new UserProfileMapClickListener(fragment));
                }
                break;
            }
            // Reached by any type other than 0 to 5, negative values included, so target must then
            // be a ChannelMapFragment.
            default: {
                ChannelMapFragment fragment = (ChannelMapFragment) target;
                if (googleMap == null) {
                    Context context = fragment.getContext();
                    MessageUtil.showMessage(context, R.string.gps_dialog_alert, context, Toast.LENGTH_SHORT);
                } else {
                    // Stored first because every later call in this branch goes through
                    // fragment.googleMap rather than the parameter.
                    fragment.googleMap = googleMap;
                    // ChannelMapListener is built with a different integer for each callback it
                    // serves: 2 for the my-location button, 3 for camera idle, 4 for marker taps
                    // and 5 for the last-location result.
                    googleMap.setOnMyLocationButtonClickListener(new ChannelMapListener(fragment, 2));
                    CityNewsSession session = CityNewsSession.getInstance(fragment.getActivity());
                    boolean loggedIn = session.isLoggedIn();
                    LatLng userPosition = null;
                    // The short-circuit && means getUser is reached only for a logged-in session;
                    // userPosition stays null for a guest, a user with no Gps, or a Gps missing
                    // either coordinate.
                    if (loggedIn && session.getUser().getGps() != null) {
                        Gps gps = session.getUser().getGps();
                        if (gps.getLatitude() != null && gps.getLongitude() != null) {
                            // Coordinates are held as strings, so both must parse as decimals:
                            // text such as "45.5" becomes 45.5, while non-numeric text makes
                            // parseDouble throw NumberFormatException.
                            userPosition = new LatLng(Double.parseDouble(gps.getLatitude()),
                                    Double.parseDouble(gps.getLongitude()));
                        }
                    }
                    // Assigned even when null, so any earlier value is overwritten.
                    fragment.userLatLng = userPosition;
                    // The same pixel value, converted from 8 dp, pads all four sides of the map.
                    int padding = DisplayUtil.dpToPx(fragment.getContext(), 8);
                    fragment.googleMap.setPadding(padding, padding, padding, padding);
                    // Unlike cases 0 to 5, gestures stay enabled here; only the location button,
                    // toolbar, zoom controls and compass are hidden.
                    UiSettings uiSettings = fragment.googleMap.getUiSettings();
                    uiSettings.setMyLocationButtonEnabled(false);
                    uiSettings.setMapToolbarEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setCompassEnabled(false);
                    fragment.googleMap.setOnCameraIdleListener(new ChannelMapListener(fragment, 3));
                    fragment.googleMap.setOnMarkerClickListener(new ChannelMapListener(fragment, 4));
                    // getActivity returns null when the fragment is not attached to an activity,
                    // and the location request is then skipped.
                    if (fragment.getActivity() != null) {
                        // Registering with the activity removes the success listener when that
                        // activity stops; the listener receives the last known location, which can
                        // be null if none is cached.
                        LocationServices.getFusedLocationProviderClient(fragment.getActivity()).getLastLocation()
                                .addOnSuccessListener(fragment.getActivity(),
                                        new ChannelMapListener(fragment, 5));
                    }
                }
                break;
            }
        }
    }
}
