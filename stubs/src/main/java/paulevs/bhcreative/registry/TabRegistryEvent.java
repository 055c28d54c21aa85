package paulevs.bhcreative.registry;

import java.util.ArrayList;
import java.util.List;

import paulevs.bhcreative.api.CreativeTab;

/** Stand-in for bhcreative's tab registry event; the registered tabs are kept in TABS. */
public class TabRegistryEvent {
    public static final List<CreativeTab> TABS = new ArrayList<>();

    public void register(CreativeTab tab) {
        TABS.add(tab);
    }
}
