package com.mo.tokyoman;

/**
 * Menu resource ids for MenuInflater; ids of items declared inside these menus live in R$id.
 */
public final class R$menu {
  public static final int add_server_menu = 2131689472;
  public static final int file_multi_select_menu = 2131689473;
  public static final int main = 2131689474;
  public static final int manage_lib_path = 2131689475;
  public static final int my_lan = 2131689476;
  public static final int server_multi_select_menu = 2131689477;
}
