/*
 * Gives the horizontal space the backpack panel takes on the right. This is the panel width when
 * the config puts the panel on the right and the player has a backpack found, and 0 otherwise,
 * including for a null player.
 */
package io.github.elvotia.backpacks.client;

import io.github.elvotia.backpacks.backpack.BackpackInventory;
import io.github.elvotia.backpacks.config.BackpackConfig;

import net.minecraft.class_54;

public final class BackpackPanelApi {
    private BackpackPanelApi() {
    }

    public static int rightInset(class_54 player) {
        boolean active = player != null && new BackpackInventory(player).owner() != null;
        return BackpackPanelLayout.rightInset(BackpackConfig.panelOnRight(), active);
    }
}
