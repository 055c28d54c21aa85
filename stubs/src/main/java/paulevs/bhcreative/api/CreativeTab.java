package paulevs.bhcreative.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_31;
import net.modificationstation.stationapi.api.util.Identifier;

/** Stand-in for bhcreative's creative tab: an id, an icon and the stacks it offers. */
public abstract class CreativeTab {
    public final Identifier id;
    public final List<class_31> items = new ArrayList<>();

    protected CreativeTab(Identifier id) {
        this.id = id;
    }

    public abstract class_31 getIcon();

    public void addItem(class_31 stack) {
        items.add(stack);
    }
}
