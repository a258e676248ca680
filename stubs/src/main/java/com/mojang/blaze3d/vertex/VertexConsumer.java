// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer: receives the vertices of what is drawn.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex: a position, transformed by the matrix. */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    /** color */
    VertexConsumer m_85950_(float red, float green, float blue, float alpha);

    /** endVertex */
    void m_5752_();
}
