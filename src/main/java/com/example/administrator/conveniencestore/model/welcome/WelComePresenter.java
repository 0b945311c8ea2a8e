/*
 * Welcome presenter whose onStart does nothing; the activity holds all screen behaviour.
 */
package com.example.administrator.conveniencestore.model.welcome;

public class WelComePresenter extends WelComeContract.Presenter {

    @Override
    public void onStart() {
    }
}
