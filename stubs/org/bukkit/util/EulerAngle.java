// Stand-in for the Bukkit server API.
package org.bukkit.util;

public record EulerAngle(double x, double y, double z) {

    public EulerAngle setX(double x) {
        return new EulerAngle(x, y, z);
    }

    public EulerAngle setY(double y) {
        return new EulerAngle(x, y, z);
    }
}
