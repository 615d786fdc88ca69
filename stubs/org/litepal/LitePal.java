// Stand-in for LitePal 1.x (org.litepal.LitePal): database set up from assets/litepal.xml over Android's SQLite.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
        sHelper = null;
    }

    /** Opens (and on first use creates) the database named in assets/litepal.xml, one table per mapped class. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            String name = "litepal";
            int version = 1;
            final List<String> classes = new ArrayList<>();
            try (InputStream in = sContext.getAssets().open("litepal.xml")) {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    } else if ("mapping".equals(parser.getName())) {
                        classes.add(parser.getAttributeValue(null, "class"));
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException("litepal.xml could not be read", e);
            }
            if (!name.endsWith(".db")) name = name + ".db";
            sHelper = new SQLiteOpenHelper(sContext, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String c : classes) {
                        try {
                            db.execSQL(DataSupport.createTableSql(Class.forName(c)));
                        } catch (ClassNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                // Empty, so raising the version in litepal.xml changes no table and creates none
                // for newly mapped classes, whereas LitePal alters the tables to match the mapped
                // classes.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }
}
