// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), a service no
// registry serves. It reports the device's own position from Android's LocationManager: the
// newest last known fix, else a single update from an enabled provider. City and address come
// from android.location.Geocoder when it has them, else "". Listeners run on the main thread,
// and nothing is reported after stop().
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("MissingPermission")
public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private volatile boolean started;
    private LocationListener updates;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With no location service, no enabled provider or no permission, this stub calls no
        // listener at all, whereas Baidu's LocationClient still reports the failure to its
        // listeners as a BDLocation carrying an error location type.
        if (manager == null) {
            return;
        }
        try {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                report(last);
                return;
            }
            String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                    : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
            if (provider == null) {
                return;
            }
            updates = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    manager.removeUpdates(this);
                    report(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            // No location permission: nothing to report.
        }
    }

    public void stop() {
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && updates != null) {
            manager.removeUpdates(updates);
        }
        updates = null;
    }

    /** The Geocoder may use the network, so it runs off the main thread. */
    private void report(Location location) {
        new Thread(() -> {
            String city = "";
            String address = "";
            if (Geocoder.isPresent()) {
                try {
                    List<Address> found = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        city = a.getLocality() != null ? a.getLocality()
                                : a.getSubAdminArea() != null ? a.getSubAdminArea() : "";
                        address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : city;
                    }
                } catch (Exception e) {
                    // No geocoding service: city and address stay empty.
                }
            }
            BDLocation result = new BDLocation(location.getLatitude(), location.getLongitude(), city, address);
            handler.post(() -> {
                if (started) {
                    for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(result);
                    }
                }
            });
        }, "LocationClient").start();
    }
}
