/*
 * Map row adapter for new events: it wraps the row in its own holder and passes dispatcher code 2.
 */
package it.citynews.citynews.dataAdapters;

import android.view.View;
import app.maps.MapReadyDispatcher;

public final class NewEventAdapter extends MapRowAdapter {
    @Override
    protected MapReadyDispatcher dispatcher(View row) {
        return new MapReadyDispatcher(new ContentMapHolder(row), 2);
    }

    /**
     * This holder type is the one EventMapClickListener accepts.
     */
    public static final class ContentMapHolder extends MapHolder {
        public ContentMapHolder(View rootView) {
            super(rootView);
        }
    }
}
