/**
 * All the app's tests run in one Robolectric sandbox: a test class in another graphics mode would get a sandbox of
 * its own, with a second ShopServer that cannot bind the shop.url port.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.example.administrator.conveniencestore;

import org.robolectric.annotation.GraphicsMode;
