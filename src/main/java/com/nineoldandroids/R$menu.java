/*
 * Names six menu resources, ids 0x7f0f0000 through 0x7f0f0005 under type byte 0x0f.
 */
package com.nineoldandroids;

public final class R$menu {
    public static int add_server_menu = 0x7f0f0000;
    public static int file_multi_select_menu = 0x7f0f0001;
    public static int main = 0x7f0f0002;
    public static int manage_lib_path = 0x7f0f0003;
    public static int my_lan = 0x7f0f0004;
    public static int server_multi_select_menu = 0x7f0f0005;
}
