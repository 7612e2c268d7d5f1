// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.server;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** One overworld and its players; each tick handles what the clients sent, then the world. */
public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer(Map<String, CompoundTag> savedData, long gameTime) {
        overworld = new ServerLevel(this, new DimensionDataStorage(savedData), gameTime);
    }

    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return playerList; }

    public void tickServer() {
        for (ServerPlayer p : playerList.m_11314_()) p.f_8906_.tick();
        overworld.tick();
    }
}
