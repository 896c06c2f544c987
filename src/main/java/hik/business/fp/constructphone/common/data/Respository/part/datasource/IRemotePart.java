/*
 * Declares the server calls for parts as RxJava observables that the caller subscribes to: batch
 * add, update and delete, plus queries by project, by floor, or by both.
 */
package hik.business.fp.constructphone.common.data.Respository.part.datasource;

import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.response.AddMultiPartsResponse;
import hik.business.fp.constructphone.common.data.entity.response.QueryPartResponse;
import hik.common.fp.basekit.base.BaseBean;

import io.reactivex.Observable;

import java.util.List;

public interface IRemotePart {

    /**
     * The reply's success list is what the repository stores locally and matches by uid against
     * the parts it sent.
     */
    Observable<BaseBean<AddMultiPartsResponse>> addParts(List<PartEntity> partEntityList);

    Observable<BaseBean<AddMultiPartsResponse>> updateParts(List<PartEntity> partEntityList);

    /**
     * The reply has no typed body, so only its success flag is read.
     */
    Observable<BaseBean> deleteParts(List<PartEntity> partEntityList);

    Observable<BaseBean<QueryPartResponse>> getPartsByProjectOrFloorId(String projectId, String floorId);

    Observable<BaseBean<QueryPartResponse>> getPartsByFloorId(String floorId);

    Observable<BaseBean<QueryPartResponse>> getPartsByProject(String projectId);
}
