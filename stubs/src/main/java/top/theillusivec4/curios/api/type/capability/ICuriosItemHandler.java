// Stand-in for Curios's top.theillusivec4.curios.api.type.capability.ICuriosItemHandler: an entity's Curios inventory.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;
import java.util.Optional;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {

    /** Every slot type of the entity, by slot id. */
    Map<String, ICurioStacksHandler> getCurios();

    /** The slots of one type, if the entity has it. */
    Optional<ICurioStacksHandler> getStacksHandler(String identifier);
}
