/*
 * Adds a backpack panel beside class_293 screens: it places the handler's BackpackSlot entries in
 * a grid, paints the panel and slot backgrounds, and routes clicks on those slots. Slot positions
 * come from the backpack item held by BackpackInventory's owner. They are recomputed when the
 * screen is built, at the start of every method_118 call and before every click, so a change of
 * owner or capacity is picked up while the screen is open. Drawing, placement and hit tests all
 * use BackpackPanelLayout from the same centred origin, so they line up.
 */
package io.github.elvotia.backpacks.mixin.client;

import io.github.elvotia.backpacks.backpack.BackpackInventory;
import io.github.elvotia.backpacks.backpack.BackpackSlot;
import io.github.elvotia.backpacks.backpack.BackpackSlots;
import io.github.elvotia.backpacks.client.BackpackPanelLayout;
import io.github.elvotia.backpacks.config.BackpackConfig;
import io.github.elvotia.backpacks.item.BackpackItem;

import net.minecraft.class_293;
import net.minecraft.class_31;
import net.minecraft.class_32;
import net.minecraft.class_71;
import net.minecraft.client.Minecraft;
import net.modificationstation.stationapi.mixin.item.client.HandledScreenAccessor;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_293.class)
public abstract class BackpackScreenMixin extends class_32 {
	/**
	 * Positions the slots once, as soon as the screen is constructed, before any click or draw
	 * reaches it.
	 */
	@Inject(method = "<init>", at = @At("TAIL"))
	private void elvotiaBackpacks$attachSlotsBeforeSync(class_71 handler, CallbackInfo ci) {
		HandledScreenAccessor accessor = (HandledScreenAccessor) this;
		elvotiaBackpacks$positionSlots(handler, accessor.stationapi_getBackgroundWidth());
	}

	@Inject(method = "method_124", at = @At("HEAD"), cancellable = true)
	private void elvotiaBackpacks$clickBackpack(int mouseX, int mouseY, int button, CallbackInfo ci) {
		// Only buttons 0 and 1 are handled here; any other button falls through to the original
		// method untouched.
		if (button != 0 && button != 1) {
			return;
		}

		Minecraft client = MinecraftAccessor.elvotiaBackpacks$getInstance();
		if (client.field_2806 == null) {
			return;
		}

		var accessor = (io.github.elvotia.backpacks.mixin.client.HandledScreenAccessor) this;
		class_71 handler = accessor.elvotiaBackpacks$getHandler();
		// Slots are repositioned before hit testing, so the test uses positions for the current
		// capacity rather than those from the last draw.
		elvotiaBackpacks$positionSlots(handler, ((HandledScreenAccessor) this).stationapi_getBackgroundWidth());
		int x = (field_152 - ((HandledScreenAccessor) this).stationapi_getBackgroundWidth()) / 2;
		int y = (field_153 - ((HandledScreenAccessor) this).stationapi_getBackgroundHeight()) / 2;
		for (Object object : handler.field_2734) {
			if (object instanceof BackpackSlot slot) {
				// Each hit box is 18 pixels square and starts one pixel up and left of the slot: a
				// slot with field_500 of 8 and an x of 72 accepts mouseX 79 to 96.
				int slotX = x + slot.field_500 - 1;
				int slotY = y + slot.field_501 - 1;
				if (mouseX >= slotX && mouseX < slotX + 18 && mouseY >= slotY && mouseY < slotY + 18) {
					boolean shiftClick = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
					// A hit is forwarded to method_1708 with the handler's field_2735, the slot's
					// field_499, the button and the shift state, and the original method is
					// cancelled so the click is handled only once.
					client.field_2801.method_1708(handler.field_2735, slot.field_499, button,
							shiftClick, client.field_2806);
					ci.cancel();
					return;
				}
			}
		}

		// When no slot was hit, clicks inside the panel area are still cancelled so the original
		// handling does not act on them; outside the panel, or without a backpack, the original
		// method runs.
		class_31 owner = new BackpackInventory(client.field_2806).owner();
		if (owner != null && owner.method_694() instanceof BackpackItem backpack) {
			int panelLeft = BackpackPanelLayout.panelLeft(x, ((HandledScreenAccessor) this).stationapi_getBackgroundWidth(), BackpackConfig.panelOnRight());
			if (BackpackPanelLayout.contains(mouseX, mouseY, panelLeft, y, backpack.capacity())) {
				ci.cancel();
			}
		}
	}

