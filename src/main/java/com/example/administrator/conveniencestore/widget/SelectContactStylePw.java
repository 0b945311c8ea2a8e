/*
 * Shows a focusable pop-up with two rows, and each row first closes the window and then hands off
 * to another screen. The phone-book row starts the system picker for a result, so its reply
 * reaches the given activity's onActivityResult with request code 1000. The by-hand row just opens
 * AddContactActivity.
 */
package com.example.administrator.conveniencestore.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.supermarket.sms.contact.AddContactActivity;

/** Pop-up of the SMS screen: add a contact from the phone book (request 1000) or by hand. */
public class SelectContactStylePw extends PopupWindow {

    public SelectContactStylePw(Activity activity) {
        // The last argument, true, makes the window focusable, so it takes input away from the
        // screen behind it until it is dismissed.
        super(LayoutInflater.from(activity).inflate(R.layout.pw_select_contact_style, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The white drawable gives the window a background, and together with outside-touchable
        // this lets a touch outside the window close it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.tv_phone_book).setOnClickListener(v -> {
            // The window is closed before the next screen starts, so it is no longer showing when
            // the user comes back.
            dismiss();
            // The picker lists phone numbers rather than whole contacts, so the URI that comes
            // back points at a single phone row.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1000);
        });
        view.findViewById(R.id.tv_by_hand).setOnClickListener(v -> {
            dismiss();
            // This row starts the screen without asking for a result, so nothing comes back
            // through onActivityResult.
            activity.startActivity(new Intent(activity, AddContactActivity.class));
        });
    }
}
