/*
 * Stand-in for the MxDraw SDK's McDbLayerTable: the layer table object, known by its engine id.
 */
package com.MxDraw;

public class McDbLayerTable extends McDbObject {

    public McDbLayerTable(long id) {
        super(id);
    }
}
