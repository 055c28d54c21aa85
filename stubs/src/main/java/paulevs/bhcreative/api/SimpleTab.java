package paulevs.bhcreative.api;

import net.minecraft.class_31;
import net.modificationstation.stationapi.api.util.Identifier;

/** Stand-in for bhcreative's tab with a fixed icon. */
public class SimpleTab extends CreativeTab {
    private final class_31 icon;

    public SimpleTab(Identifier id, class_31 icon) {
        super(id);
        this.icon = icon;
    }

    @Override
    public class_31 getIcon() {
        return icon;
    }
}
