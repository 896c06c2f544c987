/*
 * Room queries for the FileEntity table, keyed by its text id, with lookups by id or cadFileUrl
 * and updates of path and progress.
 */
package hik.business.fp.constructphone.common.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface FileDao {

  @Query("SELECT * FROM FileEntity")
  List<FileEntity> getAllFiles();

  @Query("SELECT * FROM FileEntity WHERE id = :id")
  FileEntity getFileById(String id);

  @Query("DELETE FROM FileEntity WHERE id = :id")
  void deleteFileById(String id);

  @Query("SELECT * FROM FileEntity WHERE cadFileUrl = :url")
  FileEntity getFileByUrl(String url);

  /**
   * REPLACE: a row with the same id is deleted and the new one inserted; returns the new row id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(FileEntity fileEntity);

  @Update
  void update(FileEntity fileEntity);

  @Delete
  void delete(FileEntity fileEntity);

  @Delete
  void deleteAll(List<FileEntity> fileEntityList);

  @Query("UPDATE FileEntity set path=:path where id=:id")
  void updatePath(String path, String id);

  /**
   * Parameters bind by name, so their order here need not follow the SQL.
   */
  @Query("UPDATE FileEntity set path=:path, progress=:progress where id=:id")
  void updatePathAndProgress(String path, String id, int progress);

  /**
   * IGNORE: entries whose id already exists are skipped, and the stored row is kept.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  void insertAll(List<FileEntity> fileEntityList);

  @Query("UPDATE FileEntity set progress=:progress where id=:id")
  void updateProgress(String id, int progress);
}
