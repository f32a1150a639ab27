/*
 * Keeps a local SQLite cache of products in products.db, schema version 10, with the tables
 * Products, Stickers and Templates created together. Only Products is read and written here:
 * saveProduct inserts or updates one row keyed by ID, and getAllProducts reads every row back into
 * Product2 objects, newest Mdate first. A product's list of data strings is stored in the single
 * Data column, joined with newline characters by joinLines and passed back through splitLines on
 * read. Both database methods catch every Exception, so callers get no error signal.
 */
package app.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ProductDatabase extends SQLiteOpenHelper {
    public ProductDatabase(Context context) {
        super(context, "products.db", (SQLiteDatabase.CursorFactory) null, 10);
    }

    /**
     * Each element for which pg.h_2.X returns false is kept; the first kept one is appended bare
     * and each later one after a newline, so if both are kept, ["a", "b"] gives "a", a newline,
     * then "b".
     */
    public static String joinLines(List list) {
        StringBuilder sb = new StringBuilder();
        for (String str : (List<String>) list) {
            if (!pg.h_2.X(str)) {
                if (sb.length() == 0) {
                    sb.append(str);
                } else {
                    sb.append('\n' + str);
                }
            }
        }
        return sb.toString();
    }

    /**
     * An empty string maps to yf.j_2.r without calling pg.j_2.m0; otherwise the string and a
     * one-element array holding the newline delimiter are passed to pg.j_2.m0. A null string
     * throws on length().
     */
    public static List splitLines(String str) {
        return str.length() == 0 ? yf.j_2.r : pg.j_2.m0(str, new String[]{"\n"});
    }

    public final ArrayList<Product2> getAllProducts() {
        ArrayList<Product2> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Passing null for the columns selects every column, and sorting on Mdate DESC puts
            // the largest stored millisecond value first.
            cursor = getReadableDatabase().query("Products", null, null, null, null, null, "Mdate DESC");
            if (cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("ID"));
                    long type = cursor.getLong(cursor.getColumnIndex("Type"));
                    long subtype = cursor.getLong(cursor.getColumnIndex("Subtype"));
                    String name = cursor.getString(cursor.getColumnIndex("Name"));
                    long price = cursor.getLong(cursor.getColumnIndex("Price"));
                    long sale = cursor.getLong(cursor.getColumnIndex("Sale"));
                    // Mdate holds milliseconds from Date.getTime(), as written by saveProduct.
                    Date date = new Date(cursor.getLong(cursor.getColumnIndex("Mdate")));
                    String rawData = cursor.getString(cursor.getColumnIndex("Data"));
                    // Rows written by saveProduct always hold a Data string from joinLines,
                    // possibly empty, which splitLines accepts.
                    List list = splitLines(rawData);
                    arrayList.add(new Product2(id, type, subtype, name, price, sale, date, list));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Read errors are swallowed; whatever was read so far is returned
            if (e.getLocalizedMessage() == null) {
                e.toString();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        if (db != null) {
            db.execSQL("CREATE TABLE Products(ID TEXT PRIMARY KEY,Type INTEGER,Subtype INTEGER,Name TEXT,Price INTEGER ,Sale INTEGER,Mdate INTEGER,Data TEXT)");
        }
        if (db != null) {
            db.execSQL("CREATE TABLE Stickers(ID TEXT PRIMARY KEY,Subtype INTEGER,Mdate INTEGER,Data TEXT)");
        }
        if (db != null) {
            db.execSQL("CREATE TABLE Templates(ID TEXT PRIMARY KEY,Subtype INTEGER,Mdate INTEGER,Data TEXT)");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS Products");
        }
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS Stickers");
        }
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS Templates");
        }
        onCreate(db);
    }

    public final void saveProduct(String id, long type, long subtype, String name, long price, long sale, Date mdate, List<String> data) {
        Cursor cursor = null;
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // The query only tests whether the ID already exists; its row values are never read.
            cursor = writableDatabase.query("Products", null, "ID = ?", new String[]{id}, null, null, null);
            if (cursor.moveToFirst()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("Type", Long.valueOf(type));
                contentValues.put("Subtype", Long.valueOf(subtype));
                contentValues.put("Name", name);
                contentValues.put("Price", Long.valueOf(price));
                contentValues.put("Sale", Long.valueOf(sale));
                contentValues.put("Mdate", Long.valueOf(mdate.getTime()));
                contentValues.put("Data", joinLines(data));
                // The update leaves ID out because it is the match key, while the insert branch
                // below adds it. mdate must be non-null because getTime() is called on it.
                writableDatabase.update("Products", contentValues, "ID = ?", new String[]{id});
            } else {
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("ID", id);
                contentValues2.put("Type", Long.valueOf(type));
                contentValues2.put("Subtype", Long.valueOf(subtype));
                contentValues2.put("Name", name);
                contentValues2.put("Price", Long.valueOf(price));
                contentValues2.put("Sale", Long.valueOf(sale));
                contentValues2.put("Mdate", Long.valueOf(mdate.getTime()));
                contentValues2.put("Data", joinLines(data));
                writableDatabase.insert("Products", null, contentValues2);
            }
        } catch (Exception e) {
            // Write errors are swallowed
            if (e.getLocalizedMessage() == null) {
                e.toString();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
