// Stand-in shop server (stubs/): the calls of store authentication (shop/update with flag b, authentication state).
package com.example.stubserver;

final class AuthCalls {

    private AuthCalls() {
    }

    static void register(ShopServer s) {
    }
}
