/*
 * Reads the phone book: every contact's number with the contact's display name.
 */
package com.ixronix.prophecy.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.HashMap;

public class ContactUtils {

    /**
     * Maps each phone number (spaces and dashes removed) to its contact name.
     */
    public static HashMap<String, String> getAllContacts(Context context) {
        HashMap<String, String> contacts = new HashMap<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (number != null) {
                    contacts.put(number.replace(" ", "").replace("-", ""), name);
                }
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
