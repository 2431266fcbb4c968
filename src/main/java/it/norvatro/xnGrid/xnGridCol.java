/*
 * Holds the settings of one grid column: caption, the name that row data is matched on, width and
 * heights, gravity, text options, a cell type, header and row icons, per-edge border overrides and
 * two position rules. init resets every value, and the constructor and both Initialize methods
 * call it, so calling Initialize after other setters throws those settings away. Most values have
 * a getter and setter pair. The border override and rule fields are protected and have no getters.
 */
package it.norvatro.xnGrid;

import android.graphics.Bitmap;
import android.view.Gravity;

import it.norvatro.xnGrid.xnConst.xnGridColType;

import java.util.HashMap;
import java.util.Map;

public class xnGridCol {
    private String caption, name;
    private int width, row_height, header_height, header_icon_top, header_icon_left, gravity, header_gravity, typeface, row_icon_top, row_icon_left;
    private Bitmap header_icon;
    private boolean single_line;
    /**
     * Boxed, so setTextSize can store null; init sets it to 0.
     */
    private Float text_size;
    private xnGridColType type;
    /**
     * Row icons keyed by string; a later RowIconPut with the same key replaces the bitmap, and
     * RowIconGet returns null for an unknown key.
     */
    private Map<String, Bitmap> row_icons;
    /**
     * Each group pairs an override flag with four edge flags; HeaderDrawSet and ControlsDrawSet
     * set the override to true together with the edges, and the Clear methods set all five to
     * false.
     */
    protected boolean header_draw_override, header_draw_top, header_draw_left, header_draw_right, header_draw_bottom;
    protected boolean controls_draw_override, controls_draw_top, controls_draw_left, controls_draw_right, controls_draw_bottom;
    /**
     * Two column-and-position rules; PositionClear sets each column to -1 and each position to -2.
     */
    protected int rule1_column, rule1_position, rule2_column, rule2_position;

    /**
     * Replaces row_icons with a new empty map, so icons added before a re-init are dropped.
     */
    private void init(String caption, String name, int width, int gravity) {
        this.caption = caption;
        this.name = name;
        this.width = width;
        this.gravity = gravity;
        this.row_height = 0;
        this.header_height = 0;
        this.header_icon = null;
        this.header_icon_top = 0;
        this.header_icon_left = 0;
        this.text_size = 0f;
        this.typeface = 0;
        this.single_line = false;
        this.type = xnGridColType.gctString;
        this.row_icons = new HashMap<String, Bitmap>();
        this.row_icon_top = 0;
        this.row_icon_left = 0;
        // Header gravity is copied once here, so a later setGravity leaves the header gravity
        // unchanged.
        this.header_gravity = this.gravity;
        this.PositionClear();
        this.HeaderDrawClear();
        this.ControlsDrawClear();
    }

    /**
     * Starts with an empty caption and name, width 0 and left gravity.
     */
    public xnGridCol() {
        this.init("","",0, Gravity.LEFT);
    }
    /**
     * Runs init again, so every setting made before this call returns to its default.
     */
    public void Initialize(String caption, String name, int width) {
        this.init(caption,name,width, Gravity.LEFT);
    }
    public void Initialize2(String caption, String name, int width, int gravity) {
        this.init(caption,name,width, gravity);
    }
    public Float getTextSize() {
        return text_size;
    }
    public void setTextSize(Float text_size) {
        this.text_size = text_size;
    }
    public String getCaption() { return this.caption; }
    public void setCaption(String caption) { this.caption = caption; }
    public String getName() { return this.name; }
    public void setName(String name) { this.name = name; }
    public int getWidth() { return this.width; }
    public void setWidth(int width) { this.width = width; }
    public int getRowHeight() { return this.row_height; }
    public void setRowHeight(int row_height) { this.row_height = row_height; }
    public int getHeaderHeight() { return this.header_height; }
    public void setHeaderHeight(int header_height) { this.header_height = header_height; }
    public int getTypeface() { return this.typeface; }
    public void setTypeface(int typeface) { this.typeface = typeface; }
    public int getGravity() { return this.gravity; }
    public void setGravity(int gravity) { this.gravity = gravity; }
    public int getHeaderGravity() { return this.header_gravity; }
    public void setHeaderGravity(int header_gravity) { this.header_gravity = header_gravity; }
    public Bitmap getHeaderIcon() { return header_icon; }
    public void setHeaderIcon(Bitmap header_icon) { this.header_icon = header_icon; }
    public void SetTypeString() { this.type = xnGridColType.gctString; }
    public void SetTypeCheck() { this.type = xnGridColType.gctCheck; }
    public void SetTypeImage() { this.type = xnGridColType.gctImage; }
    public void SetTypeButtonText() { this.type = xnGridColType.gctButtonText; }
    public void SetTypeButtonImage() { this.type = xnGridColType.gctButtonImage; }
    public void RowIconsClear() { this.row_icons.clear(); }
    public void RowIconPut(String key, Bitmap icon) { this.row_icons.put(key,icon); }
    public Bitmap RowIconGet(String key) { return this.row_icons.get(key); }
    public xnGridColType getType() { return this.type; }
    public int getHeaderIconTop() { return header_icon_top; }
    public void setHeaderIconTop(int header_icon_top) { this.header_icon_top = header_icon_top; }
    public int getHeaderIconLeft() { return header_icon_left; }
    public void setHeaderIconLeft(int header_icon_left) { this.header_icon_left = header_icon_left; }
    public int getRowIconTop() { return row_icon_top; }
    public void setRowIconTop(int row_icon_top) { this.row_icon_top = row_icon_top; }
    public int getRowIconLeft() { return row_icon_left; }
    public void setRowIconLeft(int row_icon_left) { this.row_icon_left = row_icon_left; }
    public void setSingleLine(boolean single_line) { this.single_line = single_line; }
    public boolean isSingleLine() { return this.single_line; }
    /**
     * Stores the two rules in argument order: column then position for rule 1, then the same for
     * rule 2.
     */
    public void PositionSet(int col1, int position1, int col2, int position2) { this.rule1_column = col1; this.rule1_position = position1; this.rule2_column = col2; this.rule2_position = position2; }
    public void PositionClear() { this.rule1_column = -1; this.rule1_position = -2; this.rule2_column = -1; this.rule2_position = -2; }
    /**
     * Arguments come in left, top, right, bottom order, which differs from the order the fields
     * are assigned; the override flag is always set to true.
     */
    public void HeaderDrawSet(boolean left, boolean top, boolean right, boolean bottom) { header_draw_override = true; header_draw_top = top; header_draw_left = left; header_draw_right = right; header_draw_bottom = bottom; }
    public void HeaderDrawClear() { header_draw_override = false; header_draw_top = false; header_draw_left = false; header_draw_right = false; header_draw_bottom = false; }
    /**
     * Takes the same left, top, right, bottom order as HeaderDrawSet, applied to the controls
     * group.
     */
    public void ControlsDrawSet(boolean left, boolean top, boolean right, boolean bottom) { controls_draw_override = true; controls_draw_top = top; controls_draw_left = left; controls_draw_right = right; controls_draw_bottom = bottom; }
    public void ControlsDrawClear() { controls_draw_override = false; controls_draw_top = false; controls_draw_left = false; controls_draw_right = false; controls_draw_bottom = false; }
}
