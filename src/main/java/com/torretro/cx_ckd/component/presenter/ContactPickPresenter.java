/*
 * Lets the user pick a system contact and turns the choice into a ContactBean with a name and all
 * its phone numbers. pickContact starts the contacts picker and attaches a result listener to the
 * activity. On a successful result, the listener reads the contact through the content resolver
 * and hands it to contactListener. That contact may be null when the lookup fails.
 */
package com.torretro.cx_ckd.component.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;

import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.base.activityresult.ActivityResultListener;
import com.torretro.cx_ckd.model.vo.data.ContactBean;
import com.torretro.cx_ckd.util.CloseUtil;

import java.util.ArrayList;

public class ContactPickPresenter {
    public interface ContactListener {
        void onContactPicked(ContactBean contact);
    }

    /**
     * The launch and the listener both use this fixed code, so any OK result with code 10010 in
     * that activity is read as a contact pick.
     */
    final int pickContactRequestCode = 10010;
    Context context;
    ContactListener contactListener;
    private ActivityResultListener activityResultListener;

    public ContactPickPresenter(BaseAppCompatActivity activity) {
        this.context = activity;
    }

    /**
     * The listener is registered after startActivityForResult and stays registered until a result
     * carrying data, or the result for this request, arrives.
     */
    public void pickContact(final BaseAppCompatActivity activity) {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_PICK, uri);
         activity.startActivityForResult(intent, pickContactRequestCode);
        activityResultListener = new ActivityResultListener() {
            @Override
            public boolean onActivityResult(int reqCode, int resultCode, Intent data) {
                if (data != null) {
                    if (pickContactRequestCode == reqCode && resultCode == Activity.RESULT_OK) {
                        Uri contactsUri = data.getData();
                        ContactBean contact = buildContact(contactsUri);
                        if (contactListener != null)
                            contactListener.onContactPicked(contact);
                    }
                }
                // Removal happens for any result carrying data, matching or not, and for this
                // request's own result even with null data.
                if (data != null || pickContactRequestCode == reqCode)
                    activity.removeListener(this);
                return false;
            }
        };
        activity.addListener(activityResultListener);

    }

    public void setContactListener(ContactListener contactListener) {
        this.contactListener = contactListener;
    }

    /**
     * Reads the first row of the picked contact URI for its display name and _ID. It then queries
     * the phone table for rows with that contact ID and collects every number in order. Any
     * exception, such as an empty contact cursor or a null phone cursor, discards the partial
     * contact and returns null, and a null main cursor also yields null. A contact with no phone
     * rows gets an empty list.
     */
    private ContactBean buildContact(Uri uri) {
        ContactBean contact = new ContactBean();
        ArrayList<String> list = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri,
                null, null, null, null);
        if (null != cursor) {
            try {
                cursor.moveToFirst();
                int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
                contact.setName(cursor.getString(nameFieldColumnIndex));
                String ContactId = cursor.getString(cursor.getColumnIndex(BaseColumns._ID));
                Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId,
                        null,
                        null);
                if (phone.moveToFirst()) {
                    do {
                        list.add(phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                    } while (phone.moveToNext());
                }
                contact.setPhones(list);
                CloseUtil.close(phone);
            } catch (Exception e) {
                e.printStackTrace();
                contact = null;
            } finally {
                // The main cursor is closed on every path; the phone cursor is closed only if the
                // try block reaches that line.
                CloseUtil.close(cursor);
            }
        } else {
            contact = null;
        }
        return contact;
    }
}
