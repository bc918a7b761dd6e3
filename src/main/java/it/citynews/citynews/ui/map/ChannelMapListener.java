/*
 * Reacts to the channel map's events and loads the map's data. Camera idle fetches the channels
 * around the camera target, a marker tap fetches that channel's sections, and a device location
 * moves the camera. Each request gets a fresh listener with this listener's type, and that
 * listener receives the answer, so the type picks the branch of onSuccess that reads it. Channels
 * become markers tagged with their Channel.
 */
package it.citynews.citynews.ui.map;

import android.location.Location;
import android.widget.Toast;
import app.startup.ChannelListWithBaseFlaggedParser;
import app.startup.ChannelListWithBaseParser;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import it.citynews.citynews.R;
import it.citynews.citynews.core.models.Channel;
import it.citynews.citynews.core.rest.APICtrl;
import it.citynews.citynews.dataModels.Gps;
import it.citynews.network.CoreController;
import java.util.List;
import java.util.StringJoiner;
import util.MessageUtil;

/** The channel map's events by type: 2 my-location button, 3 camera idle, 4 marker tap, 5 device location. */
public final class ChannelMapListener implements GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, OnSuccessListener<Object>, CoreController.ParsedResponse {
    public final ChannelMapFragment fragment;
    public final int type;
    private final APICtrl apiCtrl;
    /**
     * Set only on listeners made by onCameraIdle: the camera target their request was made for.
     */
    private LatLng target;
    /**
     * Set only on listeners made by onMarkerClick; it receives the section names as its snippet.
     */
    private Marker marker;

    public ChannelMapListener(ChannelMapFragment fragment, int type) {
        this.fragment = fragment;
        this.type     = type;
        this.apiCtrl  = new APICtrl(fragment.getView());
    }

    /**
     * Returns whether the camera moved, so a null position moves nothing and gives false.
     */
    private boolean moveTo(LatLng position) {
        if (position != null) {
            fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLng(position));
        }
        return position != null;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false when userLatLng is null leaves the tap to the map's default handling.
        return moveTo(fragment.userLatLng);
    }

    @Override
    public void onCameraIdle() {
        ChannelMapListener channels = new ChannelMapListener(fragment, type);
        // Captured before sending, so the answer can be checked against where the camera is when
        // it arrives.
        channels.target = fragment.googleMap.getCameraPosition().target;
        apiCtrl.getChannels(channels.target, new ChannelListWithBaseParser(channels, null, channels));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        ChannelMapListener sections = new ChannelMapListener(fragment, type);
        sections.marker = marker;
        Channel channel = (Channel) marker.getTag();
        apiCtrl.getSections(channel, new ChannelListWithBaseFlaggedParser(sections, channel, sections));
        // true consumes the tap, so the info window appears only once onSuccess has the sections.
        return true;
    }

    /** Loads answer here, in a new listener; channels are dropped once the camera has moved on. */
    @Override
    public void onSuccess(Object response) {
        if (type == 5) {
            Location location = (Location) response;
            // A null location falls back to the user's position; if that is null too, the camera
            // stays.
            moveTo(location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : fragment.userLatLng);
            return;
        }
        List<Channel> channels = (List<Channel>) response;
        // Type 4 answers are the tapped marker's sections; any other type is a channel list for
        // target.
        if (type == 4) {
            StringJoiner names = new StringJoiner(", ");
            for (Channel section : channels) {
                names.add(section.getName());
            }
            // E.g. the sections News, Events and Sport give the snippet "News, Events, Sport".
            marker.setSnippet(names.toString());
            marker.showInfoWindow();
        } else if (target.equals(fragment.googleMap.getCameraPosition().target)) {
            // Stale answers never get here: after idles at A then B, A's answer arrives while the
            // camera is at B and is ignored. Clearing removes every earlier marker before the new
            // set is added.
            fragment.googleMap.clear();
            for (Channel channel : channels) {
                Gps gps = channel.getGps();
                // Channels without a gps object, or with a null coordinate, get no marker.
                if (gps != null && gps.getLatitude() != null && gps.getLongitude() != null) {
                    LatLng position = new LatLng(Double.parseDouble(gps.getLatitude()), Double.parseDouble(gps.getLongitude()));
                    // onMarkerClick casts this tag back to Channel.
                    fragment.googleMap.addMarker(new MarkerOptions().position(position).title(channel.getName())).setTag(channel);
                }
            }
        }
    }

    @Override
    public void onError(String message) {
        // Every failed channel or section request shows the same long retry toast.
        MessageUtil.showMessage(apiCtrl.getView().getContext(), R.string.all_failed_try_again_msg, apiCtrl.getView().getContext(), Toast.LENGTH_LONG);
    }
}
