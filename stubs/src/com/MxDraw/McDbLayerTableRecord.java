/*
 * Stand-in for the MxDraw SDK's McDbLayerTableRecord: one layer of the drawing, known by its
 * engine id. Name and on/off live in the engine's layer table, so these are native, as in the
 * SDK; under Robolectric the engine stand-in (engine.ShadowMcDbLayerTableRecord) implements them.
 */
package com.MxDraw;

public class McDbLayerTableRecord extends McDbObject {

    public McDbLayerTableRecord(long id) {
        super(id);
    }

    public native String getName();

    public native boolean isOff();

    public native void setIsOff(boolean isOff);
}
