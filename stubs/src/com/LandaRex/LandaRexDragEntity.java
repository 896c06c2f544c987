/*
 * Stand-in for the MxDraw SDK's LandaRexDragEntity: the entity being dragged in a dynamic draw, known by its engine id.
 */
package com.LandaRex;

public class LandaRexDragEntity {
    public long m_lId;

    public LandaRexDragEntity(long id) {
        m_lId = id;
    }
}
