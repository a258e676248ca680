// Stand-in for Curios's top.theillusivec4.curios.api.SlotContext: which slot (type, index) of which entity a stack is in.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity, int index, boolean cosmetic, boolean visible) {

    /** The slot type id, e.g. "ancient_relic" (older accessor kept by Curios). */
    public String getIdentifier() { return identifier; }
}
