/*
 * Stand-in for the MxDraw SDK's McDbBlockReference: a block reference entity, known by its engine id.
 */
package com.MxDraw;

public class McDbBlockReference extends McDbEntity {

    public McDbBlockReference(long id) {
        super(id);
    }
}
