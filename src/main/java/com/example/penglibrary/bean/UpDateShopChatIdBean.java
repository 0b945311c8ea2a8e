/*
 * Declares a class with no fields or methods, so its instances carry no state of their own.
 */
package com.example.penglibrary.bean;

public class UpDateShopChatIdBean {
}
