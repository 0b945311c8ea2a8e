// Stand-in shop server (stubs/): the calls of vouchers, contacts, business SMS and ads.
package com.example.stubserver;

final class MarketingCalls {

    private MarketingCalls() {
    }

    static void register(ShopServer s) {
    }
}
