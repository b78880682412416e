// Stand-in server API.
package org.bukkit.util;

import java.util.Locale;

public class Vector {
    protected double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector normalize() {
        return multiply(1 / Math.sqrt(x * x + y * y + z * z));
    }

    public Vector multiply(double factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        return this;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    /**
     * Two decimals, comma-space separated; Bukkit prints full precision with plain commas.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%.2f, %.2f, %.2f", x, y, z);
    }
}
