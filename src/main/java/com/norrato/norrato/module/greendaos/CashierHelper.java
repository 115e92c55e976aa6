/*
 * Keeps platform message records in one SQLite table, with each message list stored as a JSON text
 * column. Every public method goes through db(), which builds the open helper on first use and
 * again if the application instance changes. query maps rows back into beans, newest create_time
 * first. save writes a whole row, replacing any row with the same platform_num. setAddMessage
 * merges into the stored list, and updateIdMessageData changes the unread flag alone.
 */
package com.norrato.norrato.module.greendaos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrato.norrato.WrapperApplication;
import com.norrato.norrato.module.greendaos.entity.MessageDataBean;
import com.norrato.norrato.module.greendaos.entity.MsgListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The platforms' message records in the app's database, one row a platform_num. A record that
 * comes in is unread.
 */
public class CashierHelper {

    private static final Gson gson = new Gson();
    private static Context context;
    private static SQLiteOpenHelper helper;

    /**
     * The helper is rebuilt only when the application object differs from the one kept, as on
     * first use when context is still null; after the first call, getWritableDatabase returns the
     * already open database.
     */
    private static SQLiteDatabase db() {
        if (context != WrapperApplication.getInstance()) {
            context = WrapperApplication.getInstance();
            // The table is created the first time the file is opened, at version 1.
            helper = new SQLiteOpenHelper(context, "cashier.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // platform_num as primary key is what lets CONFLICT_REPLACE in save overwrite
                    // a platform's row; create_time is TEXT, so query's DESC order compares
                    // strings.
                    db.execSQL("CREATE TABLE message (platform_num TEXT PRIMARY KEY, platform_name TEXT, platform_picture TEXT,"
                            + " title TEXT, create_time TEXT, msg_list TEXT, is_new INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static List<MessageDataBean> query(String selection, String[] selectionArgs) {
        List<MessageDataBean> list = new ArrayList<>();
        // Columns are read by index, so this array's order must match the positions used below.
        Cursor cursor = db().query("message", new String[]{"platform_num", "platform_name", "platform_picture", "title", "create_time", "msg_list", "is_new"},
                selection, selectionArgs, null, null, "create_time DESC");
        while (cursor.moveToNext()) {
            MessageDataBean bean = new MessageDataBean();
            bean.platform_num = cursor.getString(0);
            bean.platform_name = cursor.getString(1);
            bean.platform_picture = cursor.getString(2);
            bean.title = cursor.getString(3);
            bean.create_time = cursor.getString(4);
            // A null list is stored as the text "null" and comes back as a null msg_list.
            bean.msg_list = gson.fromJson(cursor.getString(5), new TypeToken<List<MsgListBean>>() {
            }.getType());
            // An is_new of 1 means unread, and any other value reads as read.
            bean.isNewMeg = cursor.getInt(6) == 1;
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    private static void save(MessageDataBean bean) {
        ContentValues values = new ContentValues();
        values.put("platform_num", bean.platform_num);
        values.put("platform_name", bean.platform_name);
        values.put("platform_picture", bean.platform_picture);
        values.put("title", bean.title);
        values.put("create_time", bean.create_time);
        values.put("msg_list", gson.toJson(bean.msg_list));
        // Set to 1 here whatever bean.isNewMeg holds; only updateIdMessageData sets it to 0.
        values.put("is_new", 1);
        // Replaces the whole row of a known platform_num, so the bean must carry every field that
        // should be kept.
        db().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every record, newest first.
     */
    public static List<MessageDataBean> getAllMessageData() {
        return query(null, null);
    }

    /**
     * Each bean replaces its platform's row wholesale, with no merging of msg_list; a null list
     * throws NullPointerException.
     */
    public static void setMessageData(List<MessageDataBean> list) {
        for (MessageDataBean bean : list)
            save(bean);
    }

    /**
     * A known platform_num keeps its messages with the new ones after them and takes the new
     * header; an unknown one is added.
     */
    public static void setAddMessage(MessageDataBean bean) {
        // Stored messages [a, b] and incoming [c] give [a, b, c], saved with the incoming title
        // and create_time.
        List<MessageDataBean> stored = query("platform_num = ?", new String[]{bean.platform_num});
        if (!stored.isEmpty()) {
            stored.get(0).msg_list.addAll(bean.msg_list);
            bean.msg_list = stored.get(0).msg_list;
        }
        save(bean);
    }

    public static void updateIdMessageData(String platformNum, boolean isNew) {
        ContentValues values = new ContentValues();
        values.put("is_new", isNew ? 1 : 0);
        // Changes only the flag; a platformNum with no row changes nothing.
        db().update("message", values, "platform_num = ?", new String[]{platformNum});
    }

    public static void deleteMessageData() {
        // Removes every row, and the table itself stays.
        db().delete("message", null, null);
    }
}
