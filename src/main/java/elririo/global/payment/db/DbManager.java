package elririo.global.payment.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import elririo.global.payment.util.DeviceUtil;

/**
 * @类名 DbManager.java
 * @说明 提供对本地数据库的操作
 */
public final class DbManager {

    /**
     * 帮助类
     */
    private DbHelper dbHelper;

    /**
     * 数据库引用
     */
    private SQLiteDatabase database;

    /**
     * 实例私有构造方法
     * 
     * @param context 上下文
     */
    private DbManager(Context context) {
        dbHelper = new DbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * 单例实例
     */
    private static DbManager instance;

    /**
     * 实例静态方法
     * 
     * @param context 上下文
     * @return DbManager实例 单例模式
     */
    public static DbManager getInstance(Context context) {
        // This lazy check is not synchronized; two threads calling at once could each create an
        // instance and open the database twice.
        if (instance == null) {
            // The singleton keeps the Context it was first given for its whole life, so an
            // application context avoids holding on to an Activity.
            instance = new DbManager(context);
        }
        return instance;
    }

    /**
     * 数据库更新方法
     * 
     * @param table 表名称
     * @param value 键值对
     * @param where SQL条件
     * @param whereArgs SQL条件参数
     * @return 影响的记录行数
     */
    public int update(String table, ContentValues value, String where, String[] whereArgs) {
        return database.update(table, value, where, whereArgs);
    }

    /**
     * 数据库删除方法
     * 
     * @param table 表名称
     * @param where SQL条件
     * @param whereArgs SQL条件参数
     * @return 影响的记录行数
     */
    public int delete(String table, String where, String[] whereArgs) {
        return database.delete(table, where, whereArgs);
    }

    /**
     * 数据库插入方法
     * 
     * @param table 表名称
     * @param cv 键值对
     * @return 始终返回-1
     */
    public long insert(String table, ContentValues cv) {
        // The row id from SQLiteDatabase.insert is discarded; callers always get -1, whether the
        // insert succeeds, fails, or the database is closed.
        try {
            if (database.isOpen()) {
                String message = "插入数据表=" + table;
                DeviceUtil.logSilently();
                database.insert(table, null, cv);
            }
        } catch (Exception e) {
            String message = "插入数据表" + table + ",出现异常,异常信息为:" + e.getMessage();
            DeviceUtil.logSilently();
        }
        return -1;
    }

    /**
     * 数据库查询方法
     * 
     * @param sql 查询语句
     * @return Cursor
     */
    public Cursor query(String sql) {
        Cursor cursor = null;
        try {
            // When the query fails, null is returned instead of throwing, so callers must check
            // for null and close the cursor when one is returned.
            cursor = database.rawQuery(sql, null);
        } catch (Exception e) {
            String message = "执行SQL语句=" + sql + "异常" + e.getMessage();
            DeviceUtil.logSilently();
        }
        return cursor;
    }

}
