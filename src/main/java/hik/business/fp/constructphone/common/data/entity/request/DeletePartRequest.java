package hik.business.fp.constructphone.common.data.entity.request;

import java.io.Serializable;
import java.util.List;

/**
 * Carries the ids of the parts to delete.
 */
public class DeletePartRequest implements Serializable {
    private List<String> idList;

    public List<String> getIdList() {
        return idList;
    }

    /**
     * Sets id list.
     *
     * @param idList the id list
     * @return this request
     */
    public DeletePartRequest setIdList (List<String> idList) {
        this.idList = idList;
        // Returning this allows chaining, as in new DeletePartRequest().setIdList(ids).
        return this;
    }
}
