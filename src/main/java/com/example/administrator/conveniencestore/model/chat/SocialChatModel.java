/*
 * Empty model; the social chat screen fetches no data through it.
 */
package com.example.administrator.conveniencestore.model.chat;

public class SocialChatModel implements SocialChatContract.Model {

}
