/*
 * Stand-in for the MxDraw SDK's McDbPoint: a point entity, known by its engine id.
 */
package com.LandaRex;

public class McDbPoint extends McDbEntity {

    public McDbPoint(long id) {
        super(id);
    }
}
