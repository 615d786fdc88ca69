/*
 * Names the search table and its three columns, which DatabaseHelper uses to build the table.
 */
package com.lc.aitata.db;

public class SearchSchema {

    public static class Table {

        public static String NAME = "search";

        public static class Column {

            public static String ID = "id";
            public static String TAG = "tag";
            public static String TIME = "time";

        }
    }
}
