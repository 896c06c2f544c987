/*
 * Implements the part database operations by forwarding each one to the part DAO of AppDatabase,
 * which is looked up again on every call through Utils.getApp(). Calls run on the thread that
 * makes them; in the repository's sync path that is an RxJava io thread. Single writes given null
 * do nothing, and addParts ignores a null list. insertOrUpdatePart chooses between update and
 * insert by first looking for a row with the same uid.
 */
package hik.business.fp.constructphone.common.data.Respository.part.datasource;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import hik.business.fp.constructphone.common.data.db.AppDatabase;
import hik.business.fp.constructphone.common.data.db.PartEntity;

import java.util.List;

/**
 * PartLocalDataSource.
 */

public class PartLocalDataSource implements ILocalPart {

    @Override
    public void addPart(PartEntity pointEntity) {
        // A null entity is ignored instead of being passed to the DAO.
        if (pointEntity != null)
            AppDatabase.getInstance(Utils.getApp()).partDao().insert(pointEntity);
    }

    @Override
    public void addParts(List<PartEntity> pointEntities) {
        if (pointEntities != null)
            AppDatabase.getInstance(Utils.getApp()).partDao().insertAll(pointEntities);
    }

    @Override
    public void deleteAllByFloorId(String floorId){
        AppDatabase.getInstance(Utils.getApp()).partDao().deleteAllByFloorId(floorId);
    }

    @Override
    public void deleteAllByProjectId(String projectId){
        AppDatabase.getInstance(Utils.getApp()).partDao().deleteAllByProjectId(projectId);
    }

    @Override
    public void deleteAllParts() {
        AppDatabase.getInstance(Utils.getApp()).partDao().deleteAll();
    }

    @Override
    public void deletePart(PartEntity pointEntity) {
        if (pointEntity != null)
            AppDatabase.getInstance(Utils.getApp()).partDao().delete(pointEntity);
    }

    @Override
    public void deleteSamePartInProject(String projectId, String uid, String id){
        // Returns without deleting anything when projectId or id is empty. A part that has no
        // server id yet therefore never removes other rows.
        if (TextUtils.isEmpty(projectId) || TextUtils.isEmpty(id)){
            return;
        }
        AppDatabase.getInstance(Utils.getApp()).partDao().deleteSamePartInProject(projectId, uid, id);
    }

    /**
     * 获取所有将要新增到云端部件
     */
    @Override
    public List<PartEntity> getAllCachedToAddParts() {
        return AppDatabase.getInstance(Utils.getApp()).partDao().getAllCachedToAddParts();
    }

    /**
     * 获取所有将要从云端删除部件
     */
    @Override
    public List<PartEntity> getAllCachedToDeleteParts() {
        return AppDatabase.getInstance(Utils.getApp()).partDao().getAllCachedToDeleteParts();
    }

    /**
     * 获取所有将要更新到云端部件
     */
    @Override
    public List<PartEntity> getAllCachedToUpdateParts() {
        return AppDatabase.getInstance(Utils.getApp()).partDao().getAllCachedToUpdateParts();
    }

    @Override
    public int getCachedPartsCount() {
        return AppDatabase.getInstance(Utils.getApp()).partDao().getCachedPartsCount();
    }

    @Override
    public void insertOrUpdatePart(PartEntity entity) {
        if (entity != null) {
            // For example, if a row with uid U1 already exists, an entity with uid U1 is passed to
            // update; otherwise it is inserted as a new row.
            PartEntity part = getPartByUid(
                    entity.getUid()
            );
            if (part != null)
                updatePart(entity);
            else
                addPart(entity);
        }
    }

    @Override
    public List<PartEntity> getPartsByFloorId(String floorId) {
        return AppDatabase.getInstance(Utils.getApp()).partDao().getAllPartsByFloorId(floorId);
    }

    @Override
    public List<PartEntity> getLocalPartsByFloorId(String floorId) {
        // Runs the same DAO query as getPartsByFloorId, so both methods return the same rows for a
        // given floor.
        return AppDatabase.getInstance(Utils.getApp()).partDao().getAllPartsByFloorId(floorId);
    }

    @Override
    public PartEntity getPartByFactoryId(String factoryId) {
        return AppDatabase.getInstance(Utils.getApp()).partDao().getPartByFactoryId(factoryId);
    }

    /**
     * A private helper that is not on the interface. It is used only to decide between update and
     * insert.
     */
    private PartEntity getPartByUid(String uid) {
        return AppDatabase.getInstance(Utils.getApp()).partDao().getPartByUid(uid);
    }

    @Override
    public int getCachedPartsCountByFloorId(String floorId) {
        return AppDatabase.getInstance(Utils.getApp()).partDao().getCachedPartsCountByFloorId(floorId);
    }

    @Override
    public void resetAllCachedToAddParts() {
        AppDatabase.getInstance(Utils.getApp()).partDao().resetAllCachedToAddParts();
    }

    @Override
    public void resetAllCachedToUpdateParts() {
        AppDatabase.getInstance(Utils.getApp()).partDao().resetAllCachedToUpdateParts();
    }

    @Override
    public void resetAllCachedToDeleteParts() {
        AppDatabase.getInstance(Utils.getApp()).partDao().resetAllCachedToDeleteParts();
    }

    @Override
    public void updatePart(PartEntity pointEntity) {
        if (pointEntity != null)
            AppDatabase.getInstance(Utils.getApp()).partDao().update(pointEntity);
    }
}
