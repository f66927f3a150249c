/*
 * Unlike a device geocoder, every lookup gives exactly one address, the nearest of five fixed
 * cities by flat degree distance, and maxResults is ignored.
 */
package standin;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder under Robolectric (which has none): the nearest of a few cities to a location.
 * Installed for the tests and the start by src/test/resources/robolectric.properties.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {

    private static final Object[][] CITIES = {
            {"北京市", 39.9042, 116.4074},
            {"上海市", 31.2304, 121.4737},
            {"广州市", 23.1291, 113.2644},
            {"深圳市", 22.5431, 114.0579},
            {"成都市", 30.5728, 104.0668},
    };

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Object[] nearest = CITIES[0];
        for (Object[] city : CITIES) {
            if (distance(city, latitude, longitude) < distance(nearest, latitude, longitude)) nearest = city;
        }
        Address address = new Address(Locale.CHINA);
        address.setLocality((String) nearest[0]);
        address.setAddressLine(0, (String) nearest[0]);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }

    private static double distance(Object[] city, double latitude, double longitude) {
        return Math.hypot((double) city[1] - latitude, (double) city[2] - longitude);
    }
}
