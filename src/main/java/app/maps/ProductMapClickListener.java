/*
 * Map tap listener for a new-product row, taking its context and marker options from the row's
 * holder.
 */
package app.maps;

import it.citynews.citynews.dataAdapters.NewProductAdapter;

public final class ProductMapClickListener extends GeoMapClickListener {
    public ProductMapClickListener(NewProductAdapter.ContentMapHolder holder) {
        super(holder.rootView.getContext(), holder.markerOptions);
    }
}
