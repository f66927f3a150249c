package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.example.huayitms.service.FindUnfinishedService;

import org.robolectric.Robolectric;


/**
 * The device the app runs on under Robolectric, as the start and the tests use it: a bound service hands its
 * binder to the activity that binds it (as Android would), the user has granted the permissions the app asks for,
 * and the location is known (Beijing; the city comes from {@link GeocoderShadow}).
 */
public final class Host {
    private Host() {
    }

    public static void prepare(Application app) {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FindUnfinishedService.class),
                Robolectric.setupService(FindUnfinishedService.class).onBind(null));
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9042);
        location.setLongitude(116.4074);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }
}
