// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Base attribute values of an entity type. */
public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    /**
     * Gives plain base values with no modifiers, while Minecraft builds an AttributeMap from the
     * supplier.
     */
    public Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> m = new HashMap<>();
        values.forEach((a, v) -> m.put(a, new AttributeInstance(v)));
        return m;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder m_22268_(Attribute a, double v) { values.put(a, v); return this; }

        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
