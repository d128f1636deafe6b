// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> TABS = ResourceKey.m_135785_(null, new ResourceLocation("minecraft", "creative_mode_tab"));
    private static ResourceKey<CreativeModeTab> tab(String name) { return ResourceKey.m_135785_(TABS, new ResourceLocation("minecraft", name)); }

    public static final ResourceKey<CreativeModeTab> f_256731_ = tab("spawn_eggs");
    /**
     * Lists just five tabs; Minecraft also has others, such as redstone, food and ingredients
     * tabs.
     */
    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(tab("building_blocks"), tab("natural_blocks"),
            tab("tools_and_utilities"), tab("combat"), f_256731_);
}
