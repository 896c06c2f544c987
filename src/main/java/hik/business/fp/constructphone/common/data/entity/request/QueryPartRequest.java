/*
 * Carries the filter and paging parameters for a part query as a serializable bean. The building,
 * floor, loop, device, area and project fields are boxed or string values left null unless a
 * constructor or setter fills them, while page and pageSize start with defaults. Three
 * constructors cover an empty request, a project-only request and a project-plus-floor request;
 * every other field is set afterwards through plain setters. Unlike DeletePartRequest's setter,
 * these return nothing and cannot be chained.
 */
package hik.business.fp.constructphone.common.data.entity.request;

import java.io.Serializable;

public class QueryPartRequest implements Serializable {
    /**
     * buildingCode is typed String, while buildingId and the other codes are Integer; keep these
     * types when filling the request.
     */
    private String buildingCode;
    private Integer buildingId;
    private String buildingName;
    private Integer devCode;
    private Integer devId;
    private Integer fireAreaCode;
    private Integer floorCode;
    private String floorId;
    private String floorName;
    private Integer loopCode;
    private Integer loopId;
    /**
     * With the defaults untouched, a request asks for page 1 with up to 100000 rows per page, so a
     * single call covers any result set of at most 100000 parts.
     */
    private Integer page = 1;
    private Integer pageSize = 100000;
    private String partMixedCond;
    private String projectId;
    private Integer smokeAreaCode;

    /**
     * Leaves every field null except page and pageSize, which keep their initialised defaults of 1
     * and 100000.
     */
    public QueryPartRequest () {

    }

    public String getBuildingCode () {
        return buildingCode;
    }

    public Integer getBuildingId () {
        return buildingId;
    }

    public String getBuildingName () {
        return buildingName;
    }

    public Integer getDevCode () {
        return devCode;
    }

    public Integer getDevId () {
        return devId;
    }

    public Integer getFireAreaCode () {
        return fireAreaCode;
    }

    public Integer getFloorCode () {
        return floorCode;
    }

    public String getFloorId () {
        return floorId;
    }

    public String getFloorName () {
        return floorName;
    }

    public Integer getLoopCode () {
        return loopCode;
    }

    public Integer getLoopId () {
        return loopId;
    }

    public Integer getPage () {
        return page;
    }

    public Integer getPageSize () {
        return pageSize;
    }

    public String getPartMixedCond () {
        return partMixedCond;
    }

    public String getProjectId () {
        return projectId;
    }

    public Integer getSmokeAreaCode () {
        return smokeAreaCode;
    }

    public void setBuildingCode (String buildingCode) {
        this.buildingCode = buildingCode;
    }

    public void setBuildingId (Integer buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingName (String buildingName) {
        this.buildingName = buildingName;
    }

    public void setDevCode (Integer devCode) {
        this.devCode = devCode;
    }

    public void setDevId (Integer devId) {
        this.devId = devId;
    }

    public void setFireAreaCode (Integer fireAreaCode) {
        this.fireAreaCode = fireAreaCode;
    }

    public void setFloorCode (Integer floorCode) {
        this.floorCode = floorCode;
    }

    public void setFloorId (String floorId) {
        this.floorId = floorId;
    }

    public void setFloorName (String floorName) {
        this.floorName = floorName;
    }

    public void setLoopCode (Integer loopCode) {
        this.loopCode = loopCode;
    }

    public void setLoopId (Integer loopId) {
        this.loopId = loopId;
    }

    public void setPage (Integer page) {
        this.page = page;
    }

    public void setPageSize (Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPartMixedCond (String partMixedCond) {
        this.partMixedCond = partMixedCond;
    }

    public void setProjectId (String projectId) {
        this.projectId = projectId;
    }

    public void setSmokeAreaCode (Integer smokeAreaCode) {
        this.smokeAreaCode = smokeAreaCode;
    }

    public QueryPartRequest (String projectId) {
        this.projectId = projectId;
    }

    /**
     * Sets only projectId and floorId; field initialisers still run first, so page and pageSize
     * keep 1 and 100000.
     */
    public QueryPartRequest (String projectId, String floorId) {
        this.projectId = projectId;
        this.floorId = floorId;
    }
}
