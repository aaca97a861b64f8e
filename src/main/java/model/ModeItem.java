/*
 * Holds a battery mode's fixed identity fields plus its settings, the only part that can change
 * after construction; because it is Serializable, it carries its ModeSettings along, which is
 * Serializable too.
 */
package model;

import java.io.Serializable;

/**
 * One battery mode in the list: its fixed id, icon, name, description and settings.
 */
public class ModeItem implements Serializable {

    private final int id;
    private final int iconResId;
    private final String name;
    private final String description;
    /**
     * Null until setSettings is called, since the constructor does not set it.
     */
    private ModeSettings settings;

    public ModeItem(int id, int iconResId, String name, String description) {
        this.id = id;
        this.iconResId = iconResId;
        this.name = name;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ModeSettings getSettings() {
        return settings;
    }

    public void setSettings(ModeSettings settings) {
        this.settings = settings;
    }
}
