/*
 * Empty Model for the welcome screen, adding nothing to its contract.
 */
package com.example.administrator.conveniencestore.model.welcome;

public class WelComeModel implements WelComeContract.Model {
}
