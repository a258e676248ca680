// Stand-in for Forge's net.minecraftforge.client.settings.KeyConflictContext: IN_GAME keys act only with no screen open.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;

    @Override
    public boolean isActive() {
        return switch (this) {
            case UNIVERSAL -> true;
            case GUI -> Minecraft.m_91087_().f_91080_ != null;
            case IN_GAME -> Minecraft.m_91087_().f_91080_ == null;
        };
    }
}
