/*
 * Draws time-limited visual effects in the world on the client, once for each effect currently
 * listed by FxClient.active(). onRenderLevel turns each entry's start time and duration into a
 * progress fraction from 0 to 1 and dispatches on its numeric type to one render method. Those
 * methods combine shared primitives (bands, arcs, pillars, crossed beams, view-facing ribbons,
 * helix paths and a rotating circle pattern) and write everything into one consumer obtained for
 * ActiveFxRenderType.FX_ADDITIVE. All geometry is given in world coordinates and shifted by the
 * camera position through the pose stack. The class keeps no state, so progress is recomputed from
 * the wall clock every frame.
 */
package com.ralravo.treasures.active.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Subscribed on the client side for mod id ascendant_treasures, so the static handler receives
 * render events without an instance; the private constructor below keeps the class uninstantiable.
 */
@Mod.EventBusSubscriber(modid = "ascendant_treasures", value = Dist.CLIENT)
public final class ActiveFxRenderer {

    private ActiveFxRenderer() {
    }

    /**
     * After bounding t to 0..1 it returns 1-(1-t)^2, which rises fast and then slows: t=0.5 gives
     * 0.75 and t=1 gives 1. Every growing radius below uses it.
     */
    private static float easeOut(float t) {
        t = Mth.m_14036_(t, 0f, 1f);
        return 1f - (1f - t) * (1f - t);
    }

    private static float clamp01(float t) {
        return Mth.m_14036_(t, 0f, 1f);
    }

    /**
     * Converts yaw and pitch in degrees to a unit vector. Yaw 0 and pitch 0 give (0,0,1); yaw 90
     * gives (-1,0,0); a positive pitch makes the middle component negative, so pitch 90 gives
     * (0,-1,0). The length is 1 because cos²p·(sin²y+cos²y)+sin²p = 1.
     */
    private static Vec3 lookDir(float yawDeg, float pitchDeg) {
        double yaw = Math.toRadians(yawDeg);
        double pitch = Math.toRadians(pitchDeg);
        return new Vec3(
                -Math.sin(yaw) * Math.cos(pitch),
                -Math.sin(pitch),
                Math.cos(yaw) * Math.cos(pitch)
        );
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires for several stages, and this check keeps the drawing to a single stage
        // per frame, after translucent blocks.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }
        // Returning here skips fetching the buffer source and consumer when there is nothing to
        // draw.
        if (FxClient.active().isEmpty()) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        Vec3 cam = event.getCamera().m_90583_();
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer consumer = bufferSource.m_6299_(ActiveFxRenderType.FX_ADDITIVE);
        // One timestamp is shared by every effect drawn in this frame, so effects started together
        // stay in step.
        long now = System.currentTimeMillis();

        for (FxClient.Fx fx : FxClient.active()) {
            // Elapsed milliseconds over duration: an effect started 300 ms ago with a 1200 ms
            // duration has progress 0.25. clamp01 keeps finished effects at 1, where most fades
            // reach zero alpha.
            float progress = clamp01((float) (now - fx.startMs) / fx.durationMs);
            // Each effect pushes its own pose and pops it afterwards, so the camera translation
            // never stacks from one effect to the next.
            poseStack.m_85836_();
            // The effects are drawn at world coordinates, so the pose moves the world by the camera
            poseStack.m_252880_(
                    (float) -cam.f_82479_,
                    (float) -cam.f_82480_,
                    (float) -cam.f_82481_
            );
            // The matrix is read after the translation, so every vertex below can use world
            // coordinates and still land relative to the camera.
            Matrix4f matrix = poseStack.m_85850_().m_252922_();
            // Type codes 0 to 6 each select one effect; any other code draws nothing but still
            // pushes and pops the pose.
            switch (fx.type) {
                case 0  -> renderTower(consumer, matrix, fx, progress);
                case 1  -> renderIce(consumer, matrix, fx, progress, cam);
                case 2  -> renderFire(consumer, matrix, fx, progress, cam);
                case 3  -> renderTaai(consumer, matrix, fx, progress);
                case 4  -> renderQin(consumer, matrix, fx, progress, cam);
                case 5  -> renderRuler(consumer, matrix, fx, progress);
                case 6  -> renderScroll(consumer, matrix, fx, progress);
                default -> {}
            }
            poseStack.m_85849_();
        }

        bufferSource.m_109912_(RenderType.m_110502_());
    }

