// Stand-in for Google Play services (see README).
package com.google.android.gms.location;

import android.app.Activity;
import android.location.LocationManager;
import com.google.android.gms.tasks.Task;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        LocationManager manager = activity.getSystemService(LocationManager.class);
        // Each call reads only the GPS provider's last fix from LocationManager, while Play
        // services' fused provider draws on several sources.
        return () -> new Task<>(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }
}
