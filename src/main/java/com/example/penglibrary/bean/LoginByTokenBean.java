/*
 * Declares an empty class with no fields or methods; instances carry no data.
 */
package com.example.penglibrary.bean;

public class LoginByTokenBean {
}
