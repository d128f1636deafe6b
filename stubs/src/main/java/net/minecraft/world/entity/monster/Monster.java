// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Holds only these six attributes; Minecraft's builder also carries the other mob and
 * living-entity attributes.
 */
public class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_33035_() {
        return new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22281_, 2).m_22268_(Attributes.f_22277_, 16)
                .m_22268_(Attributes.f_22278_, 0).m_22268_(Attributes.f_22284_, 0);
    }

    @Override protected boolean m_8028_() { return true; }
}
