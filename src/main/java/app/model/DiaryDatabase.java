/*
 * Stores a diary app's local data in one SQLite file through Android's SQLiteOpenHelper. The data
 * covers diaries and their images, schedules, events, notifications and chat messages. Only the
 * Chattings and ChattingsDate tables are built when the file is created; the other tables exist
 * only after createTable is called with their name. Each save method looks the ID up first and
 * then updates or inserts, so a save acts as an upsert. Each query method turns cursor rows into
 * Diary, ChatMessage or Alarm objects. Inserting a chat message also maintains a per-day summary
 * row in ChattingsDate.
 */
package app.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The save, delete and query methods each open the database themselves and catch every exception,
 * so a caller sees a failure only as false, null, an empty or partial list, or no effect.
 * createTable, dropTable and readDiary have no such catch, so their exceptions reach the caller.
 */
public final class DiaryDatabase extends SQLiteOpenHelper {
    public static final int ZERO_VALUE = 0;

    public DiaryDatabase(Context context, String dbFileName) {
        // The schema version is fixed at 1, so onUpgrade runs only if this number is raised above
        // the version stored in an existing file. The null argument selects the default cursor
        // factory. The file is not opened here; the first getWritableDatabase or
        // getReadableDatabase call opens it and runs onCreate if the file is new.
        super(context, dbFileName, null, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dbFileName, "dbFileName");
    }

    /**
     * Builds a Diary from the row the cursor is currently on, so the caller must have moved the
     * cursor onto a row first. Columns are found by name, so the column order of the query does
     * not matter. The cursor is neither moved nor closed here.
     */
    public static Diary readDiary(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex("ID"));
        String title = cursor.getString(cursor.getColumnIndex("Title"));
        String content = cursor.getString(cursor.getColumnIndex("Content"));
        String htmlcontent = cursor.getString(cursor.getColumnIndex("HtmlContent"));
        String voiceurl = cursor.getString(cursor.getColumnIndex("VoiceUrl"));
        long voicetime = cursor.getLong(cursor.getColumnIndex("VoiceTime"));
        String muserid = cursor.getString(cursor.getColumnIndex("MUserId"));
        long ldaytime = cursor.getLong(cursor.getColumnIndex("DayTime"));
        long lmdate = cursor.getLong(cursor.getColumnIndex("MDate"));
        // MDate holds epoch milliseconds, as written by saveDiary through mdate.getTime(), so it
        // converts straight back to a Date.
        Date mdate = new Date(lmdate);
        String collectionid = cursor.getString(cursor.getColumnIndex("CollectionId"));
        long imagecount = cursor.getLong(cursor.getColumnIndex("ImageCount"));
        long islink = cursor.getLong(cursor.getColumnIndex("IsLink"));
        boolean isLink = false;
        // Only the exact value 1 becomes true; 0 and any other number become false. saveDiary
        // writes 1 or 0.
        if (islink == 1) isLink = true;
        String sourceurl = cursor.getString(cursor.getColumnIndex("SourceUrl"));
        // Each check throws if its TEXT column was SQL NULL. getDiary and getDiaries catch that,
        // so one such row makes getDiary return null and stops getDiaries with whatever was
        // already collected.
        Intrinsics.checkNotNullExpressionValue(id, "id");
        Intrinsics.checkNotNullExpressionValue(muserid, "muserid");
        Intrinsics.checkNotNullExpressionValue(title, "title");
        Intrinsics.checkNotNullExpressionValue(content, "content");
        Intrinsics.checkNotNullExpressionValue(htmlcontent, "htmlcontent");
        Intrinsics.checkNotNullExpressionValue(sourceurl, "sourceurl");
        Intrinsics.checkNotNullExpressionValue(collectionid, "collectionid");
        Intrinsics.checkNotNullExpressionValue(voiceurl, "voiceurl");
        // The Diary constructor takes the three long values first, in a different order from the
        // column reads above, so keep this argument order in step with the constructor.
        Diary diary = new Diary(
                ldaytime,
                voicetime,
                imagecount,
                id,
                muserid,
                title,
                content,
                htmlcontent,
                sourceurl,
                collectionid,
                voiceurl,
                mdate,
                isLink);

