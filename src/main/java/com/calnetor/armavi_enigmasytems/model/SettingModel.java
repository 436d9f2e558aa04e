/*
 * Holds a setting entry's display name and icon string, stored and returned unchanged by its
 * getters and setters.
 */
package com.calnetor.armavi_enigmasytems.model;

public class SettingModel {
    String nameSett;
    String iconSett;

    public SettingModel(String nameSett, String iconSett) {
        this.nameSett = nameSett;
        this.iconSett = iconSett;
    }

    public String getNameSett() {
        return nameSett;
    }

    public void setNameSett(String nameSett) {
        this.nameSett = nameSett;
    }

    public String getIconSett() {
        return iconSett;
    }

    public void setIconSett(String iconSett) {
        this.iconSett = iconSett;
    }
}
