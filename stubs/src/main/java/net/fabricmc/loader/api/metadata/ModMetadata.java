// Stand-in for Fabric Loader's mod metadata.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public record ModMetadata(Version getVersion) {
}
