// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries: the registries, holding the vanilla entries the mod names.
package net.minecraftforge.registries;

import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public class ForgeRegistries {
    public static class Keys {
        public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                ResourceKey.m_135788_(new ResourceLocation("forge", "global_loot_modifier_serializers"));
    }

    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.f_256913_);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>(Registries.f_256798_);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(Registries.f_256939_);
    public static final IForgeRegistry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = new ForgeRegistry<>(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.f_279569_);

    /** Every registry, in the order RegisterEvent is fired for them (items before creative tabs). */
    public static final List<IForgeRegistry<?>> ALL = List.of(ITEMS, MENU_TYPES, ENTITY_TYPES, GLOBAL_LOOT_MODIFIER_SERIALIZERS, CREATIVE_MODE_TABS);

    static {
        // Only these ten vanilla entries are filled in by this stub, none for menu types or
        // creative tabs, whereas Forge's registries hold every vanilla entry.
        ITEMS.register(new ResourceLocation("air"), Items.f_41852_);
        ITEMS.register(new ResourceLocation("firework_rocket"), Items.f_42688_);
        ENTITY_TYPES.register(new ResourceLocation("lightning_bolt"), EntityType.f_20465_);
        ENTITY_TYPES.register(new ResourceLocation("zombie"), EntityType.f_20501_);
        ENTITY_TYPES.register(new ResourceLocation("ender_dragon"), EntityType.f_20565_);
        ENTITY_TYPES.register(new ResourceLocation("wither"), EntityType.f_20496_);
        ENTITY_TYPES.register(new ResourceLocation("warden"), EntityType.f_217015_);
        ENTITY_TYPES.register(new ResourceLocation("player"), EntityType.f_20532_);
        ENTITY_TYPES.register(new ResourceLocation("item"), EntityType.f_20461_);
        ENTITY_TYPES.register(new ResourceLocation("firework_rocket"), EntityType.f_20451_);
    }
}
