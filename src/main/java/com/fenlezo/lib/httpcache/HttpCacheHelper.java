/*
 * Stores HTTP response bodies in a SQLite table keyed by request URL and page number, behind a
 * process-wide singleton from getInstance. putContent writes one page and drops that page and
 * every later page for the URL, and getCachedContent reads a page back. isCacheExpired asks
 * whether a page was written within a time window, and clearCache empties the table. The four
 * cache methods each open the database themselves and close it in finally. Failures are printed
 * and turned into a null, false or true result instead of being thrown.
 */
package com.fenlezo.lib.httpcache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 按 URL 和页码缓存 HTTP 返回内容的 SQLite 工具类
 */
public class HttpCacheHelper extends SQLiteOpenHelper {

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onUpgrade does nothing, so this statement only takes effect when the database file is
        // first created.
        db.execSQL("CREATE TABLE IF NOT EXISTS HTTPCACHE(ID INT PRIMARY KEY,URL TEXT,CONTENT TEXT,PAGE INT,CREATETIME TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private static HttpCacheHelper instance;

    /**
     * Synchronized so that concurrent first calls create a single helper; the first caller's
     * context is the one kept.
     */
    public static synchronized HttpCacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HttpCacheHelper(context);
        }
        return instance;
    }

    private HttpCacheHelper(Context content) {
        super(content, "httpcache.db", null, 1);
    }

    public String getCachedContent(String requestUrl, int page) {
        SQLiteDatabase db = null;
        Cursor c = null;
        String result = null;
        try {
            db = getReadableDatabase();
            db.acquireReference();
            c = db.rawQuery("SELECT CONTENT FROM HTTPCACHE WHERE URL=? AND PAGE=?", new String[]{requestUrl, page + ""});
            // Only the first matching row is read; the result is null when no row matches or the
            // query fails.
            if (c.moveToNext()) {
                result = c.getString(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    public boolean putContent(String requestUrl, String content, int page) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.acquireReference();
            // Writing page n removes page n and every higher page for that URL before inserting.
            // For example, writing page 1 after pages 1 to 3 were cached leaves only the new page
            // 1.
            db.execSQL("DELETE FROM HTTPCACHE WHERE URL=? AND PAGE>=?", new Object[]{requestUrl, page});
            db.execSQL("INSERT INTO HTTPCACHE(URL,CONTENT,PAGE,CREATETIME) VALUES(?,?,?,?)", new Object[]{requestUrl, content, page, System.currentTimeMillis()});
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public boolean isCacheExpired(String requestUrl, int page, long expiredTimeInMilliSeconds) {
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            boolean result = true;
            db = getReadableDatabase();
            db.acquireReference();
            // The condition keeps rows with CREATETIME at or after now minus the window; with a
            // 60000 ms window and now at 1000000, that means CREATETIME >= 940000. A count of zero
            // means expired.
            c = db.rawQuery("SELECT COUNT(*) FROM HTTPCACHE WHERE URL=? AND PAGE=? AND CREATETIME>=?", new String[]{requestUrl, page + "", System.currentTimeMillis() - expiredTimeInMilliSeconds + ""});
            if (c.moveToNext()) {
                result = c.getInt(0) == 0;
            } else {
                // Returns false, meaning not expired, if COUNT yields no row.
                return false;
            }
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any query error reports the page as expired.
            return true;
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    public void clearCache() {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.acquireReference();
            db.execSQL("DELETE FROM HTTPCACHE WHERE 1=1");
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

}
