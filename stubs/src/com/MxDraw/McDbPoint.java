/*
 * Stand-in for the MxDraw SDK's McDbPoint: a point entity, known by its engine id.
 */
package com.MxDraw;

public class McDbPoint extends McDbEntity {

    public McDbPoint(long id) {
        super(id);
    }
}
