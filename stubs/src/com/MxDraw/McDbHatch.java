/*
 * Stand-in for the MxDraw SDK's McDbHatch: a hatch entity, known by its engine id.
 */
package com.MxDraw;

public class McDbHatch extends McDbEntity {

    public McDbHatch(long id) {
        super(id);
    }
}
