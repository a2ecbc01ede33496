package dynamic.render.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jd.ad.sdk.model.AdTemplate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The dynamic template store: one row per template id, loaded into memory by load().
 */
public class Header extends SQLiteOpenHelper {

    private static final String TABLE = "template";

    public final Map<Integer, AdTemplate> templates = new ConcurrentHashMap<>();

    private Header(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public static Header open(Context context, String name, int version) {
        // Holds the application context when there is one, so this long-lived helper doesn't keep
        // an activity alive.
        return new Header(context.getApplicationContext() != null ? context.getApplicationContext() : context, name, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so each template id has at most one row. update_time is stored as
        // the text it is given.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, json TEXT, update_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored template, and they must be saved again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Only adds or overwrites map entries. Templates already in memory but absent from the table
     * stay.
     */
    public void load() {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TABLE, new String[]{"id", "json", "update_time"}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                AdTemplate template = new AdTemplate();
                template.templateId = cursor.getInt(0);
                template.templateJson = cursor.getString(1);
                template.templateUpdateTimeStamp = cursor.getString(2);
                templates.put(template.templateId, template);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void save(AdTemplate template) {
        ContentValues values = new ContentValues();
        values.put("id", template.templateId);
        values.put("json", template.templateJson);
        values.put("update_time", template.templateUpdateTimeStamp);
        // CONFLICT_REPLACE makes a save with an existing id overwrite that row instead of failing.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // The map follows the table: a template with the same id replaces the earlier one.
        templates.put(template.templateId, template);
    }
}
