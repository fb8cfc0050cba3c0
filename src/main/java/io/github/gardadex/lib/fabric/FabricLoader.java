/*
 * Answers the library's loader queries on Fabric by asking Fabric's loader singleton, fetched anew
 * on every call, for directories, environment side and mod versions.
 */
package io.github.gardadex.lib.fabric;

import io.github.gardadex.lib.Loader;

import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.api.EnvType;

/**
 * Fabric flavor of {@link Loader}: delegates straight to {@code FabricLoader}.
 */
public final class FabricLoader implements Loader {

    private static net.fabricmc.loader.api.FabricLoader fabric() {
        return net.fabricmc.loader.api.FabricLoader.getInstance();
    }

    @Override
    public String name() {
        return "fabric";
    }

    @Override
    public Path configDir() {
        return fabric().getConfigDir();
    }

    @Override
    public Path gameDir() {
        return fabric().getGameDir();
    }

    @Override
    public boolean isClient() {
        // Only the CLIENT environment counts, so a dedicated server gives false.
        return fabric().getEnvironmentType() == EnvType.CLIENT;
    }

    @Override
    public Optional<String> modVersion(String modId) {
        // Empty when no mod with this id is loaded; otherwise the version's readable form from its
        // metadata.
        return fabric().getModContainer(modId).map(c -> c.getMetadata().getVersion().getFriendlyString());
    }
}
