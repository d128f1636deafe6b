// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/** A baked part: its cubes (x, y, z, w, h, d, u, v), its pose and its children. */
public class ModelPart {
    public float x, y, z, f_104203_, yRot, f_104205_;
    public final List<float[]> cubes;
    public final Map<String, ModelPart> children;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public ModelPart getChild(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }

    public void m_104315_(ModelPart o) {
        x = o.x; y = o.y; z = o.z;
        f_104203_ = o.f_104203_; yRot = o.yRot; f_104205_ = o.f_104205_;
    }
}
