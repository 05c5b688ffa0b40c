// Stand-in for the host.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}
    public enum Type { COMMON, CLIENT }
}