	/**
	 * Runs at the head of every method_118 call, so slot positions follow the current owner before
	 * anything in that call is drawn.
	 */
	@Inject(method = "method_118", at = @At("HEAD"))
	private void elvotiaBackpacks$ensureSlots(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
		var accessor = (io.github.elvotia.backpacks.mixin.client.HandledScreenAccessor) this;
		class_71 handler = accessor.elvotiaBackpacks$getHandler();
		elvotiaBackpacks$positionSlots(handler, ((HandledScreenAccessor) this).stationapi_getBackgroundWidth());
	}

	/**
	 * Injected right after the method_984 call inside method_118, so the panel is painted at that
	 * point of the frame.
	 */
	@Inject(method = "method_118",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_293;method_984(F)V", shift = At.Shift.AFTER))
	private void elvotiaBackpacks$drawBackpack(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
		Minecraft client = MinecraftAccessor.elvotiaBackpacks$getInstance();
		if (client.field_2806 == null) {
			return;
		}

		class_31 owner = new BackpackInventory(client.field_2806).owner();
		BackpackItem backpack = owner != null && owner.method_694() instanceof BackpackItem item ? item : null;
		if (backpack == null) {
			return;
		}

		HandledScreenAccessor accessor = (HandledScreenAccessor) this;
		int x = (field_152 - accessor.stationapi_getBackgroundWidth()) / 2;
		int y = (field_153 - accessor.stationapi_getBackgroundHeight()) / 2;
		boolean panelOnRight = BackpackConfig.panelOnRight();
		int left = BackpackPanelLayout.panelLeft(x, accessor.stationapi_getBackgroundWidth(), panelOnRight);
		int height = BackpackPanelLayout.panelHeight(backpack.capacity());
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		elvotiaBackpacks$drawFrame(left, y, left + BackpackPanelLayout.WIDTH, y + height);
		client.field_2815.method_1906("Backpack", left + 8, y + 7, 0x404040);
		for (int i = 0; i < backpack.capacity(); i++) {
			int slotX = x + BackpackPanelLayout.slotX(accessor.stationapi_getBackgroundWidth(), i, panelOnRight);
			// The row is i / COLUMNS with 18 pixels per row, the same formula positionSlots uses,
			// so each background sits under its slot.
			int slotY = y + 20 + (i / BackpackPanelLayout.COLUMNS) * 18;
			elvotiaBackpacks$drawSlot(slotX - 1, slotY - 1);
		}
	}

	@Unique
	private void elvotiaBackpacks$positionSlots(class_71 handler, int backgroundWidth) {
		BackpackSlots.ensure(handler);
		class_31 owner = null;
		Minecraft client = MinecraftAccessor.elvotiaBackpacks$getInstance();
		if (client.field_2806 != null) {
			owner = new BackpackInventory(client.field_2806).owner();
		}
		// Capacity is 0 when field_2806 is null, there is no owner or the owner's item is not a
		// BackpackItem, which moves every BackpackSlot away.
		int capacity = owner != null && owner.method_694() instanceof BackpackItem backpack ? backpack.capacity() : 0;
		int index = 0;
		boolean panelOnRight = BackpackConfig.panelOnRight();
		for (Object object : handler.field_2734) {
			if (object instanceof BackpackSlot slot) {
				// BackpackSlots are numbered in list order; those below capacity get grid
				// positions, with index i on row i / COLUMNS at y 20 + 18 × row. The rest are
				// moved to -10000, far outside the visible screen.
				slot.field_500 = index < capacity ? BackpackPanelLayout.slotX(backgroundWidth, index, panelOnRight) : -10000;
				slot.field_501 = index < capacity ? 20 + (index / BackpackPanelLayout.COLUMNS) * 18 : -10000;
				index++;
			}
		}
	}

	/**
	 * Draws an 18-pixel slot well: dark shows on the top and left edges, white on the bottom and
	 * right, and a grey 16×16 interior at (x+1, y+1). Callers pass the slot position minus one, so
	 * the interior lines up with the slot.
	 */
	@Unique
	private void elvotiaBackpacks$drawSlot(int x, int y) {
		method_1932(x, y, x + 18, y + 18, 0xff373737);
		method_1932(x + 1, y + 1, x + 18, y + 18, 0xffffffff);
		method_1932(x + 1, y + 1, x + 17, y + 17, 0xff8b8b8b);
	}

	/**
	 * Fills the panel inset by three pixels, then draws each straight edge stopping seven pixels
	 * short of both ends, and paints 7×7 corner patterns into those gaps so edges and corners
	 * never overlap. The top and left edges are black outside white, the right and bottom black
	 * outside dark grey.
	 */
	@Unique
	private void elvotiaBackpacks$drawFrame(int left, int top, int right, int bottom) {
		method_1932(left + 3, top + 3, right - 3, bottom - 3, 0xffc6c6c6);
		method_1932(left + 7, top, right - 7, top + 1, 0xff000000);
		method_1932(left + 7, top + 1, right - 7, top + 3, 0xffffffff);
		method_1932(left, top + 7, left + 1, bottom - 7, 0xff000000);
		method_1932(left + 1, top + 7, left + 3, bottom - 7, 0xffffffff);
		method_1932(right - 3, top + 7, right - 1, bottom - 7, 0xff555555);
		method_1932(right - 1, top + 7, right, bottom - 7, 0xff000000);
		method_1932(left + 7, bottom - 3, right - 7, bottom - 1, 0xff555555);
		method_1932(left + 7, bottom - 1, right - 7, bottom, 0xff000000);
		elvotiaBackpacks$drawCorner(left, top, new String[] {
			"..KKKKK", ".KWWWWW", "KWWWWWW", "KWWWCCC", "KWWCCCC", "KWWCCCC", "KWWCCCC"
		});
		elvotiaBackpacks$drawCorner(right - 7, top, new String[] {
			"KKKK...", "WWWWK..", "WWWWCK.", "CCCCDDK", "CCCCDDK", "CCCCDDK", "CCCCDDK"
		});
		elvotiaBackpacks$drawCorner(left, bottom - 7, new String[] {
			"KWWCCCC", "KWWCCCC", "KWWCCCC", "KWWCCCC", ".KCDDDD", "..KDDDD", "...KKKK"
		});
		elvotiaBackpacks$drawCorner(right - 7, bottom - 7, new String[] {
			"CCCCDDK", "CCCCDDK", "CCCCDDK", "CCCDDDK", "DDDDDDK", "DDDDDK.", "KKKKK.."
		});
	}

	/**
	 * Paints one pixel per character from (x, y): K, W, C and D map to the frame colours, and any
	 * other character yields 0, which is skipped so the pixel keeps whatever lies beneath.
	 */
	@Unique
	private void elvotiaBackpacks$drawCorner(int x, int y, String[] rows) {
		for (int row = 0; row < rows.length; row++) {
			for (int column = 0; column < rows[row].length(); column++) {
				int colour = switch (rows[row].charAt(column)) {
					case 'K' -> 0xff000000;
					case 'W' -> 0xffffffff;
					case 'C' -> 0xffc6c6c6;
					case 'D' -> 0xff555555;
					default -> 0;
				};
				if (colour != 0) {
					method_1932(x + column, y + row, x + column + 1, y + row + 1, colour);
				}
			}
		}
	}
}
