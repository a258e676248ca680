// Stand-in for Curios's top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler: the slots of one slot type.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {

    /** The stacks worn in these slots. */
    IDynamicStackHandler getStacks();

    /** How many slots of this type the entity has. */
    int getSlots();
}
