package com.ralravo.treasures.active.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderType;

/** Render type for the relic activation effects. */
public final class ActiveFxRenderType extends RenderType {

    /**
     * Built once when the class loads and shared by every effect draw. The name must not clash
     * with another render type.
     */
    public static final RenderType FX_ADDITIVE =
        RenderType.m_173215_(
            "ascendant_fx_additive",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.QUADS,
            512,
            false,
            true,
            RenderType.CompositeState.m_110628_()
                .m_173292_(RenderType.f_173104_)
                .m_110685_(RenderType.f_110135_)
                .m_110687_(RenderType.f_110115_)
                .m_110661_(RenderType.f_110110_)
                .m_110691_(false));

    private ActiveFxRenderType() {
        // Never instantiated; the subclass only exists to reach the protected render state shards.
        super(null, null, null, 0, false, false, () -> {}, () -> {});
    }
}
