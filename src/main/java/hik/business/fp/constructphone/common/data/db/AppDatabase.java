/*
 * Room database holding the PartEntity and FileEntity tables at schema version 2, opened once as a
 * process-wide instance from the application context.
 */
package hik.business.fp.constructphone.common.data.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {PartEntity.class, FileEntity.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

  private static AppDatabase instance;

  private static final String DB_NAME = "fire_project.db";


  public static synchronized AppDatabase getInstance(Context context) {
    if (instance == null) {
      instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
          .fallbackToDestructiveMigration()
          .addMigrations(Migration1_2)//添加升级策略
          .allowMainThreadQueries()
          .build();
    }

    return instance;
  }


  public abstract PartDao partDao();

  public abstract FileDao fileDao();

  static final Migration Migration1_2 = new Migration(1, 2) {
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {

    }
  };
}
