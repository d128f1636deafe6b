// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.Tags;

public class Blocks {
    public static final Block AIR = new Block("air").strength(0).shape(VoxelShape.EMPTY);
    public static final Block STONE = new Block("stone");
    public static final Block GRASS_BLOCK = new Block("grass_block").strength(0.6F);
    public static final Block GLASS = new Block("glass").strength(0.3F).tag(Tags.Blocks.GLASS);
    public static final Block WATER = new Block("water").strength(100).fluid();
    public static final Block OAK_DOOR = new DoorBlock("oak_door");
    public static final Block CAMPFIRE = new CampfireBlock("campfire");
    /**
     * A full cube here; Minecraft's chest is slightly smaller.
     */
    public static final Block CHEST = new ChestBlock("chest").strength(2.5F);
    public static final Block f_50081_ = new Block("torch").strength(0).shape(VoxelShape.EMPTY).light(14);
    public static final Block f_50082_ = new Block("wall_torch").strength(0).shape(VoxelShape.EMPTY).light(14);
    public static final Block f_50139_ = new Block("soul_torch").strength(0).shape(VoxelShape.EMPTY).light(10);
    public static final Block f_50140_ = new Block("soul_wall_torch").strength(0).shape(VoxelShape.EMPTY).light(10);
    /**
     * One box here; Minecraft's lantern shape narrows at the top and differs when hanging.
     */
    public static final Block f_50681_ = new Block("lantern").strength(3.5F).light(15)
            .shape(new VoxelShape(new AABB(0.3125, 0, 0.3125, 0.6875, 0.5625, 0.6875)));
    public static final Block f_50682_ = new Block("soul_lantern").strength(3.5F).light(10)
            .shape(new VoxelShape(new AABB(0.3125, 0, 0.3125, 0.6875, 0.5625, 0.6875)));
}
