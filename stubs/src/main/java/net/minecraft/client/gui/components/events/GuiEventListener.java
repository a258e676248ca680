// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.events.GuiEventListener: something on a screen that takes input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    /** mouseClicked: true when the click was used. */
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; }

    /** keyPressed: true when the key was used. */
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }
}
