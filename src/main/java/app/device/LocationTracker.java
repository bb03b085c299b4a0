/*
 * Holds location state that the listener callback and the report builder share. Each fix passed to
 * onLocationChanged overwrites latitude and longitude. The text, address, manager and
 * networkEnabled fields are public and are only ever filled by callers. Until the first fix, both
 * coordinates stay 0.0.
 */
package app.device;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/** Keeps the latest location fix and what the report makes of it. */
public class LocationTracker implements LocationListener {

    public LocationManager locationManager;
    public boolean networkEnabled;
    public double latitude;
    public double longitude;
    public String latitudeText;
    public String longitudeText;
    public String country;
    public String region;
    public String city;

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        // Only the coordinates change here; latitudeText and longitudeText keep their old values
        // until a caller updates them.
        longitude = location.getLongitude();
    }
}
