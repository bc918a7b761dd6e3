/*
 * Geo tap listener for the sign-up profile map, taking the fragment's activity and marker options.
 */
package profile;

import app.maps.GeoMapClickListener;
import it.citynews.citynews.ui.fragments.SignUpProfileFragment;

public final class SignUpProfileListener extends GeoMapClickListener {
    public SignUpProfileListener(SignUpProfileFragment fragment, int type) {
        super(fragment.getActivity(), fragment.markerOptions);
    }
}