    /**
     * Despite the name, each segment's four corners share their x and z and differ only in y, so
     * the result is a short vertical band of height thickness standing on a circle. With 56
     * segments each step covers 2π/56 radians.
     */
    private static void flatRing(VertexConsumer consumer, Matrix4f matrix,
                                 double cx, double y, double cz, double radius, double thickness, int segments,
                                 float red, float green, float blue, float alpha) {
        // The growing radii start at 0 when progress is 0, and many fades end at 0, so this check
        // drops invisible or collapsed bands instead of writing empty faces.
        if (alpha <= 0.01f || radius <= 0.01f) {
            return;
        }
        for (int i = 0; i < segments; i++) {
            double a0 = 2 * Math.PI * i / segments;
            double a1 = 2 * Math.PI * (i + 1) / segments;
            float x0 = (float) (cx + Math.cos(a0) * radius);
            float z0 = (float) (cz + Math.sin(a0) * radius);
            float x1 = (float) (cx + Math.cos(a1) * radius);
            float z1 = (float) (cz + Math.sin(a1) * radius);
            consumer.m_252986_(matrix, x0, (float) (y - thickness / 2), z0).m_85950_(red, green, blue, alpha).m_5752_();
            consumer.m_252986_(matrix, x1, (float) (y - thickness / 2), z1).m_85950_(red, green, blue, alpha).m_5752_();
            consumer.m_252986_(matrix, x1, (float) (y + thickness / 2), z1).m_85950_(red, green, blue, alpha).m_5752_();
            consumer.m_252986_(matrix, x0, (float) (y + thickness / 2), z0).m_85950_(red, green, blue, alpha).m_5752_();
        }
    }

    // Angles are measured like yaw: 0 points towards +Z
    private static void flatArc(VertexConsumer consumer, Matrix4f matrix,
                                double cx, double y, double cz, double radius,
                                double a0, double a1, double thickness, int segments,
                                float red, float green, float blue, float alpha) {
        if (alpha <= 0.01f || radius <= 0.01f) {
            return;
        }
        // Splits the angle range a0..a1 into equal steps. Angle 0 lands at (cx, cz+radius) and π/2
        // at (cx-radius, cz), matching lookDir's yaw convention, so an arc centred on a yaw in
        // radians faces that look direction.
        for (int i = 0; i < segments; i++) {
            double t0 = a0 + (a1 - a0) * i / segments;
            double t1 = a0 + (a1 - a0) * (i + 1) / segments;
            float x0 = (float) (cx - Math.sin(t0) * radius);
            float z0 = (float) (cz + Math.cos(t0) * radius);
            float x1 = (float) (cx - Math.sin(t1) * radius);
            float z1 = (float) (cz + Math.cos(t1) * radius);
            consumer.m_252986_(matrix, x0, (float) (y - thickness / 2), z0).m_85950_(red, green, blue, alpha).m_5752_();
            consumer.m_252986_(matrix, x1, (float) (y - thickness / 2), z1).m_85950_(red, green, blue, alpha).m_5752_();
            consumer.m_252986_(matrix, x1, (float) (y + thickness / 2), z1).m_85950_(red, green, blue, alpha).m_5752_();
            consumer.m_252986_(matrix, x0, (float) (y + thickness / 2), z0).m_85950_(red, green, blue, alpha).m_5752_();
        }
    }

    /**
     * Builds an open square tube of four vertical faces around (cx, cz), with bottom and top
     * alphas giving a vertical fade. Skipped only when both alphas are near zero.
     */
    private static void pillar(VertexConsumer consumer, Matrix4f matrix,
                               double cx, double y, double cz, double height, double radius,
                               float angleOffset, float red, float green, float blue,
                               float alphaBottom, float alphaTop) {
        if (alphaBottom <= 0.01f && alphaTop <= 0.01f) {
            return;
        }
        // Corners sit at a and a+π/2 on a circle of the given radius, so each face is a chord and
        // the square's side is radius·√2. Turning angleOffset by π/2 maps the square onto itself.
        for (int i = 0; i < 4; i++) {
            double a = angleOffset + i * (Math.PI / 2);
            double x0 = cx + Math.cos(a) * radius;
            double z0 = cz + Math.sin(a) * radius;
            double x1 = cx + Math.cos(a + Math.PI / 2) * radius;
            double z1 = cz + Math.sin(a + Math.PI / 2) * radius;
            consumer.m_252986_(matrix, (float) x0, (float) y, (float) z0).m_85950_(red, green, blue, alphaBottom).m_5752_();
            consumer.m_252986_(matrix, (float) x1, (float) y, (float) z1).m_85950_(red, green, blue, alphaBottom).m_5752_();
            consumer.m_252986_(matrix, (float) x1, (float) (y + height), (float) z1).m_85950_(red, green, blue, alphaTop).m_5752_();
            consumer.m_252986_(matrix, (float) x0, (float) (y + height), (float) z0).m_85950_(red, green, blue, alphaTop).m_5752_();
        }
    }

