// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.MultiBufferSource: hands out a vertex buffer per render type.
package net.minecraft.client.renderer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** The game's immediate buffer source; here its buffers count the vertices they receive. */
    class BufferSource implements MultiBufferSource {
        private int vertices;
        private final Vector3f sum = new Vector3f();

        private final VertexConsumer counter = new VertexConsumer() {
            @Override public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
                sum.add(matrix.transformPosition(x, y, z, new Vector3f()));
                return this;
            }

            @Override public VertexConsumer m_85950_(float red, float green, float blue, float alpha) { return this; }

            @Override public void m_5752_() { vertices++; }
        };

        public BufferSource() {}

        /** getBuffer */
        @Override
        public VertexConsumer m_6299_(RenderType type) { return counter; }

        /** endBatch: the vertices of that type are drawn (nothing visible here). */
        public void m_109912_(RenderType type) {}

        /** Vertices received since the last resetVertexCount(). */
        public int vertexCount() { return vertices; }

        /** Where those vertices lie on average, after their matrices: relative to the camera for the level's effects. */
        public Vector3f meanVertex() { return new Vector3f(sum).div(Math.max(1, vertices)); }

        public void resetVertexCount() {
            vertices = 0;
            sum.zero();
        }
    }
}
