// Stand-in for the host.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    /**
     * The properties are dropped here, unlike Minecraft, whose Item keeps its settings from them.
     */
    public Item(Properties props) {}
    public InteractionResult useOn(UseOnContext ctx) { return InteractionResult.PASS; }

    public static class Properties {
    }
}
