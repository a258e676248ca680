// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.ItemRenderer: draws item models (nothing visible here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public ItemRenderer() {}

    /** renderStatic: draws nothing. */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
            MultiBufferSource buffers, Level level, int seed) {}
}