    /**
     * Draws two crossing flat strips from origin to origin+direction·length, so the beam still
     * shows width when seen edge-on from one side.
     */
    private static void beamCross(VertexConsumer consumer, Matrix4f matrix,
                                  Vec3 origin, Vec3 direction, double length, double width,
                                  float red, float green, float blue, float alpha) {
        // The vector (-third, 0, first) built from the direction has a zero dot product with it,
        // so it is horizontal and perpendicular to the beam. For a straight up or down direction
        // both components are zero and this vector degenerates.
        Vec3 right = new Vec3(-direction.f_82481_, 0, direction.f_82479_).m_82541_().m_82490_(width);
        Vec3 up = new Vec3(0, width, 0);
        float sx = (float) origin.f_82479_, sy = (float) origin.f_82480_, sz = (float) origin.f_82481_;
        float ex = (float) (origin.f_82479_ + direction.f_82479_ * length);
        float ey = (float) (origin.f_82480_ + direction.f_82480_ * length);
        float ez = (float) (origin.f_82481_ + direction.f_82481_ * length);

        // The first strip is spread sideways by the horizontal vector and the second vertically by
        // a fixed up vector of the same width.
        quad(consumer, matrix,
                sx - right.f_82479_, sy - right.f_82480_, sz - right.f_82481_,
                sx + right.f_82479_, sy + right.f_82480_, sz + right.f_82481_,
                ex + right.f_82479_, ey + right.f_82480_, ez + right.f_82481_,
                ex - right.f_82479_, ey - right.f_82480_, ez - right.f_82481_,
                red, green, blue, alpha);
        quad(consumer, matrix,
                sx - up.f_82479_, sy - up.f_82480_, sz - up.f_82481_,
                sx + up.f_82479_, sy + up.f_82480_, sz + up.f_82481_,
                ex + up.f_82479_, ey + up.f_82480_, ez + up.f_82481_,
                ex - up.f_82479_, ey - up.f_82480_, ez - up.f_82481_,
                red, green, blue, alpha);
    }

    // Draws a strip along the path, each segment turned to face the given view point
    private static void ribbon(VertexConsumer consumer, Matrix4f matrix,
                               List<Vec3> path, double halfWidth,
                               float[] colorA, float[] colorB,
                               float alphaA, float alphaB, Vec3 cam) {
        // Each consecutive pair of points forms one segment, so a path of n points gives n-1
        // faces, and fewer than two points draw nothing.
        for (int i = 0; i + 1 < path.size(); i++) {
            Vec3 pa = path.get(i);
            Vec3 pb = path.get(i + 1);
            // t runs from 0 on the first segment to 1 on the last: with 41 points there are 40
            // segments and t = i/39. The max with 1 guards a two-point path, where size-2 would be
            // 0.
            float t = i / (float) Math.max(1, path.size() - 2);
            float red = colorA[0] + (colorB[0] - colorA[0]) * t;
            float green = colorA[1] + (colorB[1] - colorA[1]) * t;
            float blue = colorA[2] + (colorB[2] - colorA[2]) * t;
            float alpha = alphaA + (alphaB - alphaA) * t;

            // Crossing the segment with the vector from its midpoint to the view point gives a
            // side direction perpendicular to both, so the strip's width faces that point.
            Vec3 mid = pa.m_82549_(pb).m_82490_(0.5);
            Vec3 toCam = cam.m_82546_(mid);
            Vec3 side = pb.m_82546_(pa).m_82537_(toCam);
            // The cross product is near zero when a segment points straight at the view point or
            // has no length; such segments are skipped.
            if (side.m_82556_() < 1.0e-6) {
                continue;
            }
            Vec3 offset = side.m_82541_().m_82490_(halfWidth);
            consumer.m_252986_(matrix, (float) (pa.f_82479_ - offset.f_82479_), (float) (pa.f_82480_ - offset.f_82480_), (float) (pa.f_82481_ - offset.f_82481_)).m_85950_(red, green, blue, alpha).m_5752_();
            consumer.m_252986_(matrix, (float) (pa.f_82479_ + offset.f_82479_), (float) (pa.f_82480_ + offset.f_82480_), (float) (pa.f_82481_ + offset.f_82481_)).m_85950_(red, green, blue, alpha).m_5752_();
            consumer.m_252986_(matrix, (float) (pb.f_82479_ + offset.f_82479_), (float) (pb.f_82480_ + offset.f_82480_), (float) (pb.f_82481_ + offset.f_82481_)).m_85950_(red, green, blue, alpha).m_5752_();
            consumer.m_252986_(matrix, (float) (pb.f_82479_ - offset.f_82479_), (float) (pb.f_82480_ - offset.f_82480_), (float) (pb.f_82481_ - offset.f_82481_)).m_85950_(red, green, blue, alpha).m_5752_();
        }
    }

