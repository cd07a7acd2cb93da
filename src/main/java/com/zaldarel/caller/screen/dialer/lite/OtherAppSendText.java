/*
 * Hands a phone number to the SMS app or to other messaging and calling apps, starting every
 * intent through the host activity given to the constructor. The app-specific methods check the
 * target with isAppInstalled, which on a missing app shows a toast and opens its market page.
 * sendWhatsAppMessage, sendSkypeMessage, callViaViber and sendHikeMessage strip one leading 0 from
 * the number first. callViaWhatsApp maps the number to a contact id with lookupContactId, then to
 * that contact's voice-call data row.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.widget.Toast;

import java.util.Random;

public class OtherAppSendText extends Activity 
{

	/**
	 * Used for package checks, content queries and starting activities; the no-argument
	 * constructor leaves it null.
	 */
	Activity hostActivity;
	boolean whatsAppEnabled = true, skypeEnabled = true, viberEnabled = false, hikeEnabled = false;
	
	
	public OtherAppSendText(){}
	
	public OtherAppSendText(Activity hostActivity)
	{
		this.hostActivity = hostActivity;
	}
	
	public void sendWhatsAppMessage(String receiverPhoneNUmber)
	{
		if(isAppInstalled("com.whatsapp"))
		{
			// Drops one leading 0, so for example "0123" becomes "123"; any other prefix is sent
			// as given.
			if(receiverPhoneNUmber.startsWith("0"))
				receiverPhoneNUmber = receiverPhoneNUmber.substring(1);
			
	        Uri uri = Uri.parse("smsto:" + receiverPhoneNUmber);
	        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);

	        sendIntent.setPackage("com.whatsapp");

	        //populates the correct activity of the specific app
	        hostActivity.startActivity(sendIntent);
		}
	}

	boolean isAppInstalled(String packageName) {
	    PackageManager pm = hostActivity.getPackageManager();
	    boolean installed = false;
	    try {
	       pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	       installed = true;
	    } catch (PackageManager.NameNotFoundException e) {
	       Toast.makeText(hostActivity, "App is not Installed", Toast.LENGTH_SHORT).show();
	       Uri uri = Uri.parse("market://details?id=" + packageName);
	       Intent i = new Intent(Intent.ACTION_VIEW, uri);
	       hostActivity.startActivity(i);
	       installed = false;
	    }
	    return installed;
	}

	/**
	 * Unlike sendWhatsAppMessage, the intent is built before the install check, and nothing starts
	 * if the app is absent.
	 */
	public void sendSkypeMessage(String receiverPhoneNUmber)
	{
		if(receiverPhoneNUmber.startsWith("0"))
			receiverPhoneNUmber = receiverPhoneNUmber.substring(1);
        
		Uri uri = Uri.parse("smsto:" + receiverPhoneNUmber);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        
        sendIntent.setPackage("com.skype.raider");

        if(isAppInstalled("com.skype.raider"))
        	//populates the correct activity of the specific app
        	hostActivity.startActivity(sendIntent);
	}

	public void callViaViber(String receiverPhoneNUmber)
	{
		if(receiverPhoneNUmber.startsWith("0"))
			receiverPhoneNUmber = receiverPhoneNUmber.substring(1);
		
		Uri uri = Uri.parse("tel:" + Uri.encode(receiverPhoneNUmber));
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Names a specific activity of the package instead of letting the system resolve the view
		// intent.
		i.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity");             
		i.setData(uri);
	
	        
	        if(isAppInstalled("com.viber.voip"))
	        	//populates the correct activity of the specific app
	        	hostActivity.startActivity(i);
	}
	
	public void callViaWhatsApp(String receiverPhoneNumber)
	{
		if(isAppInstalled("com.whatsapp"))
		{
			// Selects data rows of the voip-call MIME type that belong to the contact id looked up
			// from the number.
			String selection = ContactsContract.Data.MIMETYPE + " ='vnd.android.cursor.item/vnd.com.whatsapp.voip.call' AND " + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = '" + lookupContactId(receiverPhoneNumber) + "'";
			Cursor cursor = hostActivity.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, selection, null, ContactsContract.Contacts.DISPLAY_NAME);
			long contactID = 0;
			// The last matching row's _ID wins; an id still at 0 means no such row was found, and
			// a toast is shown instead.
			while (cursor.moveToNext()) 
			    contactID = cursor.getLong(cursor.getColumnIndex(ContactsContract.Data._ID));
			if (contactID == 0) {
				Toast.makeText(hostActivity, "Contact is not available for whatsapp call.", Toast.LENGTH_SHORT).show();
			} else {
			  Intent i = new Intent();
			  i.setAction(Intent.ACTION_VIEW);
			    // The data row URI together with its MIME type lets the target app open its call
			    // screen for that contact.
			    i.setDataAndType(Uri.parse("content://com.android.contacts/data/" + contactID), "vnd.android.cursor.item/vnd.com.whatsapp.voip.call");
			  i.setPackage("com.whatsapp");
		
			  //pops up the whatsapp activity and by clicking voice call it will initiate the call
			  hostActivity.startActivity(i);
			}
		}
	}
	/**
	 * Same lookup as in NotificationService: returns the _ID of the last matching contact, or a
	 * random int when none matches.
	 */
	String lookupContactId(String inPhoneNumber) {
		String phoneNumber = Uri.encode(inPhoneNumber);
		int phoneContactID = new Random().nextInt();

		ContentResolver contentResolver = hostActivity.getContentResolver();
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phoneNumber);
		String[] projection = {
				ContactsContract.PhoneLookup.DISPLAY_NAME,
				BaseColumns._ID
		};

		Cursor cursor = contentResolver.query(uri, projection, null, null, null);

		while (cursor.moveToNext()) {
			phoneContactID = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
		}
		cursor.close();

		String phoneID = "" + phoneContactID;
		return phoneID;
	}

	
	/**
	 * Opens an SMS view for the number as given, without stripping a leading 0 and without an
	 * install check.
	 */
	public void sendSms(String receiverPhoneNumber)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
	  	intent.setType("vnd.android-dir/mms-sms");
	  	intent.setData(Uri.parse("sms:"+ receiverPhoneNumber));
	  	hostActivity.startActivity(intent);
	}
	
	public void sendHikeMessage(String receiverPhoneNUmber)
	{
		if(receiverPhoneNUmber.startsWith("0"))
			receiverPhoneNUmber = receiverPhoneNUmber.substring(1);
		
		Uri uri = Uri.parse("smsto:" + receiverPhoneNUmber);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        
        sendIntent.setPackage("com.bsb.hike");

        if(isAppInstalled("com.bsb.hike"))
        	//populates the correct activity of the specific app
        	hostActivity.startActivity(sendIntent);
	}

	
}
