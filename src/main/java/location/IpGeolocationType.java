/*
 * A Gson TypeToken subclass whose type argument records IPGeolocationResponse as the captured
 * type.
 */
package location;

import com.google.gson.reflect.TypeToken;
import com.norvofen.locationService.IPGeolocationResponse;

public final class IpGeolocationType extends TypeToken<IPGeolocationResponse> {
}