    /**
     * Writes one four-corner face with a single flat colour; the corners must be given in order
     * around the face.
     */
    private static void quad(VertexConsumer consumer, Matrix4f matrix,
                             double ax, double ay, double az,
                             double bx, double by, double bz,
                             double cx, double cy, double cz,
                             double dx, double dy, double dz,
                             float red, float green, float blue, float alpha) {
        consumer.m_252986_(matrix, (float) ax, (float) ay, (float) az).m_85950_(red, green, blue, alpha).m_5752_();
        consumer.m_252986_(matrix, (float) bx, (float) by, (float) bz).m_85950_(red, green, blue, alpha).m_5752_();
        consumer.m_252986_(matrix, (float) cx, (float) cy, (float) cz).m_85950_(red, green, blue, alpha).m_5752_();
        consumer.m_252986_(matrix, (float) dx, (float) dy, (float) dz).m_85950_(red, green, blue, alpha).m_5752_();
    }

    /**
     * Returns segments+1 points on a helix around the line origin + direction·len, with turns full
     * turns over the whole length; 40 segments over 2.5 turns gives 16 points per turn.
     */
    private static List<Vec3> helixPts(Vec3 origin, Vec3 direction, double length, double radius, double turns, int segments) {
        Vec3 right = new Vec3(-direction.f_82481_, 0, direction.f_82479_).m_82541_();
        // The second axis is crossed from direction and the horizontal side vector, so both offset
        // axes are perpendicular to the direction and the coil stays round for any non-vertical
        // direction.
        Vec3 ortho = direction.m_82537_(right).m_82541_();
        List<Vec3> pts = new ArrayList<>();
        for (int i = 0; i <= segments; i++) {
            double t = i / (double) segments;
            double len = length * t;
            double a = 2 * Math.PI * turns * t;
            Vec3 p = origin
                    .m_82549_(direction.m_82490_(len))
                    .m_82549_(right.m_82490_(Math.cos(a) * radius))
                    .m_82549_(ortho.m_82490_(Math.sin(a) * radius));
            pts.add(p);
        }
        return pts;
    }

