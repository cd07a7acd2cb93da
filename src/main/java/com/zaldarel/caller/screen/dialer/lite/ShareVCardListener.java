package com.zaldarel.caller.screen.dialer.lite;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;

class ShareVCardListener implements View.OnClickListener
{
    final ContactDetailFragment fragment;

    ShareVCardListener(ContactDetailFragment contactdetailfragment) {
        fragment = contactdetailfragment;
    }

    public void onClick(View view)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
        {
            // The file is named after the toolbar title, for example "Anna Smith.vcf".
            String fileName = (new StringBuilder()).append(fragment.collapsingToolbar.getTitle()).append(".vcf").toString();
            ContentResolver contentresolver = fragment.getActivity().getContentResolver();
            String lookupColumn = "lookup";
			// A null projection returns all columns; only the lookup key of the first row is used.
			Cursor cur = contentresolver.query(fragment.contactUri, null, null, null, null);
			cur.moveToFirst();
            String lookupKey = cur.getString(cur.getColumnIndex(lookupColumn));
            cur.close();
            // The provider returns the contact's vCard at the vCard URI plus the lookup key.
            Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
            try{
            AssetFileDescriptor descriptor = fragment.getActivity().getContentResolver().openAssetFileDescriptor(uri, "r");
            FileInputStream stream = descriptor.createInputStream();
            // The stream is read to its end, as the declared length may be unknown (-1) and one
            // read may return fewer bytes; closing the stream also closes the descriptor.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = stream.read(chunk)) != -1; ) buffer.write(chunk, 0, n);
            stream.close();
            // The bytes are decoded with the platform default charset.
            String vcard = new String(buffer.toByteArray());
            String filePath = Environment.getExternalStorageDirectory().toString() + File.separator + fileName;
            // false means an existing file with the same name is overwritten.
            FileOutputStream out = new FileOutputStream(filePath, false);
            out.write(vcard.toString().getBytes());
            out.close();
            Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/x-vcard");
                intent.putExtra("android.intent.extra.STREAM", Uri.parse((new StringBuilder()).append("file://").append((new File(filePath)).getAbsolutePath()).toString()));
                fragment.getActivity().startActivity(intent);}
                catch(Exception exception){

    Log.d("Exception e"," = "+String.valueOf(exception));
}
}else{
    try{
            String email = "";

            // Null company and address become empty strings so that "null" is not written into the
            // card.
            if (fragment.companyName == null)
            {
                fragment.companyName = "";
            }

            if (fragment.addressText == null)
            {
                fragment.addressText = "";
            }

            // The "Not set" placeholder shown in the email field means there is no address, so an
            // empty EMAIL value is written.
            if(fragment.emailText.getText().toString().equals("Not set") || fragment.emailText.getText().toString().equals("NOT SET"))
            {
            email = "";
            }else{
                email = fragment.emailText.getText().toString();
            }

            File file = new File(fragment.getActivity().getExternalFilesDir(null), (new StringBuilder()).append(fragment.collapsingToolbar.getTitle()).append(".vcf").toString());
            FileWriter filewriter = new FileWriter(file);
            // vCard lines end in CRLF.
            filewriter.write("BEGIN:VCARD\r\n");
            filewriter.write("VERSION:3.0\r\n");
            filewriter.write((new StringBuilder()).append("N:;").append(fragment.collapsingToolbar.getTitle()).append("\r\n").toString());
            filewriter.write((new StringBuilder()).append("FN:").append(fragment.collapsingToolbar.getTitle()).append(" ").append("\r\n").toString());
            filewriter.write((new StringBuilder()).append("ORG:").append(fragment.companyName).append("\r\n").toString());
            filewriter.write("TITLE:\r\n");
            // Both TEL lines carry the first number; if the list is empty, get(0) throws and the
            // catch below logs it.
            filewriter.write((new StringBuilder()).append("TEL;TYPE=WORK,VOICE:").append(fragment.phoneNumbers.get(0)).append("\r\n").toString());
            filewriter.write((new StringBuilder()).append("TEL;TYPE=HOME,VOICE:").append(fragment.phoneNumbers.get(0)).append("\r\n").toString());
            // The address fills only the street slot of the seven-part ADR value.
            filewriter.write((new StringBuilder()).append("ADR;TYPE=WORK:;;").append(fragment.addressText).append(";;;;\r\n").toString());
            filewriter.write((new StringBuilder()).append("EMAIL;TYPE=PREF,INTERNET:").append(email).append("\r\n").toString());
            filewriter.write("END:VCARD\r\n");
            filewriter.close();

            Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/x-vcard");
                intent.putExtra("android.intent.extra.STREAM", Uri.parse((new StringBuilder()).append("file://").append(file).toString()));
                fragment.getActivity().startActivity(intent);}
    catch(Exception exception){

			Log.d("Exception e"," = "+String.valueOf(exception));
}

}
}
}
