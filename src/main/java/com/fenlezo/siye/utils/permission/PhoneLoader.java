/*
 * Collects the distinct phone numbers from the device contacts into a list, or returns null when
 * the contacts query yields no cursor.
 */
package com.fenlezo.siye.utils.permission;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通讯录
 *
 */

public class PhoneLoader {

  public static List<String> loadContacts(Context context) {
    List<String> contactList = null;

    Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            new String[]{ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);

    if (cursor != null) {
      contactList = new ArrayList<String>();

      // The set drops repeated numbers, so a number saved under two contacts appears once, and
      // list order follows the set rather than the contacts.
      Set<String> set = new HashSet<String>();

      while (cursor.moveToNext()) {
        // Index 2 is NUMBER in the projection above.
        String number = cursor.getString(2);

        if (number != null) {
          set.add(number);
        }
      }

      contactList.addAll(set);

      try {
        cursor.close();
      } catch (Throwable t) {
      }
    }

    return contactList;
  }
}
