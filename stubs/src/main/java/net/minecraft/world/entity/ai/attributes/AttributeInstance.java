// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double base;

    public AttributeInstance(double base) { this.base = base; }

    public void m_22100_(double v) { base = v; }

    public double getValue() { return base; }
}
