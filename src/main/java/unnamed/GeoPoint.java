/*
 * Latitude/longitude pair with exact value equality; the constructor hands the result of a range
 * check, with a message, to UiUtils.logUnless.
 */
package unnamed;

public final class GeoPoint implements Geolocation {
    public final float latitude;
    public final float longitude;

    public GeoPoint(float latitude, float longitude) {
        boolean valid = false;
        // Valid means latitude in [-90, 90] and longitude in [-180, 180], bounds included; for
        // example (90, 180) passes and (91, 0) fails.
        if (latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f) {
            valid = true;
        }
        UiUtils.logUnless("Invalid latitude or longitude", valid);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GeoPoint geoPoint = (GeoPoint) obj;
        // Both coordinates are compared exactly with ==, with no tolerance.
        return this.latitude == geoPoint.latitude && this.longitude == geoPoint.longitude;
    }

    public int hashCode() {
        // 527 is 17*31, so the hash is (17*31 + hash(latitude))*31 + hash(longitude).
        return ((Float.valueOf(this.latitude).hashCode() + 527) * 31) + Float.valueOf(this.longitude).hashCode();
    }

    public String toString() {
        float f = this.latitude;
        float f2 = this.longitude;
        // The 26 extra characters are the two labels: "xyz: latitude=" has 14 and ", longitude="
        // has 12.
        StringBuilder sb = new StringBuilder(String.valueOf(f).length() + 26 + String.valueOf(f2).length());
        sb.append("xyz: latitude=");
        sb.append(f);
        sb.append(", longitude=");
        sb.append(f2);
        return sb.toString();
    }
}
