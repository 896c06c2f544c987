/*
 * Stand-in for the MxDraw SDK's McDbAttribute: a block attribute entity, known by its engine id.
 */
package com.MxDraw;

public class McDbAttribute extends McDbEntity {

    public McDbAttribute(long id) {
        super(id);
    }
}
