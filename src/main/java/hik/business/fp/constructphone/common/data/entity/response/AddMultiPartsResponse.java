/*
 * Wraps the result of adding several parts: despite its name, successIdList holds full PartEntity
 * objects, not plain ids, and is null until it is set.
 */
package hik.business.fp.constructphone.common.data.entity.response;

import hik.business.fp.constructphone.common.data.db.PartEntity;

import java.io.Serializable;
import java.util.List;

public class AddMultiPartsResponse implements Serializable {
    private List<PartEntity> successIdList;

    public List<PartEntity> getSuccessIdList() {
        return successIdList;
    }

    public void setSuccessIdList(List<PartEntity> successIdList) {
        this.successIdList = successIdList;
    }
}
