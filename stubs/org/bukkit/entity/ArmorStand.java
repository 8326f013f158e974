// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends Entity {

    private ItemStack helmet;
    private EulerAngle headPose = new EulerAngle(0, 0, 0);
    private boolean visible = true;
    private boolean marker;
    private boolean small;

    public ArmorStand(Location location) {
        super(location);
    }

    /**
     * Helmet, visibility, marker and size are only stored here, whereas in Bukkit they change the
     * stand.
     */
    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public EulerAngle getHeadPose() {
        return headPose;
    }

    public void setHeadPose(EulerAngle headPose) {
        this.headPose = headPose;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setMarker(boolean marker) {
        this.marker = marker;
    }

    public void setSmall(boolean small) {
        this.small = small;
    }
}
