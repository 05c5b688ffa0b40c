// Stand-in for the host.
package net.minecraft.world.level.levelgen.feature.treedecorators;

/**
 * Holds no codec, unlike Minecraft's type.
 */
public final class TreeDecoratorType<P extends TreeDecorator> {
    public static final TreeDecoratorType<TreeDecorator> TRUNK_VINE = new TreeDecoratorType<>();
}
