/*
 * Stand-in for the MxDraw SDK's McDbPolyline: a polyline entity, known by its engine id.
 */
package com.MxDraw;

public class McDbPolyline extends McDbEntity {

    public McDbPolyline(long id) {
        super(id);
    }
}
