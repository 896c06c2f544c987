/*
 * Declares the Room queries on the PartEntity table that PartDao_Impl carries out. Most of them
 * select, count or delete rows by handleTag, floorId or projectId. The rows with pending changes
 * are split into those to add, to update and to delete.
 */
package hik.business.fp.constructphone.common.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * The queries PartDao_Impl runs. The "reset" methods delete the rows of their cached set.
 */
@Dao
public interface PartDao {

    @Delete
    void delete(PartEntity part);

    @Delete
    void deleteAll(List<PartEntity> parts);

    @Query("DELETE FROM PartEntity WHERE floorId = :floorId")
    void deleteAllByFloorId(String floorId);

    @Query("DELETE FROM PartEntity WHERE projectId = :projectId")
    void deleteAllByProjectId(String projectId);

    /**
     * Removes the other pending rows in the project that carry the same server id and keeps the
     * one with the given uid. A null id matches nothing, since id = NULL is never true.
     */
    @Query("DELETE FROM PartEntity WHERE projectId = :projectId and uid != :uid and id = :id and handleTag = 1")
    void deleteSamePartInProject(String projectId, String uid, String id);

    /**
     * Pending rows with tag 1 are split on id: no id means a part to add, and an id means one to
     * update.
     */
    @Query("SELECT * FROM PartEntity WHERE handleTag = 1 and id IS NULL")
    List<PartEntity> getAllCachedToAddParts();

    @Query("SELECT * FROM PartEntity WHERE handleTag = 2")
    List<PartEntity> getAllCachedToDeleteParts();

    @Query("SELECT * FROM PartEntity WHERE handleTag = 1 and id IS NOT NULL")
    List<PartEntity> getAllCachedToUpdateParts();

    @Query("SELECT * FROM PartEntity WHERE handleTag != 0")
    List<PartEntity> getAllHandledParts();

    @Query("SELECT * FROM PartEntity WHERE floorId = :floorId")
    List<PartEntity> getAllPartsByFloorId(String floorId);

    /**
     * Counts rows with any non-zero tag, so parts to add, update and delete together.
     */
    @Query("SELECT COUNT(*) FROM PartEntity WHERE handleTag != 0")
    int getCachedPartsCount();

    @Query("SELECT COUNT(*) FROM PartEntity WHERE handleTag != 0 and floorId = :floorId")
    int getCachedPartsCountByFloorId(String floorId);

    /**
     * Rows waiting for deletion are skipped. When several rows match, only one is returned, and
     * when none matches the result is null.
     */
    @Query("SELECT * FROM PartEntity WHERE partFactoryId = :partFactoryId and handleTag != 2")
    PartEntity getPartByFactoryId(String partFactoryId);

    @Query("SELECT * FROM PartEntity WHERE id = :partId")
    PartEntity getPartById(String partId);

    @Query("SELECT * FROM PartEntity WHERE uid = :partId")
    PartEntity getPartByUid(String partId);

    /**
     * A row with the same uid is replaced by this part.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PartEntity part);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PartEntity> parts);

    /**
     * Matches the same rows as getAllCachedToAddParts, so it clears what that query returned.
     */
    @Query("DELETE FROM PartEntity WHERE ( handleTag = 1 and id is Null )")
    void resetAllCachedToAddParts();

    @Query("DELETE FROM PartEntity WHERE handleTag = 2")
    void resetAllCachedToDeleteParts();

    @Query("DELETE FROM PartEntity WHERE ( handleTag = 1 and id is not Null )")
    void resetAllCachedToUpdateParts();

    @Update
    void update(PartEntity part);

    @Update
    void updateAll(List<PartEntity> parts);

    @Query("DELETE FROM PartEntity")
    void deleteAll();
}
