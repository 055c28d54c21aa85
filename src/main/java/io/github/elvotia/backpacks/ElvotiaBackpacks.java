/*
 * Holds the mod's shared namespace, used to build identifiers such as the creative tab id, and its
 * logger; the class cannot be instantiated.
 */
package io.github.elvotia.backpacks;

import net.modificationstation.stationapi.api.util.Namespace;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ElvotiaBackpacks {
    public static final Namespace NAMESPACE = Namespace.of("elvotia_backpacks");
    public static final Logger LOGGER = LogManager.getLogger("Tam's Backpacks");

    private ElvotiaBackpacks() {
    }
}
