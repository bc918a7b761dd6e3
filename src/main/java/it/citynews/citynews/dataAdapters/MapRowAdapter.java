/*
 * Supplies a single map row. Its MapView is created once and handed to a MapReadyDispatcher that
 * the subclass builds, which is called when the map is ready.
 */
package it.citynews.citynews.dataAdapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import app.maps.MapReadyDispatcher;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.MarkerOptions;

/** Base of the new item forms' adapters: their one row here is the item's location map. */
public abstract class MapRowAdapter extends BaseAdapter {
    public static class MapHolder {
        public final View rootView;
        /**
         * Each holder gets its own MarkerOptions, which the click listeners read at tap time.
         */
        public final MarkerOptions markerOptions = new MarkerOptions();

        public MapHolder(View rootView) {
            this.rootView = rootView;
        }
    }

    protected abstract MapReadyDispatcher dispatcher(View row);

    @Override public int getCount() { return 1; }
    /**
     * There is no backing item; the row is all map.
     */
    @Override public Object getItem(int position) { return null; }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row registers a dispatcher; a recycled convertView keeps the one it got
        // when it was created.
        if (convertView == null) {
            convertView = new MapView(parent.getContext());
            ((MapView) convertView).getMapAsync(dispatcher(convertView));
        }
        return convertView;
    }
}
