// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderType: a way of drawing vertices, here just its name.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderType extends RenderStateShard {
    private static final RenderType LIGHTNING = m_173215_("lightning", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS,
            256, false, true, CompositeState.m_110628_().m_173292_(f_173104_).m_110685_(f_110135_).m_110691_(false));

    protected RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
            boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
    }

    /** create */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // Format, mode, buffer size, flags and composite state are all dropped, so the type keeps
        // only its name; the game's create keeps them in a composite type.
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {}, () -> {});
    }

    /** lightning */
    public static RenderType m_110502_() { return LIGHTNING; }

    public static final class CompositeState {
        private final List<RenderStateShard> shards;

        private CompositeState(List<RenderStateShard> shards) {
            this.shards = shards;
        }

        /** builder */
        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); }

        @Override public String toString() { return shards.toString(); }

        public static final class CompositeStateBuilder {
            /**
             * Only the shards actually set are listed, and the outline flag is ignored; the game's
             * builder starts every slot at a default shard.
             */
            private final List<RenderStateShard> shards = new ArrayList<>();

            /** setShaderState */
            public CompositeStateBuilder m_173292_(ShaderStateShard shard) { shards.add(shard); return this; }

            /** setTransparencyState */
            public CompositeStateBuilder m_110685_(TransparencyStateShard shard) { shards.add(shard); return this; }

            /** setWriteMaskState */
            public CompositeStateBuilder m_110687_(WriteMaskStateShard shard) { shards.add(shard); return this; }

            /** setCullState */
            public CompositeStateBuilder m_110661_(CullStateShard shard) { shards.add(shard); return this; }

            /** createCompositeState */
            public CompositeState m_110691_(boolean outline) { return new CompositeState(List.copyOf(shards)); }
        }
    }
}
