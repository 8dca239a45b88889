/*
 * Stand-in for the R class of the BubbleLayout library (com.daasuu.bl, not on Maven Central). The
 * app reads com.daasuu.bl.R.id.title for its own toolbar title, so the id is the app's R.id.title.
 */
package com.daasuu.bl;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int title = jp.co.zaldedex.cocodake_live_fan.R.id.title;
    }
}
