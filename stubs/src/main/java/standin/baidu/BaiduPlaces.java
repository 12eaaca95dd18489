/*
 * Part of the stand-in for the Baidu map, location and search SDKs (com.baidu.mapapi, com.baidu.location; not served
 * by any registry here, and their service can't be reached from here). It is a plain stand-in: no map tiles are
 * drawn or fetched, nothing goes over the network.
 * This class holds what the stand-in "knows" about the world:
 * - the device position, from JVM system properties (read on every use, so a test may change them):
 *     xingtan.location.lat       22.5431        xingtan.location.lng       113.9344
 *     xingtan.location.province  广东省          xingtan.location.city      深圳市
 *     xingtan.location.district  南山区          xingtan.location.street    南山大道
 *     xingtan.location.address   province + city + district + street
 * - the places of stubs/src/main/resources/standin/baidu/places.json, which reverse geocoding and POI search answer
 *   from. The device position counts as one more place (named after its street), so a reverse geocode of the device
 *   position gives the same city and district as the location client.
 */
package standin.baidu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class BaiduPlaces {

    /** One place: a name, an address, its city and district, and a bd09ll position. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String district;
        public final double lat;
        public final double lng;

        Place(String name, String address, String city, String district, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.district = district;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static final double EARTH_RADIUS_M = 6378137.0;

    private static List<Place> filePlaces;

    private BaiduPlaces() {
    }

    /** The device position and its address, from the system properties (see the top of this file). */
    public static Place device() {
        String province = setting("province", "广东省");
        String city = setting("city", "深圳市");
        String district = setting("district", "南山区");
        String street = setting("street", "南山大道");
        String address = setting("address", province + city + district + street);
        return new Place(street, address, city, district,
                number("lat", 22.5431), number("lng", 113.9344));
    }

    /** The device place first, then the places of the data file. */
    public static List<Place> all() {
        List<Place> list = new ArrayList<>();
        list.add(device());
        list.addAll(filePlaces());
        return list;
    }

    /** Places sorted by distance from (lat, lng), nearest first. */
    public static List<Place> byDistance(List<Place> places, final double lat, final double lng) {
        List<Place> sorted = new ArrayList<>(places);
        Collections.sort(sorted, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
            }
        });
        return sorted;
    }

    /** Great-circle distance in metres (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** "深圳市" and "深圳" name the same city. */
    public static boolean sameCity(String a, String b) {
        String x = a.trim();
        String y = b.trim();
        if (x.endsWith("市")) {
            x = x.substring(0, x.length() - 1);
        }
        if (y.endsWith("市")) {
            y = y.substring(0, y.length() - 1);
        }
        return x.length() > 0 && x.equals(y);
    }

    private static String setting(String key, String defaultValue) {
        String value = System.getProperty("xingtan.location." + key);
        return value == null || value.trim().isEmpty() ? defaultValue : value.trim();
    }

    private static double number(String key, double defaultValue) {
        String value = System.getProperty("xingtan.location." + key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static synchronized List<Place> filePlaces() {
        if (filePlaces == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = BaiduPlaces.class.getResourceAsStream("/standin/baidu/places.json")) {
                if (in == null) {
                    throw new IllegalStateException("standin/baidu/places.json is not on the class path");
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                JSONArray places = new JSONObject(out.toString("UTF-8")).getJSONArray("places");
                for (int i = 0; i < places.length(); i++) {
                    JSONObject p = places.getJSONObject(i);
                    list.add(new Place(p.getString("name"), p.getString("address"), p.getString("city"),
                            p.getString("district"), p.getDouble("lat"), p.getDouble("lng")));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("standin/baidu/places.json unreadable", e);
            }
            filePlaces = Collections.unmodifiableList(list);
        }
        return filePlaces;
    }
}
