// Stand-in for Minecraft's Minecraft
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public HitResult hitResult;
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
