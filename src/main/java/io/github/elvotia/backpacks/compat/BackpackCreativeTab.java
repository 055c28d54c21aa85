/*
 * On TabRegistryEvent, registers a creative tab with the id backpacks in the mod namespace. The
 * tab uses BACKPACK as its icon and lists BACKPACK, CHEST_BACKPACK and DOUBLE_CHEST_BACKPACK in
 * that order.
 */
package io.github.elvotia.backpacks.compat;

import io.github.elvotia.backpacks.ElvotiaBackpacks;
import io.github.elvotia.backpacks.event.BackpackItems;

import net.mine_diver.unsafeevents.listener.EventListener;
import net.minecraft.class_31;

import paulevs.bhcreative.api.CreativeTab;
import paulevs.bhcreative.api.SimpleTab;
import paulevs.bhcreative.registry.TabRegistryEvent;

public final class BackpackCreativeTab {
    @EventListener
    public static void registerTab(TabRegistryEvent event) {
        // The icon is its own class_31 instance, separate from the one added as the tab's first
        // item.
        CreativeTab tab = new SimpleTab(ElvotiaBackpacks.NAMESPACE.id("backpacks"), new class_31(BackpackItems.BACKPACK));
        tab.addItem(new class_31(BackpackItems.BACKPACK));
        tab.addItem(new class_31(BackpackItems.CHEST_BACKPACK));
        tab.addItem(new class_31(BackpackItems.DOUBLE_CHEST_BACKPACK));
        event.register(tab);
    }
}
