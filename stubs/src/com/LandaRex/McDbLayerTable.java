/*
 * Stand-in for the MxDraw SDK's McDbLayerTable: the layer table object, known by its engine id.
 */
package com.LandaRex;

public class McDbLayerTable extends McDbObject {

    public McDbLayerTable(long id) {
        super(id);
    }
}
