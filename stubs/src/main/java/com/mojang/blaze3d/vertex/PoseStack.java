// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack: a stack of transformation matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose(new Matrix4f()));
    }

    /** pushPose */
    public void m_85836_() { stack.push(new Pose(new Matrix4f(stack.peek().pose))); }

    /** popPose */
    public void m_85849_() { stack.pop(); }

    /** translate */
    public void m_252880_(float x, float y, float z) { stack.peek().pose.translate(x, y, z); }

    /** scale */
    public void m_85841_(float x, float y, float z) { stack.peek().pose.scale(x, y, z); }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) { stack.peek().pose.rotate(rotation); }

    /** last */
    public Pose m_85850_() { return stack.peek(); }

    /**
     * Holds only the pose matrix; the game's Pose also carries a normal matrix, which scale and
     * rotations update.
     */
    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        /** pose */
        public Matrix4f m_252922_() { return pose; }
    }
}
