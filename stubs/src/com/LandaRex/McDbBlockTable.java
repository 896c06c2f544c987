/*
 * Stand-in for the MxDraw SDK's McDbBlockTable: the block table object, known by its engine id.
 */
package com.LandaRex;

public class McDbBlockTable extends McDbObject {

    public McDbBlockTable(long id) {
        super(id);
    }
}
