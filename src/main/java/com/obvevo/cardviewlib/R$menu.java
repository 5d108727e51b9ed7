/*
 * Holds ids of six menu resources, consecutive from 2131689472 in alphabetical field order.
 */
package com.obvevo.cardviewlib;

public final class R$menu {
    public static int add_server_menu = 2131689472;
    public static int file_multi_select_menu = 2131689473;
    public static int main = 2131689474;
    public static int manage_lib_path = 2131689475;
    public static int my_lan = 2131689476;
    public static int server_multi_select_menu = 2131689477;
}
