/*
 * Geo tap listener for the user profile map, taking the fragment's activity and marker options.
 */
package profile;

import app.maps.GeoMapClickListener;
import it.citynews.citynews.ui.fragments.UserProfileFragment;

public final class UserProfileMapClickListener extends GeoMapClickListener {
    public UserProfileMapClickListener(UserProfileFragment fragment) {
        super(fragment.getActivity(), fragment.markerOptions);
    }
}
