/*
 * Map row adapter for new discussions: it wraps the row in its own holder and passes dispatcher
 * code 1.
 */
package it.citynews.citynews.dataAdapters;

import android.view.View;
import app.maps.MapReadyDispatcher;

public final class NewDiscussionAdapter extends MapRowAdapter {
    @Override
    protected MapReadyDispatcher dispatcher(View row) {
        return new MapReadyDispatcher(new ContentMapHolder(row), 1);
    }

    /**
     * This holder type is the one DiscussionMapClickListener accepts.
     */
    public static final class ContentMapHolder extends MapHolder {
        public ContentMapHolder(View rootView) {
            super(rootView);
        }
    }
}
