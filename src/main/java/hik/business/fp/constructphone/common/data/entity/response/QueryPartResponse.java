/*
 * Holds one page of a part query result: the PartEntity rows plus paging figures and a flag id,
 * with plain getters and setters and no derived values.
 */
package hik.business.fp.constructphone.common.data.entity.response;

import hik.business.fp.constructphone.common.data.db.PartEntity;

import java.io.Serializable;
import java.util.List;

public class QueryPartResponse implements Serializable {
    private String flagId;
    /**
     * The paging fields are boxed Integers, so any of them can be null when the response did not
     * set it; auto-unboxing a null here throws NullPointerException.
     */
    private Integer page;
    private Integer pageSize;
    private List<PartEntity> rows;
    private Integer total;
    private Integer totalPage;

    public String getFlagId() {
        return flagId;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<PartEntity> getRows() {
        return rows;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalPage() {
        return totalPage;
    }


    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<PartEntity> rows) {
        this.rows = rows;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
