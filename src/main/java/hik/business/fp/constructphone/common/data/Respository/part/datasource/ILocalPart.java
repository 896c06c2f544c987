/*
 * Declares the database operations that the part repository relies on. These are single and bulk
 * writes, deletes scoped by part, floor, project or the whole table, lookups by floor and factory
 * id, and the queries, counts and resets for parts cached for upload as adds, updates or deletes.
 */
package hik.business.fp.constructphone.common.data.Respository.part.datasource;

import hik.business.fp.constructphone.common.data.db.PartEntity;

import java.util.List;

/**
 * 部件本地数据库操作接口
 */
public interface ILocalPart {

    PartEntity getPartByFactoryId(String id);

    void deletePart(PartEntity entity);

    void deleteAllByFloorId(String floorId);

    void deleteAllByProjectId(String projectId);

    void deleteAllParts();

    void addPart(PartEntity pointEntity);

    void addParts(List<PartEntity> pointEntities);

    /**
     * Removes the other rows for the same part within a project. PartLocalDataSource skips the
     * delete when projectId or id is empty.
     */
    void deleteSamePartInProject(String projectId, String uid, String id);

    void insertOrUpdatePart(PartEntity entity);

    void updatePart(PartEntity entity);

    List<PartEntity> getPartsByFloorId(String floorId);

    List<PartEntity> getLocalPartsByFloorId(String floorId);

    List<PartEntity> getAllCachedToAddParts();

    List<PartEntity> getAllCachedToUpdateParts();

    List<PartEntity> getAllCachedToDeleteParts();

    int getCachedPartsCount();

    int getCachedPartsCountByFloorId(String floorId);

    void resetAllCachedToAddParts();

    void resetAllCachedToUpdateParts();

    void resetAllCachedToDeleteParts();

}
