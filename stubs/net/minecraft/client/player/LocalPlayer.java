// Stand-in for the host.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.*;

/**
 * Extends Entity directly, unlike the game's LocalPlayer, which is a full client player.
 */
public class LocalPlayer extends Entity {
    public LocalPlayer(ClientLevel level) { super(EntityType.PLAYER, level); }
}
