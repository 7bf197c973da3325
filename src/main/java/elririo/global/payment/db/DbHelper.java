/*
 * Opens a SQLite database file through SQLiteOpenHelper and, when the file is first created,
 * builds an Account table with an autoincrement ID and three nullable text columns. The public
 * constructor fixes the file name and schema version 1, so onUpgrade runs only after that number
 * is raised.
 */
package elririo.global.payment.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elririo.global.payment.util.DeviceUtil;

/**
 * @类名 DbHelper.java
 * @说明 系统数据库帮助类
 */
public final class DbHelper extends SQLiteOpenHelper {

    /**
     * 私有构造方法
     * 
     * @param context 上下文
     * @param name 数据库名称
     * @param version 数据库版本
     */
    private DbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * 构造方法
     * 
     * @param context 上下文
     */
    public DbHelper(Context context) {
        this(context, "EpayGlobalDB.db", 1);
    }

    /**
     * 首次创建数据库时建立帐号表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            /**
             * 创建帐号表
             */
            try {
                if (db.isOpen()) {
                    // The transaction is begun only when the handle is open, while endTransaction
                    // in the finally block runs in every case.
                    db.beginTransaction();
                }
                StringBuilder builder = new StringBuilder();
                builder.append("create table Account ( ");
                builder.append("ID integer PRIMARY KEY autoincrement,");
                builder.append("AccountId nvarchar(100) null,");
                builder.append("AccountPwd nvarchar(100) null,");
                builder.append("PhoneNum nvarchar(100) null )");

                try {
                    // A failure of the create statement is caught and logged here, so control
                    // still reaches setTransactionSuccessful and the transaction commits without
                    // the table.
                    db.execSQL(builder.toString());
                } catch (Exception e) {
                    String message = "创建数据表Account" + e.getMessage();
                    DeviceUtil.logSilently();
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                // 事务在finally中结束
            } finally {
                db.endTransaction();
            }

        } catch (Exception e) {
            String message = "创建帐号表异常" + e.getMessage();
            DeviceUtil.logSilently();
        }

    }

    /**
     * 检测到数据版本更新后,执行本方法
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema shown. Any oldVersion other than 1 runs the drop statement
        // and then rebuilds through onCreate, and an upgrade from version 1 changes nothing.
        if (oldVersion != 1) {
            db.execSQL("DROP TABLE IF EXISTS EpayGlobalDB.db");
            onCreate(db);
        }
    }

}
