package hik.business.fp.constructphone.common.api;

import hik.business.fp.constructphone.common.data.db.FileEntity;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.business.fp.constructphone.common.data.entity.request.QueryPartRequest;
import hik.business.fp.constructphone.common.data.entity.response.AddMultiPartsResponse;
import hik.business.fp.constructphone.common.data.entity.response.QueryPartResponse;
import hik.common.fp.basekit.base.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import l.s.a_2;
import l.s.o;
import l.s.s;

/**
 * Paths have no leading slash, so they resolve against the base URL of the configured service
 * instance.
 */
public interface ApiService {

    @o("v1/dev/queryPartPage")
    Observable<BaseBean<QueryPartResponse>> queryPart(@a_2 QueryPartRequest params);

    @o("v1/dev/deleteMultiPart")
    Observable<BaseBean> deleteMultiPart(@a_2 List<String> params);

    @o("v1/dev/addPart")
    Observable<BaseBean> addPart(@a_2 PartEntity part);

    @o("v1/dev/updatePart")
    Observable<BaseBean> updatePart(@a_2 PartEntity part);

    @o("v1/app/addMultiPartForApp")
    Observable<BaseBean<AddMultiPartsResponse>> addParts(@a_2 List<PartEntity> parts);

    /**
     * The path must match the server's spelling exactly, so keep "updatMultiPartForApp" as
     * written.
     */
    @o("v1/app/updatMultiPartForApp")
    Observable<BaseBean<AddMultiPartsResponse>> updateParts(@a_2 List<PartEntity> parts);

    @o("v1/dict/queryPartTypeDictList")
    Observable<BaseBean<List<PartTypeBean>>> queryPartTypeDict();

    /**
     * The name given to s must equal the {floorId} placeholder, or the segment is not filled.
     */
    @o("v1/cad/queryCad/{floorId}")
    Observable<BaseBean<FileEntity>> queryCad(@s("floorId") String floorId);
}
