/*
 * Logs one line when the mod init event fires.
 */
package io.github.elvotia.backpacks.event;

import io.github.elvotia.backpacks.ElvotiaBackpacks;

import java.lang.invoke.MethodHandles;

import net.mine_diver.unsafeevents.listener.EventListener;
import net.modificationstation.stationapi.api.event.mod.InitEvent;
import net.modificationstation.stationapi.api.mod.entrypoint.EntrypointManager;

public final class BackpackInit {
    static {
        // Hands this class's lookup to the entrypoint manager so the private listener below can be
        // invoked.
        EntrypointManager.registerLookup(MethodHandles.lookup());
    }

    @EventListener
    private static void init(InitEvent event) {
        ElvotiaBackpacks.LOGGER.info("Tam's Backpacks loading.");
    }
}
