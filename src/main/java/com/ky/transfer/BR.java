/*
 * Holds binding-property id constants; only _all, id zero, is declared.
 */
package com.ky.transfer;

public class BR {
  public static final int _all = 0;
}
