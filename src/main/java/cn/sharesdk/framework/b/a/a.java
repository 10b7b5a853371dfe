/*
 * Opens the "sharesdk.db" SQLite file at schema version 1 with the context from MobSDK and, on
 * first creation, builds one message table holding an autoincrement id, a post time and text data.
 */
package cn.sharesdk.framework.b.a;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mob.MobSDK;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class a extends SQLiteOpenHelper{

	private static final String TABLE_MESSAGE = " create table  message"
			+ "(_id integer primary key autoincrement,post_time"
			+ " timestamp not null, message_data text not null" + ");";

	public a() {
		super(MobSDK.getContext(), "sharesdk.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase sqlitedb) {
		if(sqlitedb instanceof SQLiteDatabase){
			NBSSQLiteInstrumentation.execSQL(sqlitedb, TABLE_MESSAGE);
		} else {
			sqlitedb.execSQL(TABLE_MESSAGE);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase sqlitedb, int i, int j) {
	}

	@Override
	public void onOpen(SQLiteDatabase sqlitedb) {
		super.onOpen(sqlitedb);
	}
	
	@Override
	public synchronized void close() {
		super.close();
	}
}
