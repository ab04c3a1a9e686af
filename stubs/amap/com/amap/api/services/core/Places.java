// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the map SDK's place database, written for this project: a fixed list of places in
 * a few Chinese cities that geocoding, reverse geocoding, input tips and the location stand-in
 * answer from.
 */
public final class Places {

    /** One known place. */
    public static final class Place {
        public final String name, address, city;
        public final double latitude, longitude;

        Place(String name, String address, String city, double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** The first place is where the location stand-in puts the device unless told otherwise. */
    private static final List<Place> PLACES = Arrays.asList(
            new Place("人民广场", "上海市黄浦区人民大道200号", "上海市", 31.230416, 121.473701),
            new Place("外滩", "上海市黄浦区中山东一路", "上海市", 31.240018, 121.490317),
            new Place("东方明珠", "上海市浦东新区世纪大道1号", "上海市", 31.239703, 121.499718),
            new Place("徐家汇", "上海市徐汇区漕溪北路", "上海市", 31.195573, 121.437630),
            new Place("老城厢", "上海市黄浦区方浜中路", "上海市", 31.223600, 121.492000),
            new Place("滴水湖", "上海市浦东新区南汇新城环湖西一路", "上海市", 30.900000, 121.930000),
            new Place("静安寺", "上海市静安区南京西路1686号", "上海市", 31.223530, 121.445640),
            new Place("西湖", "浙江省杭州市西湖区龙井路1号", "杭州市", 30.245853, 120.148001),
            new Place("武林广场", "浙江省杭州市下城区武林广场", "杭州市", 30.272030, 120.163110),
            new Place("杭州东站", "浙江省杭州市江干区天城路1号", "杭州市", 30.291050, 120.213020),
            new Place("天安门", "北京市东城区东长安街", "北京市", 39.908692, 116.397477),
            new Place("三里屯", "北京市朝阳区三里屯路", "北京市", 39.936017, 116.455062));

    private Places() {
    }

    public static Place first() {
        return PLACES.get(0);
    }

    /**
     * Places in the given city (any city when it is empty) whose name or address contains the
     * text, or whose name the text contains (a full address typed with the place name in it).
     */
    public static List<Place> search(String text, String city) {
        List<Place> found = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return found;
        }
        text = text.trim();
        for (Place p : PLACES) {
            boolean inCity = city == null || city.isEmpty() || p.city.contains(city) || city.contains(p.city);
            if (inCity && (p.name.contains(text) || p.address.contains(text) || text.contains(p.name))) {
                found.add(p);
            }
        }
        return found;
    }

    /** The place nearest to the point. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : PLACES) {
            // Equirectangular approximation: ample for ranking places by distance.
            double dx = Math.toRadians(p.longitude - longitude) * Math.cos(Math.toRadians((p.latitude + latitude) / 2));
            double dy = Math.toRadians(p.latitude - latitude);
            double d = dx * dx + dy * dy;
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }
}
