// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics: paints the GUI with Java2D on an image and records the text it draws.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.imageio.ImageIO;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class GuiGraphics {
    private static final Map<ResourceLocation, Optional<BufferedImage>> TEXTURES = new HashMap<>();

    private final BufferedImage image;
    private final Graphics2D g;
    private final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    /** A canvas of the GUI size; it starts opaque black, the world behind the screen. */
    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        hints(g);
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, width, height);
        g.setComposite(AlphaComposite.SrcOver);
    }

    static void hints(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    }

    /** Each text drawn, in order, as the string drawn; an item drawn is "[item <registry id>]". */
    public List<String> drawnText() { return drawn; }

    /** Writes the canvas as a PNG. */
    public void save(Path png) {
        try {
            if (png.toAbsolutePath().getParent() != null) Files.createDirectories(png.toAbsolutePath().getParent());
            ImageIO.write(image, "png", png.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** pose */
    public PoseStack m_280168_() { return pose; }

    /** bufferSource */
    public MultiBufferSource.BufferSource m_280091_() { return bufferSource; }

    /** fill: the rectangle between the corners, in an ARGB colour. */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        if (x1 > x2) { int t = x1; x1 = x2; x2 = t; }
        if (y1 > y2) { int t = y1; y1 = y2; y2 = t; }
        transform();
        g.setColor(new Color(argb, true));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** renderOutline: a one-pixel frame. */
    public void m_280637_(int x, int y, int width, int height, int argb) {
        m_280509_(x, y, x + width, y + 1, argb);
        m_280509_(x, y + height - 1, x + width, y + height, argb);
        m_280509_(x, y + 1, x + 1, y + height - 1, argb);
        m_280509_(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    /** drawCenteredString: centred on x, with a shadow. */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92895_(text.getString()) / 2, y, color, true);
    }

    /** drawString: returns the x where the text ends (plus one with a shadow). */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        String s = text.getString();
        drawn.add(s);
        boolean bold = false;
        if (text instanceof MutableComponent m) {
            for (ChatFormatting f : m.style()) {
                if (f.m_126665_() != null) color = (color & 0xFF000000) | f.m_126665_();
                if (f == ChatFormatting.BOLD) bold = true;
            }
        }
        // As the game: a colour without alpha is opaque
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        transform();
        g.setFont(font.awtFont());
        if (shadow) {
            int shade = (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2);
            paint(s, x + 1, y + 1, shade, bold);
        }
        paint(s, x, y, color, bold);
        return x + font.m_92895_(s) + (shadow ? 1 : 0);
    }

    private void paint(String s, int x, int y, int argb, boolean bold) {
        g.setColor(new Color(argb, true));
        g.drawString(s, x, y + 7);
        if (bold) g.drawString(s, x + 1, y + 7);
    }

    /** blit: the region (u, v, width, height) of a texture of texWidth x texHeight, drawn at (x, y). */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        BufferedImage tex = texture(texture);
        if (tex == null) return;
        float sx = tex.getWidth() / (float) texWidth;
        float sy = tex.getHeight() / (float) texHeight;
        transform();
        g.drawImage(tex, x, y, x + width, y + height,
                Math.round(u * sx), Math.round(v * sy), Math.round((u + width) * sx), Math.round((v + height) * sy), null);
    }

    /** renderItem: an item draws nothing visible here; its id is recorded. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        drawn.add("[item " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + "]");
    }

    private static BufferedImage texture(ResourceLocation id) {
        return TEXTURES.computeIfAbsent(id, key -> {
            String name = "assets/" + key.m_135827_() + "/" + key.m_135815_();
            try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(name)) {
                return Optional.ofNullable(in == null ? null : ImageIO.read(in));
            } catch (IOException e) {
                return Optional.empty();
            }
        }).orElse(null);
    }

    // The pose's 2D part applies to everything drawn, as in the game
    private void transform() {
        Matrix4f m = pose.m_85850_().m_252922_();
        g.setTransform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
    }
}
