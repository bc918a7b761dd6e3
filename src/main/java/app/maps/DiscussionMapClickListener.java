/*
 * Map tap listener for a new-discussion row, taking its context and marker options from the row's
 * holder.
 */
package app.maps;

import it.citynews.citynews.dataAdapters.NewDiscussionAdapter;

public final class DiscussionMapClickListener extends GeoMapClickListener {
    public DiscussionMapClickListener(NewDiscussionAdapter.ContentMapHolder holder) {
        super(holder.rootView.getContext(), holder.markerOptions);
    }
}
