/*
 * Stand-in for the MxDraw SDK's McDbSpline: a spline entity, known by its engine id.
 */
package com.MxDraw;

public class McDbSpline extends McDbEntity {

    public McDbSpline(long id) {
        super(id);
    }
}