    /**
     * Composes a ground pattern from two bands, six spokes and twelve ticks, spun by spin degrees.
     * At or below 0.02 alpha the whole pattern is skipped.
     */
    private static void magicCircle(VertexConsumer consumer, Matrix4f matrix,
                                    double cx, double y, double cz, double radius,
                                    float spin, float[] c1, float[] c2, float alpha) {
        if (alpha <= 0.02f) {
            return;
        }
        float yy = (float) y;
        // The outer band uses c2 and the inner one, at 0.55 of the radius and 0.02 higher, uses c1
        // at 85% alpha.
        flatRing(consumer, matrix, cx, yy, cz, radius, 0.07f, 56, c2[0], c2[1], c2[2], alpha);
        flatRing(consumer, matrix, cx, yy + 0.02f, cz, radius * 0.55, 0.05f, 40, c1[0], c1[1], c1[2], alpha * 0.85f);

        // six spokes
        for (int i = 0; i < 6; i++) {
            // Spokes lie flat at one height, run from 0.15 to 0.95 of the radius, are 0.1 wide
            // from the ±0.05 perpendicular offset, and blend from c2 at the hub to c1 at the tip.
            double a = Math.toRadians(spin) + i * (Math.PI / 3);
            double x0 = cx + Math.cos(a) * radius * 0.15;
            double z0 = cz + Math.sin(a) * radius * 0.15;
            double x1 = cx + Math.cos(a) * radius * 0.95;
            double z1 = cz + Math.sin(a) * radius * 0.95;
            double px = Math.cos(a + Math.PI / 2) * 0.05;
            double pz = Math.sin(a + Math.PI / 2) * 0.05;
            consumer.m_252986_(matrix, (float) (x0 - px), yy, (float) (z0 - pz)).m_85950_(c2[0], c2[1], c2[2], alpha).m_5752_();
            consumer.m_252986_(matrix, (float) (x0 + px), yy, (float) (z0 + pz)).m_85950_(c2[0], c2[1], c2[2], alpha).m_5752_();
            consumer.m_252986_(matrix, (float) (x1 + px), yy, (float) (z1 + pz)).m_85950_(c1[0], c1[1], c1[2], alpha).m_5752_();
            consumer.m_252986_(matrix, (float) (x1 - px), yy, (float) (z1 - pz)).m_85950_(c1[0], c1[1], c1[2], alpha).m_5752_();
        }

        // twelve outer ticks, counter-rotating
        for (int i = 0; i < 12; i++) {
            // Ticks rotate at -1.5 times the spin, so they turn the opposite way and faster; each
            // spans 0.92 to 1.02 of the radius, crossing the outer band.
            double a = Math.toRadians(-spin * 1.5f) + i * (Math.PI / 6);
            double x0 = cx + Math.cos(a) * radius * 0.92;
            double z0 = cz + Math.sin(a) * radius * 0.92;
            double x1 = cx + Math.cos(a) * radius * 1.02;
            double z1 = cz + Math.sin(a) * radius * 1.02;
            double px = Math.cos(a + Math.PI / 2) * 0.035;
            double pz = Math.sin(a + Math.PI / 2) * 0.035;
            consumer.m_252986_(matrix, (float) (x0 - px), yy, (float) (z0 - pz)).m_85950_(c1[0], c1[1], c1[2], alpha * 0.9f).m_5752_();
            consumer.m_252986_(matrix, (float) (x0 + px), yy, (float) (z0 + pz)).m_85950_(c1[0], c1[1], c1[2], alpha * 0.9f).m_5752_();
            consumer.m_252986_(matrix, (float) (x1 + px), yy, (float) (z1 + pz)).m_85950_(c2[0], c2[1], c2[2], alpha * 0.9f).m_5752_();
            consumer.m_252986_(matrix, (float) (x1 - px), yy, (float) (z1 - pz)).m_85950_(c2[0], c2[1], c2[2], alpha * 0.9f).m_5752_();
        }
    }

    private static void renderTower(VertexConsumer consumer, Matrix4f matrix, FxClient.Fx fx, float progress) {
        // Main alpha fades linearly from 0.9 at the start to 0 at the end.
        float alpha = (1f - progress) * 0.9f;
        double radius = 0.9 - progress * 0.25;
        magicCircle(consumer, matrix, fx.x, fx.y + 0.06, fx.z, 4.5, progress * 90f,
                new float[]{1.0f, 0.9f, 0.5f}, new float[]{1.0f, 0.84f, 0.35f},
                Math.min(1f, progress / 0.15f) * (1f - clamp01((progress - 0.7f) / 0.3f)) * 0.9f);
        // A 5-high pillar whose radius shrinks from 0.9 to 0.65 while it makes a quarter turn; its
        // top alpha is 12% of the bottom, so it fades upward.
        pillar(consumer, matrix, fx.x, fx.y, fx.z, 5.0, radius, progress * (float) (Math.PI / 2),
                1.0f, 0.9f, 0.55f, alpha, alpha * 0.12f);
        // The gold band reaches its full 8-block radius at progress 0.65; at 0.325 the eased value
        // is 0.75, giving 6.0.
        float radius2 = 8.0f * easeOut(progress / 0.65f);
        flatRing(consumer, matrix, fx.x, fx.y + 0.15, fx.z, radius2, 0.22, 56, 1.0f, 0.86f, 0.4f, (1f - progress) * 1.0f);
        // A second white band starts at progress 0.15, runs over the rest, and fades as it grows.
        float discT = clamp01((progress - 0.15f) / 0.85f);
        if (discT > 0f) {
            flatRing(consumer, matrix, fx.x, fx.y + 0.3, fx.z, 8.0f * easeOut(discT), 0.10, 48, 1.0f, 1.0f, 1.0f, (1f - discT) * 0.65f);
        }
    }

