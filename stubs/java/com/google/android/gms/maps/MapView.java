// Stand-in for Google Play services (see README).
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) { super(context); }

    public void getMapAsync(OnMapReadyCallback callback) { map.getMapAsync(callback); }
}
