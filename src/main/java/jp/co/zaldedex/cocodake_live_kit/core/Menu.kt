/*
 * Main menu entries, each holding the string resource id of its title in a settable property.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import jp.co.zaldedex.cocodake_live_kit.R

/**
 * Menu
 * メインメニューの選択
 */
enum class Menu(titleResId: Int) {

    HOME(R.string.menu_title_home),
    RESERVED(R.string.menu_title_reserved),
    MYPAGE(R.string.menu_title_mypage);

    // メニュータイトルのリソースid
   var titleResId: Int = titleResId;
}
