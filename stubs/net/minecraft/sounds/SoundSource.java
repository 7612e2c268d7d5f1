// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.sounds;

public enum SoundSource { MASTER, WEATHER, HOSTILE, NEUTRAL, PLAYERS }
