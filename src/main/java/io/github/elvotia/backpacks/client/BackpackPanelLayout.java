/*
 * Pure geometry for a 6-column backpack panel 122 wide, drawn to the left or right of a GUI
 * background, with slots spaced 18 apart.
 */
package io.github.elvotia.backpacks.client;

public final class BackpackPanelLayout {
    public static final int WIDTH = 122;
    public static final int COLUMNS = 6;
    public static final int SLOT_OFFSET = 8;

    private BackpackPanelLayout() {
    }

    public static int panelLeft(int guiLeft, int backgroundWidth, boolean rightSide) {
        return rightSide ? guiLeft + backgroundWidth : guiLeft - WIDTH;
    }

    public static int slotX(int backgroundWidth, int index, boolean rightSide) {
        int panelRelativeLeft = rightSide ? backgroundWidth : -WIDTH;
        // With a 176-wide background and the panel on the right, index 8 gives 176 + 8 + 2 * 18 =
        // 220.
        return panelRelativeLeft + SLOT_OFFSET + index % COLUMNS * 18;
    }

    public static int panelHeight(int capacity) {
        // Rows are rounded up, so capacity 7 gives 2 rows and a height of 27 + 36 = 63; a negative
        // capacity counts as 0.
        return 27 + (Math.max(0, capacity) + COLUMNS - 1) / COLUMNS * 18;
    }

    public static int rightInset(boolean rightSide, boolean backpackActive) {
        return rightSide && backpackActive ? WIDTH : 0;
    }

    public static boolean contains(int mouseX, int mouseY, int panelLeft, int panelTop, int capacity) {
        // The left and top edges are inclusive, and the right and bottom edges are exclusive.
        return mouseX >= panelLeft && mouseX < panelLeft + WIDTH
                && mouseY >= panelTop && mouseY < panelTop + panelHeight(capacity);
    }
}