    private static void renderIce(VertexConsumer consumer, Matrix4f matrix, FxClient.Fx fx, float progress, Vec3 cam) {
        Vec3 dir = lookDir(fx.yaw, fx.pitch);
        // The beam starts 1.62 above the effect position, and its direction comes from the stored
        // yaw and pitch.
        Vec3 origin = new Vec3(fx.x, fx.y + 1.62, fx.z);
        double beamLength = 10.0;
        float beamProgress = easeOut(clamp01(progress / 0.8f));
        float alpha = (1f - progress) * 0.9f;

        magicCircle(consumer, matrix, fx.x, fx.y + 0.06, fx.z, 3.6, -progress * 80f,
                new float[]{0.6f, 0.85f, 1.0f}, new float[]{0.4f, 0.7f, 1.0f},
                Math.min(1f, progress / 0.15f) * (1f - clamp01((progress - 0.7f) / 0.3f)) * 0.9f);
        // The crossed beam is always 10 long; its width shrinks from 0.9 to 0.15 as progress goes
        // from 0 to 1.
        beamCross(consumer, matrix, origin, dir, beamLength, 0.75 * (1f - progress) + 0.15,
                0.6f, 0.85f, 1.0f, alpha);

        // The coil reaches the full beam length at progress 0.8 and shades from pale blue to
        // white, ending at 60% of the main alpha.
        List<Vec3> path = helixPts(origin, dir, beamLength * beamProgress, 0.55, 2.5, 40);
        ribbon(consumer, matrix, path, 0.14, new float[]{0.55f, 0.8f, 1.0f}, new float[]{1.0f, 1.0f, 1.0f}, alpha, alpha * 0.6f, cam);
    }

    private static void renderFire(VertexConsumer consumer, Matrix4f matrix, FxClient.Fx fx, float progress, Vec3 cam) {
        Vec3 dir = lookDir(fx.yaw, fx.pitch);
        Vec3 origin = new Vec3(fx.x, fx.y + 1.62, fx.z);
        // The fire coil grows to 5 blocks by progress 0.85, with no straight beam under it.
        double beamLength = 5.0 * easeOut(clamp01(progress / 0.85f));
        float alpha = (1f - progress) * 0.95f;

        magicCircle(consumer, matrix, fx.x, fx.y + 0.06, fx.z, 3.8, progress * 100f,
                new float[]{1.0f, 0.6f, 0.2f}, new float[]{0.9f, 0.3f, 0.1f},
                Math.min(1f, progress / 0.15f) * (1f - clamp01((progress - 0.7f) / 0.3f)) * 0.9f);

        List<Vec3> path = helixPts(origin, dir, beamLength, 0.75, 3.0, 44);
        ribbon(consumer, matrix, path, 0.30, new float[]{1.0f, 0.55f, 0.10f}, new float[]{0.40f, 0.80f, 1.00f}, alpha, alpha * 0.8f, cam);

        // A band 4.5 blocks along the look direction widens to 1.6 by progress 0.6, where its
        // alpha reaches 0 and flatRing skips it. It stays horizontal whatever the pitch.
        float foreT = clamp01(progress / 0.6f);
        float foreR = 1.6f * easeOut(foreT);
        flatRing(consumer, matrix, origin.f_82479_ + dir.f_82479_ * 4.5, origin.f_82480_ + dir.f_82480_ * 4.5, origin.f_82481_ + dir.f_82481_ * 4.5,
                foreR, 0.25, 32, 1.0f, 0.5f, 0.15f, (1f - foreT) * 0.8f);
    }

    private static void renderTaai(VertexConsumer consumer, Matrix4f matrix, FxClient.Fx fx, float progress) {
        float alpha = (1f - progress) * 0.95f;
        // Arcs are centred on the stored yaw in radians, following flatArc's angle convention.
        float baseAngle = (float) Math.toRadians(fx.yaw);
        for (int ring = 0; ring < 3; ring++) {
            // Three arcs start 0.12 apart in progress and each grows over 0.3: arc 0 runs 0 to 0.3
            // and arc 2 runs 0.24 to 0.54.
            float t = clamp01((progress - ring * 0.12f) / 0.3f);
            if (t <= 0f) {
                continue;
            }
            // Full radii are 2.5, 4.5 and 6.5; each arc spans ±0.55 rad around the yaw and sits
            // 0.2 higher than the one before.
            float r = 2.5f + ring * 2.0f;
            r *= easeOut(t);
            flatArc(consumer, matrix, fx.x, fx.y + 1.0 + ring * 0.2f, fx.z, r,
                    baseAngle - 0.55f, baseAngle + 0.55f, 0.16, 20,
                    1.0f, 0.84f, 0.35f, alpha * (1f - t * 0.4f));
        }
        float growth = easeOut(clamp01(progress / 0.7f));
        flatRing(consumer, matrix, fx.x, fx.y + 0.12, fx.z, 6.0f * growth, 0.12, 40, 1.0f, 0.84f, 0.35f, (1f - progress) * 0.6f);
    }

