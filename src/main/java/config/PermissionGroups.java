/*
 * Groups the fine and coarse location permissions so they can be requested or granted together.
 */
package config;

import android.Manifest;

public final class PermissionGroups {
    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
