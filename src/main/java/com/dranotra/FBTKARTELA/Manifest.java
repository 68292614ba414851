/*
 * Holds the name of the app's custom C2D_MESSAGE permission as a constant.
 */
package com.dranotra.FBTKARTELA;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.dranotra.FBTKARTELA.permission.C2D_MESSAGE";
  }
}
