/*
 * Holds one CAD file record returned by a query: its id, file name, two URLs and an update time,
 * all kept as strings with plain getters and setters.
 */
package hik.business.fp.constructphone.common.data.entity.response;

import java.io.Serializable;

public class QueryCadResponse implements Serializable {
    private String cadFileName;
    private String cadFileUrl;
    private String id;
    /**
     * updateTime is kept as the raw string received; nothing here parses it, so any date handling
     * is left to the caller.
     */
    private String updateTime;
    private String webCadUrl;

    public String getCadFileName() {
        return cadFileName;
    }

    public String getCadFileUrl() {
        return cadFileUrl;
    }

    public String getId() {
        return id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWebCadUrl() {
        return webCadUrl;
    }

    public void setCadFileName(String cadFileName) {
        this.cadFileName = cadFileName;
    }

    public void setCadFileUrl(String cadFileUrl) {
        this.cadFileUrl = cadFileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWebCadUrl(String webCadUrl) {
        this.webCadUrl = webCadUrl;
    }
}
