// Stand-in for the cardstack library's R class (com.daprlabs.cardstack, not served by the
// registry): the one id the app names through it is Material's bottom sheet frame, which that
// library's R carried over from its dependencies.
package com.daprlabs.cardstack;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
    }
}
