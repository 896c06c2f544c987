/*
 * Stand-in for the MxDraw SDK's McDbBlockTableRecord: a block definition object, known by its engine id.
 */
package com.MxDraw;

public class McDbBlockTableRecord extends McDbObject {

    public McDbBlockTableRecord(long id) {
        super(id);
    }
}
