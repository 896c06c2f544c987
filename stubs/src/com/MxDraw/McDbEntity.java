/*
 * Stand-in for the MxDraw SDK's McDbEntity: the base of the drawable objects, known by its engine id.
 */
package com.MxDraw;

public class McDbEntity extends McDbObject {

    public McDbEntity(long id) {
        super(id);
    }
}
