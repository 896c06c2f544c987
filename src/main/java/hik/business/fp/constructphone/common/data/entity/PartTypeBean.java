/*
 * Holds one part type: a display name plus six integer codes, each with a plain getter and setter
 * and no checks between them.
 */
package hik.business.fp.constructphone.common.data.entity;

import java.io.Serializable;

public class PartTypeBean implements Serializable {
    /**
     * The codes are primitive ints, so an unset code reads as 0 and cannot be told apart from a
     * real code of 0; partTypeName, by contrast, stays null until it is set.
     */
    private int fcCode;

    private int fecbusType;

    private int fpCode;

    private int gb26875Code;

    private int hikFireBusType;

    private int hikFireDevType;

    private String partTypeName;

    public int getFcCode() {
        return fcCode;
    }

    public int getFecbusType() {
        return fecbusType;
    }

    public int getFpCode() {
        return fpCode;
    }

    public int getGb26875Code() {
        return gb26875Code;
    }

    public int getHikFireBusType() {
        return hikFireBusType;
    }

    public int getHikFireDevType() {
        return hikFireDevType;
    }

    public String getPartTypeName() {
        return partTypeName;
    }

    /**
     * Setters store the value as given; no range check is made, and no consistency check is made
     * against the other codes.
     */
    public void setFcCode(int fcCode) {
        this.fcCode = fcCode;
    }

    public void setFecbusType(int fecbusType) {
        this.fecbusType = fecbusType;
    }

    public void setFpCode(int fpCode) {
        this.fpCode = fpCode;
    }

    public void setGb26875Code(int gb26875Code) {
        this.gb26875Code = gb26875Code;
    }

    public void setHikFireBusType(int hikFireBusType) {
        this.hikFireBusType = hikFireBusType;
    }

    public void setHikFireDevType(int hikFireDevType) {
        this.hikFireDevType = hikFireDevType;
    }

    public void setPartTypeName(String partTypeName) {
        this.partTypeName = partTypeName;
    }
}
