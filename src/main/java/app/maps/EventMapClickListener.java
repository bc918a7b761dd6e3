/*
 * Map tap listener for a new-event row, taking its context and marker options from the row's
 * holder.
 */
package app.maps;

import it.citynews.citynews.dataAdapters.NewEventAdapter;

public final class EventMapClickListener extends GeoMapClickListener {
    public EventMapClickListener(NewEventAdapter.ContentMapHolder holder) {
        super(holder.rootView.getContext(), holder.markerOptions);
    }
}
