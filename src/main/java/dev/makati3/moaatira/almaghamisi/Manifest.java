/*
 * Declares the fully qualified name of the app's C2D_MESSAGE permission as a constant.
 */
package dev.makati3.moaatira.almaghamisi;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "dev.makati3.moaatira.almaghamisi.permission.C2D_MESSAGE";
  }
}
