// Stand-in for the AMap SDK (not the real library): the small place list (/amap/places.csv) and the distance maths that location, search and routes share.
package amap.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {
  public static final class Place {
    public final String id, name, province, city, district, street;
    public final double lat, lon;

    Place(String[] f) {
      id = f[0];
      name = f[1];
      province = f[2];
      city = f[3];
      district = f[4];
      street = f[5];
      lat = Double.parseDouble(f[6]);
      lon = Double.parseDouble(f[7]);
    }

    /** Province (when it differs from the city), city and district, e.g. 北京市朝阳区. */
    public String region() { return (province.equals(city) ? "" : province) + city + district; }
    /** The region followed by the street address. */
    public String address() { return region() + street; }
  }

  private static List<Place> places;

  private Places() { }

  /** Every place of the list, in file order (empty if the file is missing). */
  public static synchronized List<Place> all() {
    if (places == null) {
      List<Place> list = new ArrayList<>();
      try (InputStream in = Places.class.getResourceAsStream("/amap/places.csv")) {
        if (in != null) {
          BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
          for (String line; (line = r.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(",", -1);
            if (f.length == 8) list.add(new Place(f));
          }
        }
      } catch (IOException | RuntimeException e) {
        e.printStackTrace();
      }
      places = Collections.unmodifiableList(list);
    }
    return places;
  }

  /** The place closest to a point, or null when the list is empty. */
  public static Place nearest(double lat, double lon) {
    Place best = null;
    double bestDistance = Double.MAX_VALUE;
    for (Place p : all()) {
      double d = distance(lat, lon, p.lat, p.lon);
      if (d < bestDistance) {
        bestDistance = d;
        best = p;
      }
    }
    return best;
  }

  /** Great-circle distance in metres (haversine, earth radius 6371 km). */
  public static double distance(double lat1, double lon1, double lat2, double lon2) {
    double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
    return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(a)));
  }

  /**
  * Points (lat, lon pairs) from the first corner through the others, with a point at least
  * every stepMetres along each straight leg.
  */
  public static List<double[]> along(double stepMetres, double[]... corners) {
    List<double[]> out = new ArrayList<>();
    out.add(corners[0]);
    for (int i = 1; i < corners.length; i++) {
      double[] a = corners[i - 1], b = corners[i];
      int n = (int) Math.max(1, Math.min(200, Math.ceil(distance(a[0], a[1], b[0], b[1]) / stepMetres)));
      for (int k = 1; k <= n; k++) {
        double t = (double) k / n;
        out.add(new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t});
      }
    }
    return out;
  }

  /** Length in metres of a polyline of (lat, lon) pairs. */
  public static double length(List<double[]> points) {
    double sum = 0;
    for (int i = 1; i < points.size(); i++) {
      double[] a = points.get(i - 1), b = points.get(i);
      sum += distance(a[0], a[1], b[0], b[1]);
    }
    return sum;
  }
}
