/*
 * Mutable holder that pairs an index with an icon id and adds a selected flag, so each colour
 * choice in a list carries its own selection state.
 */
package com.torvinex.xkkxf.model;

public class PanelStyleColor {

    private int index;
    private int icon_id;
    /**
     * The constructor does not set this, so every new instance starts unselected until
     * setSelected(true) is called.
     */
    private boolean selected;

    public PanelStyleColor(int index, int icon_id) {
        this.index = index;
        this.icon_id = icon_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(int icon_id) {
        this.icon_id = icon_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
