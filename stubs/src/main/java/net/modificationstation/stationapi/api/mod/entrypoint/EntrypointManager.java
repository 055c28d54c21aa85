package net.modificationstation.stationapi.api.mod.entrypoint;

import java.lang.invoke.MethodHandles;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.mine_diver.unsafeevents.EventBus;

/** Stand-in for StationAPI's entrypoint manager: registers the event bus entrypoints, each through its own lookup. */
public final class EntrypointManager {
    public static final EventBus EVENT_BUS = new EventBus();
    private static final Map<Class<?>, MethodHandles.Lookup> LOOKUPS = new HashMap<>();

    private EntrypointManager() {
    }

    public static void registerLookup(MethodHandles.Lookup lookup) {
        LOOKUPS.put(lookup.lookupClass(), lookup);
    }

    public static void setup() throws ReflectiveOperationException {
        for (String key : List.of("stationapi:event_bus", "stationapi:event_bus_client")) {
            for (FabricLoader.Entrypoint entrypoint : FabricLoader.getInstance().getEntrypoints(key)) {
                // Initialising the class runs its static block, which registers its lookup.
                Class<?> type = Class.forName(entrypoint.className());
                EVENT_BUS.register(type, LOOKUPS.getOrDefault(type, MethodHandles.publicLookup()));
            }
        }
    }
}
