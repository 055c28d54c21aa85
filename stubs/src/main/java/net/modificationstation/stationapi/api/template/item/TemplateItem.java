/*
 * Each constructed item enters REGISTRY by identifier, in construction order.
 */
package net.modificationstation.stationapi.api.template.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_124;
import net.modificationstation.stationapi.api.util.Identifier;

/** Stand-in for StationAPI's item template: an item registered under its identifier. */
public class TemplateItem extends class_124 {
    public static final Map<Identifier, class_124> REGISTRY = new LinkedHashMap<>();

    public TemplateItem(Identifier id) {
        REGISTRY.put(id, this);
    }

    public class_124 setTranslationKey(Identifier id) {
        translationKey = "item." + id;
        return this;
    }
}
