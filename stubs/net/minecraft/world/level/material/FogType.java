// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.level.material;

public enum FogType { LAVA, WATER, POWDER_SNOW, NONE }