        return (diary);
    }

    /**
     * Creates the table or tables that belong to the given name on demand. Chattings also builds
     * ChattingsDate, and Diaries also builds Images. A name not listed here does nothing.
     */
    public final void createTable(String name) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = null;
        // A switch on a String throws NullPointerException for a null name, and nothing in this
        // method catches it.
        switch (name) {
            case "Chattings":{
                sql = "CREATE TABLE Chattings("
                        +"ID TEXT PRIMARY KEY,"
                        +"Type INTEGER,"
                        +"Content TEXT,"
                        +"MUserId TEXT,"
                        +"MDate INTEGER "
                        +",Etc1 TEXT"
                        +",Etc2 TEXT"
                        +",Etc3 TEXT)";

                // The first table of the pair is created here inside the case. The second
                // statement is left in sql and run after the switch by the shared execSQL below.
                db.execSQL(sql);
                sql = "CREATE TABLE ChattingsDate("
                        +"DayTime INTEGER PRIMARY KEY,"
                        +"ID TEXT,"
                        +"MDate INTEGER,"
                        +"Count INTEGER)";
            }
            break;
            case "Diaries":{
                sql = "CREATE TABLE IF NOT EXISTS Diaries( "
                        +"ID TEXT PRIMARY KEY,"
                        +"Title TEXT,"
                        +"Content TEXT,"
                        +"HtmlContent TEXT,"
                        +"VoiceUrl TEXT,"
                        +"VoiceTime INTEGER,"
                        +"MUserId TEXT,"
                        +"DayTime INTEGER,"
                        +"MDate INTEGER,"
                        +"CollectionId TEXT,"
                        +"ImageCount INTEGER,"
                        +"IsLink INTEGER,"
                        +"SourceUrl TEXT )";

                db.execSQL(sql);
                // Images rows point at their diary through DiaryId, which is the column
                // deleteDiary and deleteImagesByDiary delete by.
                sql = "CREATE TABLE IF NOT EXISTS Images( "
                        +"ID TEXT PRIMARY KEY,"
                        +"No INTEGER,"
                        +"Url TEXT,"
                        +"Size INTEGER,"
                        +"Type INTEGER,"
                        +"DiaryId TEXT, "
                        +"FOREIGN KEY(DiaryId) REFERENCES Diaries(ID)"
                        +" )";
            }
            break;
            case "Schedules":{
                sql = "CREATE TABLE IF NOT EXISTS Schedules("
                        +"ID TEXT PRIMARY KEY,"
                        +"Title TEXT,"
                        +"SDayTime INTEGER,"
                        +"EDayTime INTEGER,"
                        +"TimeStr TEXT,"
                        +"MemberId TEXT,"
                        +"Repeat INTEGER,"
                        +"RepeatId TEXT,"
                        +"Memo TEXT,"
                        +"MDate INTEGER )";
            }
            break;
            case "Notifications":{
                sql = "CREATE TABLE IF NOT EXISTS Notifications("
                        +"ID TEXT PRIMARY KEY,"
                        +"Type INTEGER,"
                        +"ContentId TEXT,"
                        +"UserId TEXT,"
                        +"Title TEXT,"
                        +"Content TEXT,"
                        +"MDate INTEGER)";
            }
            break;
            case "Events":{
                sql = "CREATE TABLE IF NOT EXISTS Events("
                        +"ID TEXT PRIMARY KEY,"
                        +"Title TEXT,"
                        +"Emoticon INTEGER,"
                        +"Type INTEGER,"
                        +"Subtype TEXT,"
                        +"DayTime INTEGER,"
                        +"Repeat INTEGER,"
                        +"RepeatId TEXT,"
                        +"Memo TEXT,"
                        +"MDate INTEGER )";
            }
            break;
        }
        // Names that match no case leave sql null, so nothing is executed.
        if (sql!=null) {
            db.execSQL(sql);
        }
    }

    /**
     * The table name is joined into the SQL text because SQLite placeholders can bind values but
     * not identifiers.
     */
    public final void dropTable(String name) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "DROP TABLE IF EXISTS "+name;
        db.execSQL(sql);
    }

    /**
     * Reports whether a table with this exact name exists in the open database. An exception
     * during the lookup leaves the answer false.
     */
    public final boolean hasTable(String name) {
        boolean hasTable=false;
        Cursor cs=null;
        try{
            SQLiteDatabase db = getReadableDatabase();
            // sqlite_master lists every schema object. Filtering on type='table' excludes indexes
            // and views that share a name, and the name is bound as a parameter.
            cs = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{name});
            if(cs.moveToFirst()){
                hasTable=true;
            }
            cs.close();
        }catch(Exception e){
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }finally{
            if(cs!=null){
                cs.close();
            }
        }
        return hasTable;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        String sql;
        if (db!=null) {
            sql = "CREATE TABLE Chattings("
                    +"ID TEXT PRIMARY KEY,"
                    +"Type INTEGER,"
                    +"Content TEXT,"
                    +"MUserId TEXT,"
                    +"MDate INTEGER "
                    +",Etc1 TEXT"
                    +",Etc2 TEXT"
                    +",Etc3 TEXT)";
            db.execSQL(sql);
        }
        if (db!=null) {
            sql = "CREATE TABLE ChattingsDate("
                    +"DayTime INTEGER PRIMARY KEY,"
                    +"ID TEXT,"
                    +"MDate INTEGER,"
                    +"Count INTEGER)";
            db.execSQL(sql);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql;
        if (db!=null) {
            sql = "DROP TABLE IF EXISTS Chattings";
            db.execSQL(sql);
        }
        if (db!=null) {
            sql = "DROP TABLE IF EXISTS ChattingsDate";
            db.execSQL(sql);
        }
        onCreate(db);
    }

    /**
     * Upserts one Events row keyed by id. The lookup decides between update and insert, and an
     * exception, such as a null mdate, means nothing is written and nothing is reported.
     */
    public final void saveEvent(String id,String title,long emoticon,long type,String subtype,long daytime,long repeat,String repeatid,String memo,
                                Date mdate) {
        Cursor cursor=null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            // This query exists only to learn whether a row with this ID is already present; its
            // columns are not read.
            cursor = db.query(
                    "Events",
                    null,
                    "ID = ?",
                    new String[] { id },
                    null,
                    null,
                    null
            );
            if(cursor.moveToFirst()){
                // The update leaves ID out because it is the match key; every other column is
                // overwritten with the new values.
                ContentValues values = new ContentValues();
                values.put("Title", title);
                values.put("Emoticon", emoticon);
                values.put("Type", type);
                values.put("Subtype", subtype);
                values.put("DayTime", daytime);
                values.put("Repeat", repeat);
                values.put("RepeatId", repeatid);
                values.put("Memo", memo);
                values.put("MDate", mdate.getTime());
                int count = db.update("Events", values, "ID = ?", new String[]{id});
            }
            else {
                ContentValues values = new ContentValues();
                values.put("ID", id);
                values.put("Title", title);
                values.put("Emoticon", emoticon);
                values.put("Type", type);
                values.put("Subtype", subtype);
                values.put("DayTime", daytime);
                values.put("Repeat", repeat);
                values.put("RepeatId", repeatid);
                values.put("Memo", memo);
                values.put("MDate", mdate.getTime());

                db.insert("Events", null, values);
            }
            cursor.close();
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }
    }

    /**
     * Removes the Events row with this ID. An ID with no row deletes nothing and is not reported.
     */
    public final void deleteEvent(String id) {
        Intrinsics.checkNotNullParameter(id, "id");

        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete("Events", "ID = ?", new String[]{id});
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
    }

    /**
     * Upserts one Schedules row keyed by id, with the same lookup, update or insert steps and
     * silent error handling as saveEvent.
     */
    public final void saveSchedule(String id,String title,long sdaytime,long edaytime,String timestr,long repeat,String repeatid,String memberid,
                                   String memo,Date mdate) {
        Cursor cursor=null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query(
                    "Schedules",
                    null,
                    "ID = ?",
                    new String[] { id },
                    null,
                    null,
                    null
            );
            if(cursor.moveToFirst()){
                ContentValues values = new ContentValues();
                values.put("Title", title);
                values.put("SDayTime", sdaytime);
                values.put("EDayTime", edaytime);
                values.put("TimeStr", timestr);
                values.put("Repeat", repeat);
                values.put("RepeatId", repeatid);
                values.put("MemberId", memberid);
                values.put("Memo", memo);
                values.put("MDate", mdate.getTime());
                int count = db.update("Schedules", values, "ID = ?", new String[]{id});

            }
            else {
                ContentValues values = new ContentValues();
                values.put("ID", id);
                values.put("Title", title);
                values.put("SDayTime", sdaytime);
                values.put("EDayTime", edaytime);
                values.put("TimeStr", timestr);
                values.put("Repeat", repeat);
                values.put("RepeatId", repeatid);
                values.put("MemberId", memberid);
                values.put("Memo", memo);
                values.put("MDate", mdate.getTime());

                db.insert("Schedules", null, values);
            }
            cursor.close();
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }
    }

    /**
     * Removes the Schedules row with this ID. A missing ID or a failure is not reported.
     */
    public final void deleteSchedule(String id) {
        Intrinsics.checkNotNullParameter(id, "id");

        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete("Schedules", "ID = ?", new String[]{id});
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
    }

    /**
     * Upserts one Diaries row keyed by id. Returns true when the update changed at least one row
     * or the insert produced a row ID, and false otherwise or after any exception.
     */
    public final boolean saveDiary(long voicetime,long ldaytime,long imagecount,String id,String title,String content,String htmlcontent,String voiceurl,
                                   String muserid,String collectionid,String sourceurl,Date mdate,boolean isLink) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(htmlcontent, "htmlcontent");
        Intrinsics.checkNotNullParameter(voiceurl, "voiceurl");
        Intrinsics.checkNotNullParameter(muserid, "muserid");
        Intrinsics.checkNotNullParameter(mdate, "mdate");
        Intrinsics.checkNotNullParameter(collectionid, "collectionid");
        Intrinsics.checkNotNullParameter(sourceurl, "sourceurl");
        boolean success=false;

        Cursor cursor=null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query(
                    "Diaries",
                    null,
                    "ID = ?",
                    new String[] { id },
                    null,
                    null,
                    null
            );
            if(cursor.moveToFirst()){
                ContentValues values = new ContentValues();
                values.put("Title", title);
                values.put("Content", content);
                values.put("HtmlContent", htmlcontent);
                values.put("VoiceUrl", voiceurl);
                values.put("VoiceTime", voicetime);
                values.put("MUserId", muserid);
                values.put("DayTime", ldaytime);
                values.put("MDate", mdate.getTime());
                values.put("CollectionId", collectionid);
                values.put("ImageCount", imagecount);
                // The boolean is stored as 1 or 0 so that readDiary's test for exactly 1 gets the
                // same value back.
                values.put("IsLink", isLink ? 1 : 0);
                values.put("SourceUrl", sourceurl);
                int count = db.update("Diaries", values, "ID = ?", new String[]{id});
                // update returns the number of rows it changed; 0 means nothing was written even
                // though the lookup found the ID.
                if (count>0) success = true;
            }
            else {
                ContentValues values = new ContentValues();
                values.put("ID", id);
                values.put("Title", title);
                values.put("Content", content);
                values.put("HtmlContent", htmlcontent);
                values.put("VoiceUrl", voiceurl);
                values.put("VoiceTime", voicetime);
                values.put("MUserId", muserid);
                values.put("DayTime", ldaytime);
                values.put("MDate", mdate.getTime());
                values.put("CollectionId", collectionid);
                values.put("ImageCount", imagecount);
                values.put("IsLink", isLink?1:0);
                values.put("SourceUrl", sourceurl);

                long result = db.insert("Diaries", null, values);
                // SQLiteDatabase.insert returns -1 when the row could not be inserted, for example
                // on a constraint conflict.
                if (result != -1) {
                    success=true;
                }
            }
            cursor.close();
            // Returning inside the try still runs the finally block, so the cursor is closed on
            // this path too.
            return (success);
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }
        // Reached only after an exception was caught.
        return (success);
    }

    /**
     * Overwrites only the ImageCount column of one diary and leaves all of its other columns
     * unchanged. If no row has this ID, nothing changes and nothing is reported.
     */
    public final void updateImageCount(String diaryid, int imagecount) {
        Intrinsics.checkNotNullParameter(diaryid, "diaryid");

        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ImageCount", imagecount);
            int count = db.update("Diaries", values, "ID = ?", new String[]{diaryid});
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
    }

    /**
     * Upserts one Images row keyed by id and links it to a diary through diaryid. It does not
     * touch the diary's ImageCount; updateImageCount changes that separately.
     */
    public final void saveImage(long no,long size,long type,String id,String url,String diaryid) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(diaryid, "diaryid");

        Cursor cursor=null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query(
                    "Images",
                    null,
                    "ID = ?",
                    new String[] { id },
                    null,
                    null,
                    null
            );
            if(cursor.moveToFirst()){
                ContentValues values = new ContentValues();
                values.put("No", no);
                values.put("Url", url);
                values.put("Size", size);
                values.put("Type", type);
                values.put("DiaryId", diaryid);
                int count = db.update("Images", values, "ID = ?", new String[]{id});
            }
            else {
                ContentValues values = new ContentValues();
                values.put("ID", id);
                values.put("No", no);
                values.put("Url", url);
                values.put("Size", size);
                values.put("Type", type);
                values.put("DiaryId", diaryid);

                db.insert("Images", null, values);
            }
            cursor.close();
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }
    }

    /**
     * Returns the diary with this ID, or null when there is no such row or the read fails. Because
     * ID is the primary key, at most one row can match, so only the first row is read.
     */
    public final Diary getDiary(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Diary diary=null;

        Cursor cs = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cs = db.query(
                    "Diaries",
                    null,
                    "ID = ?",
                    new String[] { id },
                    null,
                    null,
                    null,
                    null
            );
            if (cs!=null) {
                if (cs.moveToFirst()) {
                    diary=readDiary(cs);
                }
                cs.close();
            }
        } catch (Exception e) {
            String s0=e.getLocalizedMessage();
            if(s0==null) {
                e.toString();
            }
        }
        finally {
            if(cs!=null)
                cs.close();
        }

        return (diary);
    }

    /**
     * Deletes a diary together with every image whose DiaryId matches it.
     */
    public final void deleteDiary(String id) {
        Intrinsics.checkNotNullParameter(id, "id");

        try {
            SQLiteDatabase db = getWritableDatabase();
            // Images are removed before their diary, so at no point does an Images row refer to a
            // Diaries row that is already gone.
            db.delete("Images", "DiaryId = ?", new String[]{id});
            db.delete("Diaries", "ID = ?", new String[]{id});
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
    }

    /**
     * Clears only the Images rows of one diary. The diary row, including its ImageCount, is not
     * changed here.
     */
    public final void deleteImagesByDiary(String diaryid) {
        Intrinsics.checkNotNullParameter(diaryid, "diaryid");
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete("Images", "DiaryId = ?", new String[]{diaryid});
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
    }

    /**
     * Returns one page of diaries ordered by DayTime, holding up to datecount rows plus at most
     * one extra row. sorttype 0 pages backward (DayTime descending); any other value pages forward
     * (ascending). lasttime is the cursor for the next page, and stagingdate sets the starting day
     * when lasttime is not positive.
     */
    public final ArrayList getDiaries(long lasttime,int datecount,int sorttype,Date stagingdate) {
        Cursor cs=null;

        ArrayList arrayList = new ArrayList();
        String sSort="DayTime DESC";
        if (sorttype!=0) sSort="DayTime ASC";
        String sSel=null;
        String[] args=null;
        if (stagingdate!=null) {
            // Formats the date as eight digits in year, month, day order and reads them as a
            // number, so a later day always gives a larger number. Comparing against DayTime only
            // makes sense when DayTime holds numbers in this same form. If the text does not
            // parse, 0 is used.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String strDate=dateFormat.format(stagingdate);
            Intrinsics.checkNotNullExpressionValue(strDate, "formatter.format(date)");
            Long parsedDate = StringsKt.toLongOrNull(strDate);
            long longValue = parsedDate != null ? parsedDate : 0L;
            long stageday=longValue;

            // When a staging date is given, a positive lasttime replaces it as the bound. The
            // bound is inclusive in both directions: at or before it when descending, at or after
            // it when ascending.
            if (sorttype==0) {
                sSel = "DayTime <= ?";
                if (lasttime>0) {
                    args = new String[]{String.valueOf(lasttime)};
                }
                else {
                    args = new String[]{String.valueOf(stageday)};
                }
            }
            else {
                sSel = "DayTime >= ?";
                if (lasttime>0) {
                    args = new String[]{String.valueOf(lasttime)};
                }
                else {
                    args = new String[]{String.valueOf(stageday)};
                }
            }
        }
        else {
            // Without a staging date, a positive lasttime always bounds with <= even when sorttype
            // asks for ascending order. A lasttime of 0 or less applies no filter, so the query
            // starts from the first row in the chosen order.
            if (lasttime>0) {
                sSel = "DayTime <= ?";
                args = new String[]{String.valueOf(lasttime)};
            }
        }

        try {
            SQLiteDatabase db = getReadableDatabase();
            cs = db.query(
                    "Diaries",
                    null,
                    sSel,
                    args,
                    null,
                    null,
                    sSort,
                    String.valueOf(datecount+1)
            );
            if (cs.moveToFirst()) {
                do{
                    Diary diary =readDiary(cs);
                    // past the requested count, only diaries of the same day as the last one are added
                    if (arrayList.size()<datecount) {
                        arrayList.add(diary);
                    }
                    else {
                        // For example, with datecount 2 and DayTime values 9, 8, 8 coming back,
                        // the first two fill the list. The third row matches the last kept 8, so
                        // it is added too. Had the third row been 7, the loop would stop and
                        // return two diaries.
                        Diary lastDiary = (Diary)arrayList.get(arrayList.size()-1);
                        if (lastDiary.daytime==diary.daytime) {
                            arrayList.add(diary);
                        }
                        else {
                            break;
                        }
                    }
                }while(cs.moveToNext());
            }
        } catch (Exception e) {
            String s0=e.getLocalizedMessage();
            if(s0==null) {
                e.toString();
            }
        }
        finally {
            if(cs!=null)
                cs.close();
        }
        return arrayList;
    }

    /**
     * Replaces the three Etc columns of one chat message. Returns true when a row with this ID was
     * changed, and false when none matched or the update failed.
     */
    public final boolean updateChattingEtc(String msgid,String etc1,String etc2,String etc3) {
        Intrinsics.checkNotNullParameter(msgid, "ID");
        Intrinsics.checkNotNullParameter(etc1, "etc1");
        Intrinsics.checkNotNullParameter(etc2, "etc2");
        Intrinsics.checkNotNullParameter(etc3, "etc3");
        boolean result=false;

        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Etc1", etc1);
            values.put("Etc2", etc2);
            values.put("Etc3", etc3);
            int count = db.update("Chattings", values, "ID = ?", new String[]{msgid});
            if (count > 0) result = true;
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
        return result;
    }

    /**
     * Returns up to maxcount chat messages strictly newer than startdate, oldest first.
     */
    public final ArrayList getChattingsAfter(Date startdate,int maxcount,String searchkey) {
        Intrinsics.checkNotNullParameter(startdate, "date");
        Intrinsics.checkNotNullParameter(searchkey, "filter");
        Cursor cs=null;

        ArrayList arraylist=new ArrayList();
        String sWhere="MDate > ?";
        String[] args=null;
        // An empty search key filters on time alone and includes every message type.
        if (searchkey.length()==0) {
            args=new String[]{String.valueOf(startdate.getTime())};
        }
        else {
            // A non-empty key restricts the search to Type 0 or 9 and matches it anywhere inside
            // Content through the surrounding % wildcards. SQLite's LIKE ignores ASCII letter case
            // by default.
            sWhere = "(Type = ? OR Type = ?) AND MDate > ? AND Content LIKE ?";
            args=new String[]{"0","9",String.valueOf(startdate.getTime()),"%"+searchkey+"%"};
        }

        try {
            SQLiteDatabase db = getReadableDatabase();
            // The ascending order with a limit returns the maxcount messages closest after
            // startdate, not the newest ones.
            cs = db.query(
                    "Chattings",
                    null,
                    sWhere,
                    args,
                    null,
                    null,
                    "MDate ASC",
                    String.valueOf(maxcount)
            );
            if (cs.moveToFirst()) {
                do{
                    String msgid=cs.getString(cs.getColumnIndex("ID"));
                    long type=cs.getLong(cs.getColumnIndex("Type"));
                    String content=cs.getString(cs.getColumnIndex("Content"));
                    String muserid=cs.getString(cs.getColumnIndex("MUserId"));
                    long lmdate=cs.getLong(cs.getColumnIndex("MDate"));
                    Date mdate=new Date(lmdate);
                    String etc1=cs.getString(cs.getColumnIndex("Etc1"));
                    String etc2=cs.getString(cs.getColumnIndex("Etc2"));
                    String etc3=cs.getString(cs.getColumnIndex("Etc3"));
                    Intrinsics.checkNotNullExpressionValue(msgid, "msgid");
                    Intrinsics.checkNotNullExpressionValue(content, "content");
                    Intrinsics.checkNotNullExpressionValue(muserid, "muserid");
                    Intrinsics.checkNotNullExpressionValue(etc1, "etc1");
                    Intrinsics.checkNotNullExpressionValue(etc2, "etc2");
                    Intrinsics.checkNotNullExpressionValue(etc3, "etc3");
                    ChatMessage msg=new ChatMessage(
                            type,
                            msgid,
                            content,
                            muserid,
                            mdate,
                            etc1,
                            etc2,
                            etc3);
                    arraylist.add(msg);
                }while(cs.moveToNext());
            }
        } catch (Exception e) {
            String s0=e.getLocalizedMessage();
            if(s0==null) {
                e.toString();
            }
        }
        finally {
            if(cs!=null)
                cs.close();
        }
        return arraylist;
    }

    /**
     * Returns up to 100 chat messages strictly older than startdate, optionally filtered by a
     * search key in the same way as getChattingsAfter. The result is ordered oldest first.
     */
    public final ArrayList searchChattingsBefore(Date startdate,String searchkey) {
        Intrinsics.checkNotNullParameter(startdate, "date");
        Intrinsics.checkNotNullParameter(searchkey, "filter");
        Cursor cursor=null;

        ArrayList arraylist=new ArrayList();

        String sWhere="MDate < ?";
        String[] args=null;
        if (searchkey.length()==0) {
            args=new String[]{String.valueOf(startdate.getTime())};
        }
        else {
            sWhere = "(Type = ? OR Type = ?) AND MDate < ? AND Content LIKE ?";
            args=new String[]{"0","9", String.valueOf(startdate.getTime()),"%"+searchkey+"%"};
        }

        try {
            SQLiteDatabase db = getReadableDatabase();
            // The descending order with a limit of 100 picks the 100 messages closest before
            // startdate.
            cursor = db.query(
                    "Chattings",
                    null,
                    sWhere,
                    args,
                    null,
                    null,
                    "MDate DESC",
                    String.valueOf(100)
            );
            if (cursor.moveToFirst()) {
                do{
                    String msgid=cursor.getString(cursor.getColumnIndex("ID"));
                    long type=cursor.getLong(cursor.getColumnIndex("Type"));
                    String content=cursor.getString(cursor.getColumnIndex("Content"));
                    String muserid=cursor.getString(cursor.getColumnIndex("MUserId"));
                    long lmdate=cursor.getLong(cursor.getColumnIndex("MDate"));
                    Date mdate=new Date(lmdate);
                    String etc1=cursor.getString(cursor.getColumnIndex("Etc1"));
                    String etc2=cursor.getString(cursor.getColumnIndex("Etc2"));
                    String etc3=cursor.getString(cursor.getColumnIndex("Etc3"));
                    Intrinsics.checkNotNullExpressionValue(msgid, "msgid");
                    Intrinsics.checkNotNullExpressionValue(content, "content");
                    Intrinsics.checkNotNullExpressionValue(muserid, "muserid");
                    Intrinsics.checkNotNullExpressionValue(etc1, "etc1");
                    Intrinsics.checkNotNullExpressionValue(etc2, "etc2");
                    Intrinsics.checkNotNullExpressionValue(etc3, "etc3");
                    ChatMessage msg=new ChatMessage(
                            type,
                            msgid,
                            content,
                            muserid,
                            mdate,
                            etc1,
                            etc2,
                            etc3);

                    // Inserting each row at the front reverses the descending cursor order. Rows
                    // read with MDate 30, 20, 10 end up as 10, 20, 30, so the list runs oldest to
                    // newest.
                    arraylist.add(0,msg);

                }while(cursor.moveToNext());
            }
        } catch (Exception e) {
            String s0=e.getLocalizedMessage();
            if(s0==null) {
                e.toString();
            }
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }
        return arraylist;
    }

    /**
     * Returns up to datecount messages of one Type that are strictly older than startdate. Unlike
     * searchChattingsBefore, the list keeps the cursor's order, so it runs newest first.
     */
    public final ArrayList getChattingsBefore(long type,Date startdate,int datecount) {
        Intrinsics.checkNotNullParameter(startdate, "date");
        ArrayList arrayList= new ArrayList();

        Cursor cs=null;

        String sWhere="Type = ? AND MDate < ?";
        String[] args=null;

        args=new String[]{String.valueOf(type),String.valueOf(startdate.getTime())};

        try {
            SQLiteDatabase db = getReadableDatabase();
            String sSel=sWhere;
            cs = db.query(
                    "Chattings",
                    null,
                    sSel,
                    args,
                    null,
                    null,
                    "MDate DESC",
                    String.valueOf(datecount)
            );
            if (cs.moveToFirst()) {
                do{
                    String msgid=cs.getString(cs.getColumnIndex("ID"));
                    long ltype=cs.getLong(cs.getColumnIndex("Type"));
                    String content=cs.getString(cs.getColumnIndex("Content"));
                    String muserid=cs.getString(cs.getColumnIndex("MUserId"));
                    long lmdate=cs.getLong(cs.getColumnIndex("MDate"));
                    Date mdate=new Date(lmdate);
                    String etc1=cs.getString(cs.getColumnIndex("Etc1"));
                    String etc2=cs.getString(cs.getColumnIndex("Etc2"));
                    String etc3=cs.getString(cs.getColumnIndex("Etc3"));
                    Intrinsics.checkNotNullExpressionValue(msgid, "msgid");
                    Intrinsics.checkNotNullExpressionValue(content, "content");
                    Intrinsics.checkNotNullExpressionValue(muserid, "muserid");
                    Intrinsics.checkNotNullExpressionValue(etc1, "etc1");
                    Intrinsics.checkNotNullExpressionValue(etc2, "etc2");
                    Intrinsics.checkNotNullExpressionValue(etc3, "etc3");
                    ChatMessage msg=new ChatMessage(
                            ltype,
                            msgid,
                            content,
                            muserid,
                            mdate,
                            etc1,
                            etc2,
                            etc3);
                    arrayList.add(msg);
                }while(cs.moveToNext());
            }
        } catch (Exception e) {
            String s0=e.getLocalizedMessage();
            if(s0==null) {
                e.toString();
            }
        }
        finally {
            if(cs!=null)
                cs.close();
        }
        return arrayList;
    }

    /**
     * Stores one chat message and then counts it in its day's ChattingsDate row. Returns true only
     * when both the insert and the day update succeed.
     */
    public final boolean insertChatting(final ChatMessage item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean result=false;

        try {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("ID", item.msgId);
            values.put("Type", item.type);
            values.put("Content", item.content);
            values.put("MUserId", item.userId);
            values.put("MDate", item.date.getTime());
            values.put("Etc1", item.extra1);
            values.put("Etc2", item.extra2);
            values.put("Etc3", item.extra3);

            long inserted = db.insert("Chattings", null, values);
            // A failed insert, such as one whose ID already exists, returns false here without
            // touching ChattingsDate. This keeps a repeated message from being counted twice.
            if (inserted==-1) {
                result= false;
            }
            else {
                Date date = item.date;
                Intrinsics.checkNotNullParameter(date, "date");
                // The day key is the message date as an eight-digit year, month, day number, the
                // same form getDiaries uses for its staging day. If the text does not parse, the
                // key is 0.
                String strDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date);
                Intrinsics.checkNotNullExpressionValue(strDate, "formatter.format(date)");
                Long daytime = StringsKt.toLongOrNull(strDate);
                // The message row is already stored at this point. If the day update fails, the
                // method returns false while the message stays in Chattings, because the two
                // writes are not in one transaction.
                result= upsertChattingsDate(daytime != null ? daytime : 0L,item.msgId,item.date);
            }

        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
        return result;
    }

    // one row per day: the earliest message of the day and the number of messages
    public final boolean upsertChattingsDate(long daytime,String msgid,Date mdate) {
        boolean result=false;
        Cursor cs=null;
        Intrinsics.checkNotNullParameter(msgid, "msgid");
        Intrinsics.checkNotNullParameter(mdate, "mdate");

        try {
            // Looks up the summary row for this day. The day key is bound as a string argument and
            // compared against the INTEGER DayTime column.
            SQLiteDatabase db = getReadableDatabase();
            String sWhere="DayTime = ?";
            String sSub="";
            String[] args=new String[]{String.valueOf(daytime)};
            cs = db.query(
                    "ChattingsDate",
                    null,
                    sWhere,
                    args,
                    null,
                    null,
                    sSub
            );
            // A row already exists for this day, so its count grows by one. Its ID and MDate are
            // replaced only when the new message is earlier.
            if (cs.moveToFirst()) {
                long lmdate=cs.getLong(cs.getColumnIndex("MDate"));
                Date oldmdate=new Date(lmdate);
                long count=cs.getLong(cs.getColumnIndex("Count"));
                // For example, with a stored MDate of 1000 and Count 2, a message at 900 makes the
                // row hold its ID, MDate 900 and Count 3. A message at 1000 or later leaves the ID
                // and MDate alone and only sets Count to 3.
                if (mdate.compareTo(oldmdate)<0) {
                    ContentValues values = new ContentValues();
                    values.put("ID", msgid);
                    values.put("MDate", mdate.getTime());
                    values.put("Count", count+1);
                    long updated = db.update("ChattingsDate", values, "DayTime = ?", new String[]{String.valueOf(daytime)});
                    if (updated>0) result=true;
                }
                else {
                    ContentValues values = new ContentValues();
                    values.put("Count", count+1);
                    long updated = db.update("ChattingsDate", values, "DayTime = ?", new String[]{String.valueOf(daytime)});
                    if (updated>0) result=true;
                }
            }
            else {
                // This is the first message seen for this day, so it becomes the day's earliest
                // message with a count of 1.
                ContentValues values = new ContentValues();
                values.put("DayTime", daytime);
                values.put("ID", msgid);
                values.put("MDate", mdate.getTime());
                values.put("Count", 1L);
                long inserted = db.insert("ChattingsDate", null, values);
                if (inserted==-1) {
                    result= false;
                }
                else {
                    result= true;
                }
            }
        } catch (Exception e) {
            String s0=e.getLocalizedMessage();
            if(s0==null) {
                e.toString();
            }
        }
        finally {
            if(cs!=null)
                cs.close();
        }
        return result;
    }

    /**
     * Removes one chat message by ID. Its ChattingsDate row keeps the same count and earliest ID.
     */
    public final void deleteChatting(String msgid) {
        Intrinsics.checkNotNullParameter(msgid, "ID");

        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete("Chattings", "ID = ?", new String[]{msgid});
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
    }

    /**
     * Upserts one Notifications row keyed by id. Returns true when the row was updated or
     * inserted, and false when the update matched nothing, the insert returned -1, or any
     * exception occurred.
     */
    public final boolean saveNotification(String id,long type,String contentid,String userid,String title,String content,Date mdate) {
        Cursor cursor=null;
        boolean result=false;

        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query(
                    "Notifications",
                    null,
                    "ID = ?",
                    new String[] { id },
                    null,
                    null,
                    null
            );
            if(cursor.moveToFirst()){
                ContentValues values = new ContentValues();
                values.put("Type", type);
                values.put("ContentId", contentid);
                values.put("UserId", userid);
                values.put("Title", title);
                values.put("Content", content);
                values.put("MDate", mdate.getTime());
                int count = db.update("Notifications", values, "ID = ?", new String[]{id});
                if (count>0) result = true;
            }
            else {
                ContentValues values = new ContentValues();
                values.put("ID", id);
                values.put("Type", type);
                values.put("ContentId", contentid);
                values.put("UserId", userid);
                values.put("Title", title);
                values.put("Content", content);
                values.put("MDate", mdate.getTime());
                long inserted = db.insert("Notifications", null, values);
                if (inserted==-1) {
                    result= false;
                }
                else {
                    result= true;
                }
            }
        } catch (Exception e) {
            String s0=e.getLocalizedMessage();
            if(s0==null) {
                e.toString();
            }
            // This resets the result so that a failure after a successful write still reports
            // false.
            result=false;
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return result;
    }

    /**
     * Removes one notification by ID. A missing ID or a failure is not reported.
     */
    public final void deleteNotification(String id) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete("Notifications", "ID = ?", new String[]{id});
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            if(s==null) {
                e.toString();
            }
        }
    }

    /**
     * Returns up to 20 notifications strictly older than lastupdate, newest first. Because the
     * comparison is strict, a row whose MDate equals lastupdate is not included.
     */
    public final ArrayList<Alarm> getNotifications(Date lastupdate) {
        Intrinsics.checkNotNullParameter(lastupdate, "date");

        Cursor cs=null;

        ArrayList arraylist=new ArrayList();

        String sWhere="MDate < ?";
        String[] args=null;

        args=new String[]{String.valueOf(lastupdate.getTime())};

        try {
            SQLiteDatabase db = getReadableDatabase();
            String sSel=sWhere;
            cs = db.query(
                    "Notifications",
                    null,
                    sSel,
                    args,
                    null,
                    null,
                    "MDate DESC",
                    String.valueOf(20)
            );
            if (cs.moveToFirst()) {
                do{
                    String alarmid=cs.getString(cs.getColumnIndex("ID"));
                    long type=cs.getLong(cs.getColumnIndex("Type"));
                    String contentid=cs.getString(cs.getColumnIndex("ContentId"));
                    String userid=cs.getString(cs.getColumnIndex("UserId"));
                    String title=cs.getString(cs.getColumnIndex("Title"));
                    String content=cs.getString(cs.getColumnIndex("Content"));
                    long lmdate=cs.getLong(cs.getColumnIndex("MDate"));
                    Date mdate=new Date(lmdate);
                    Intrinsics.checkNotNullExpressionValue(alarmid, "alarmid");
                    // The stored INTEGER type is converted to its decimal string, because Alarm
                    // takes the type as a String.
                    String stype=String.valueOf(type);
                    Intrinsics.checkNotNullExpressionValue(contentid, "contentid");
                    Intrinsics.checkNotNullExpressionValue(userid, "userid");
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    Intrinsics.checkNotNullExpressionValue(content, "content");
                    Alarm alarm=new Alarm(alarmid,
                            stype,
                            contentid,
                            userid,
                            title,
                            content,
                            mdate);
                    arraylist.add(alarm);
                }while(cs.moveToNext());
            }
        } catch (Exception e) {
            String s0=e.getLocalizedMessage();
            if(s0==null) {
                e.toString();
            }
        }
        finally {
            if(cs!=null)
                cs.close();
        }
        return arraylist;
    }
}
