// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderStateShard: a named piece of render state.
package net.minecraft.client.renderer;

public abstract class RenderStateShard {
    /** RENDERTYPE_LIGHTNING_SHADER */
    protected static final ShaderStateShard f_173104_ = new ShaderStateShard("rendertype_lightning_shader");
    /** LIGHTNING_TRANSPARENCY */
    protected static final TransparencyStateShard f_110135_ = new TransparencyStateShard("lightning_transparency");
    /** COLOR_WRITE */
    protected static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard("color_write");
    /** NO_CULL */
    protected static final CullStateShard f_110110_ = new CullStateShard("no_cull");

    protected final String name;

    /**
     * The setup and clear actions are dropped, so no render state is ever applied; the game's
     * shard keeps both and runs them around each draw.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
    }

    @Override public String toString() { return name; }

    protected static class ShaderStateShard extends RenderStateShard {
        ShaderStateShard(String name) { super(name, () -> {}, () -> {}); }
    }

    protected static class TransparencyStateShard extends RenderStateShard {
        TransparencyStateShard(String name) { super(name, () -> {}, () -> {}); }
    }

    protected static class WriteMaskStateShard extends RenderStateShard {
        WriteMaskStateShard(String name) { super(name, () -> {}, () -> {}); }
    }

    protected static class CullStateShard extends RenderStateShard {
        CullStateShard(String name) { super(name, () -> {}, () -> {}); }
    }
}
