/*
 * Stand-in for the MxDraw SDK's McDbBlockTable: the block table object, known by its engine id.
 */
package com.MxDraw;

public class McDbBlockTable extends McDbObject {

    public McDbBlockTable(long id) {
        super(id);
    }
}
