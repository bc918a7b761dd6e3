/*
 * Map tap listener for a new-content row, taking its context and marker options from the row's
 * holder.
 */
package app.maps;

import it.citynews.citynews.dataAdapters.NewContentAdapter;

public final class ContentMapClickListener extends GeoMapClickListener {
    public ContentMapClickListener(NewContentAdapter.ContentMapHolder holder) {
        super(holder.rootView.getContext(), holder.markerOptions);
    }
}
