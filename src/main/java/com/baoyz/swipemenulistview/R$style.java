/*
 * Holds the ids of two style resources, AppBaseTheme and AppTheme, in the form setTheme accepts.
 */
package com.baoyz.swipemenulistview;

public final class R$style {
  public static int AppBaseTheme = 2131558419;
  public static int AppTheme = 2131558420;
}
