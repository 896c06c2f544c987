/*
 * Stand-in for the MxDraw SDK's MxDrawDragEntity: the entity being dragged in a dynamic draw, known by its engine id.
 */
package com.MxDraw;

public class MxDrawDragEntity {
    public long m_lId;

    public MxDrawDragEntity(long id) {
        m_lId = id;
    }
}
