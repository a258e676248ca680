// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.texture.OverlayTexture: the hurt/white overlay coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: u 0, v 10 packed as the game packs them. */
    public static final int f_118083_ = 10 << 16;
}
