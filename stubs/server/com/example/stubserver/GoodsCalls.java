// Stand-in shop server (stubs/): the calls of goods categories, shop goods and the catalogue.
package com.example.stubserver;

final class GoodsCalls {

    private GoodsCalls() {
    }

    static void register(ShopServer s) {
    }
}