    private static void renderQin(VertexConsumer consumer, Matrix4f matrix, FxClient.Fx fx, float progress, Vec3 cam) {
        Vec3 center = new Vec3(fx.x, fx.y + 1.2, fx.z);
        magicCircle(consumer, matrix, fx.x, fx.y + 0.06, fx.z, 5.5, progress * 70f,
                new float[]{0.4f, 0.95f, 0.95f}, new float[]{0.7f, 0.4f, 1.0f},
                Math.min(1f, progress / 0.15f) * (1f - clamp01((progress - 0.7f) / 0.3f)) * 0.9f);
        float growth = easeOut(clamp01(progress / 0.85f));
        int segments = 42;
        // Built from the yaw-only look direction, this side vector is horizontal and at right
        // angles to the facing direction.
        Vec3 side = new Vec3(-lookDir(fx.yaw, 0).f_82481_, 0, lookDir(fx.yaw, 0).f_82479_).m_82541_();

        // two mirrored strands spiralling outwards
        for (int strand = 0; strand < 2; strand++) {
            float[] cA = strand == 0 ? new float[]{0.30f, 0.90f, 0.90f} : new float[]{1.0f, 1.0f, 1.0f};
            float[] cB = strand == 0 ? new float[]{1.0f, 1.0f, 1.0f} : new float[]{0.30f, 0.90f, 0.90f};
            List<Vec3> path = new ArrayList<>();
            for (int i = 0; i <= segments; i++) {
                // Scaling t by growth shortens the drawn part of the curve early on, so the
                // strands extend outward over the first 85% of progress.
                double t = i / (double) segments * growth;
                double a = t * Math.PI * 2.0 * 1.5 * (strand == 0 ? 1 : -1);
                // Both a and r flip sign for the second strand; since cos(-a)·(-r) = -cos(a)·r,
                // that strand mirrors the first across the centre along the side vector. Its sine
                // term flips back to sin(a), so both share the same 0.5 vertical wave.
                double r = (1.0 + t * 6.0) * (strand == 0 ? 1 : -1);
                Vec3 p = center
                        .m_82549_(side.m_82490_(Math.cos(a) * r))
                        .m_82520_(0, Math.sin(a * (strand == 0 ? 1 : -1)) * 0.5, 0);
                path.add(p);
            }
            // Start alpha fades from 0.95 toward 0.1 while the far end stays at 0.25, so the
            // strand tails never vanish before the effect ends.
            ribbon(consumer, matrix, path, 0.15, cA, cB, (1f - progress) * 0.85f + 0.1f, 0.25f, cam);
        }
        // A violet band bursts outward only during the final 20% of progress.
        float discT = clamp01((progress - 0.8f) / 0.2f);
        if (discT > 0f) {
            flatRing(consumer, matrix, fx.x, fx.y + 1.0, fx.z, 7.0f * easeOut(discT), 0.14, 44, 0.7f, 0.4f, 1.0f, (1f - discT) * 0.7f);
        }
    }

