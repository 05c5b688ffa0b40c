// Stand-in for the host.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;

/**
 * Minecraft's UseOnContext also carries the player, hand and hit result.
 */
public record UseOnContext(Level level, BlockPos clickedPos, Direction clickedFace) {
    public Level getLevel() { return level; }
    public BlockPos getClickedPos() { return clickedPos; }
    public Direction getClickedFace() { return clickedFace; }
}
