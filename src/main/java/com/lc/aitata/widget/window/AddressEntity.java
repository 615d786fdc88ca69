/*
 * Gson target for the area tree that the address picker loads: provinces hold cities, cities hold
 * counties, and every node carries an id and a display name in classname.
 */
package com.lc.aitata.widget.window;

import java.util.ArrayList;
import java.util.List;

public class AddressEntity {

    public String success;
    public List<Province> province = new ArrayList<Province>();

    public static class Province {
        public String id;
        public String classname;
        public List<City> city = new ArrayList<>();
    }

    public static class City {
        public String id;
        public String classname;
        public List<County> county = new ArrayList<>();
    }

    public static class County {
        public String id;
        public String classname;
    }
}
