/*
 * Stand-in for the MxDraw SDK's McDbMText: a multi line text entity, known by its engine id.
 */
package com.MxDraw;

public class McDbMText extends McDbEntity {

    public McDbMText(long id) {
        super(id);
    }
}
