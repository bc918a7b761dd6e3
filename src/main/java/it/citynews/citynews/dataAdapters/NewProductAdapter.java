/*
 * Map row adapter for new products: it wraps the row in its own holder and passes dispatcher code
 * 3.
 */
package it.citynews.citynews.dataAdapters;

import android.view.View;
import app.maps.MapReadyDispatcher;

public final class NewProductAdapter extends MapRowAdapter {
    @Override
    protected MapReadyDispatcher dispatcher(View row) {
        return new MapReadyDispatcher(new ContentMapHolder(row), 3);
    }

    /**
     * This holder type is the one ProductMapClickListener accepts.
     */
    public static final class ContentMapHolder extends MapHolder {
        public ContentMapHolder(View rootView) {
            super(rootView);
        }
    }
}
