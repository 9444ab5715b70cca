/*
 * Exposes one permission-name constant, C2D_MESSAGE, scoped to this application's package.
 */
package com.lorlevik.tengugo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.lorlevik.tengugo.kr_hangul.permission.C2D_MESSAGE";
  }
}