    private static void renderRuler(VertexConsumer consumer, Matrix4f matrix, FxClient.Fx fx, float progress) {
        Vec3 dir = lookDir(fx.yaw, fx.pitch);
        Vec3 origin = new Vec3(fx.x, fx.y + 1.62, fx.z);
        float alpha = (1f - progress) * 0.95f;

        magicCircle(consumer, matrix, fx.x, fx.y + 0.06, fx.z, 4.5, -progress * 85f,
                new float[]{1.0f, 0.9f, 0.55f}, new float[]{1.0f, 0.8f, 0.30f},
                Math.min(1f, progress / 0.15f) * (1f - clamp01((progress - 0.7f) / 0.3f)) * 0.9f);

        double len = 8.0;
        List<Vec3> line = new ArrayList<>();
        // Seventeen points 0.5 apart cover the 8-block line, lifted 0.2 above the line through
        // origin.
        for (int i = 0; i <= 16; i++) {
            Vec3 p = origin.m_82549_(dir.m_82490_(len * i / 16.0)).m_82520_(0, 0.2, 0);
            line.add(p);
        }
        // The view point is origin, which lies 0.2 below the line, so each segment's cross product
        // is the direction crossed with a vertical offset. The strip therefore lies sideways to
        // the beam unless the direction is vertical.
        ribbon(consumer, matrix, line, 0.16, new float[]{1.0f, 0.84f, 0.35f}, new float[]{1.0f, 1.0f, 1.0f}, alpha, alpha * 0.5f, origin);

        Vec3 endPoint = origin.m_82549_(dir.m_82490_(len));
        // The end band pulses twice over the effect while fading: at progress 0.125 the sine is 1,
        // giving 0.875; at 0.375 it is -1, giving 0.
        float pulse = (1f - progress) * (0.5f + 0.5f * (float) Math.sin(progress * Math.PI * 4.0));
        flatRing(consumer, matrix, endPoint.f_82479_, endPoint.f_82480_ + 1.0, endPoint.f_82481_,
                1.6, 0.12, 28, 1.0f, 0.84f, 0.35f, pulse);

        // After 30% of progress a second line runs back from the end point toward the origin, 0.85
        // up, with its colours reversed.
        if (progress > 0.3f) {
            List<Vec3> hook = new ArrayList<>();
            for (int i = 0; i <= 16; i++) {
                Vec3 p = endPoint.m_82546_(dir.m_82490_(len * i / 16.0)).m_82520_(0, 0.85, 0);
                hook.add(p);
            }
            ribbon(consumer, matrix, hook, 0.14, new float[]{1.0f, 1.0f, 1.0f}, new float[]{1.0f, 0.84f, 0.35f}, (1f - progress) * 0.6f, 0.2f, origin);
        }
    }

    private static void renderScroll(VertexConsumer consumer, Matrix4f matrix, FxClient.Fx fx, float progress) {
        float alpha = (1f - progress) * 1.0f;
        // The three strands finish unfurling by progress 0.45.
        float unfurl = clamp01(progress / 0.45f);
        magicCircle(consumer, matrix, fx.x, fx.y + 0.06, fx.z, 6.5, progress * 60f,
                new float[]{0.8f, 0.5f, 1.0f}, new float[]{0.5f, 0.3f, 0.9f},
                Math.min(1f, progress / 0.15f) * (1f - clamp01((progress - 0.65f) / 0.35f)) * 0.95f);

        int strands = 3;
        int segments = 34;
        for (int s = 0; s < strands; s++) {
            List<Vec3> path = new ArrayList<>();
            for (int i = 0; i <= segments; i++) {
                // As with the mirrored strands above, scaling by unfurl draws only the outer part
                // of each spiral at first. Radius shrinks from 8.6 to 0.6 over 2.5 turns while
                // rising 1.2, and each strand is offset by a third of a turn.
                double t = i / (double) segments * unfurl;
                double r = 8.0 * (1.0 - t) + 0.6;
                double a = Math.PI * 2 * 2.5 * t + s * Math.PI * 2.0 / strands;
                path.add(new Vec3(fx.x + Math.cos(a) * r, fx.y + 0.8 + t * 1.2, fx.z + Math.sin(a) * r));
            }
            // Strands 0 and 2 share one colour order and strand 1 uses the reverse; each segment
            // faces the point 1.2 above the centre.
            float[] cA = s % 2 == 0 ? new float[]{0.7f, 0.4f, 1.0f} : new float[]{1.0f, 1.0f, 1.0f};
            float[] cB = s % 2 == 0 ? new float[]{1.0f, 1.0f, 1.0f} : new float[]{0.7f, 0.4f, 1.0f};
            ribbon(consumer, matrix, path, 0.16, cA, cB, alpha, alpha * 0.4f, new Vec3(fx.x, fx.y + 1.2, fx.z));
        }
        // From progress 0.35 to 0.65 two bands sweep out to 8 and 6.8 blocks, fading as they grow.
        float wave = clamp01((progress - 0.35f) / 0.30f);
        if (wave > 0f) {
            float r = 8.0f * easeOut(wave);
            flatRing(consumer, matrix, fx.x, fx.y + 1.2, fx.z, r, 0.25, 56, 1.0f, 1.0f, 1.0f, (1f - wave) * 0.95f);
            flatRing(consumer, matrix, fx.x, fx.y + 1.2, fx.z, r * 0.85, 0.18, 48, 0.7f, 0.4f, 1.0f, (1f - wave) * 0.7f);
        }
    }
}
