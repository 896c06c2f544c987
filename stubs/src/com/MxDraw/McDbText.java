/*
 * Stand-in for the MxDraw SDK's McDbText: a text entity, known by its engine id.
 */
package com.MxDraw;

public class McDbText extends McDbEntity {

    public McDbText(long id) {
        super(id);
    }
}
