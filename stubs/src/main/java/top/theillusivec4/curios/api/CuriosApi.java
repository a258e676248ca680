// Stand-in for Curios's top.theillusivec4.curios.api.CuriosApi: the entry point to an entity's Curios inventory.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import standin.CuriosSlots;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private CuriosApi() {}

    /** The entity's Curios inventory; empty when its entity type has no slots. */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        ICuriosItemHandler handler = CuriosSlots.inventory(entity);
        return handler == null ? LazyOptional.empty() : LazyOptional.of(() -> handler);
    }
}
