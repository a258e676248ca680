// Stand-in for Minecraft 1.20.1's net.minecraft.client.Minecraft: the client of the integrated game (screen, player, level, ticks, frames).
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import standin.Seen;

public class Minecraft {
    public static final int GUI_WIDTH = 640, GUI_HEIGHT = 360;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font f_91062_ = new Font(); // font
    public Screen f_91080_; // screen
    public LocalPlayer f_91074_; // player
    public ClientLevel f_91073_; // level
    public MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(); // gameMode
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final Camera camera = new Camera();

    /** getInstance */
    public static Minecraft m_91087_() { return INSTANCE; }

    /** setScreen: the old screen is removed, the new one initialised at the GUI size */
    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        if (old != null) old.m_7861_();
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
            Seen.events.add("screen opened: " + screen.getClass().getSimpleName() + " \"" + screen.m_96636_().getString() + "\"");
        } else if (old != null) {
            Seen.events.add("screen closed: " + old.getClass().getSimpleName());
        }
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() { return itemRenderer; }

    /** renderBuffers */
    public RenderBuffers m_91269_() { return renderBuffers; }

    /** getFrameTime */
    public float m_91296_() { return 0.0F; }

    /** One client tick: the tick events around the open screen's tick. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91074_ != null) f_91074_.sync();
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: the level's render stage at the camera, then the open screen. Returns the effect vertices drawn. */
    public int renderFrame(GuiGraphics gui) {
        renderBuffers.m_110104_().resetVertexCount();
        if (f_91074_ != null) camera.setPosition(f_91074_.m_146892_());
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), camera));
        int vertices = renderBuffers.m_110104_().vertexCount();
        if (f_91080_ != null) f_91080_.m_88315_(gui, -1, -1, m_91296_());
        return vertices;
    }
}
