/*
 * Hosts a ContactDetailFragment for the contact URI in the intent's data, filling the whole
 * content area under the tag ContactDetailActivity. onCreate adds the fragment only if none with
 * that tag exists, so a recreated activity keeps the one the fragment manager restored.
 * onNewIntent always replaces it with a fragment built from the new URI.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

public class ContactDetailActivity extends android.support.v7.app.AppCompatActivity {

  @Override
  public void onBackPressed() {
    super.onBackPressed();
   // The slide-out transition runs unless the backlabel extra equals "Back". The extras bundle and
   // that string must both be present, or this lookup throws.
   if(getIntent().getExtras().getString("backlabel").equals("Back")==false){
    overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
   }
  }

  @TargetApi(11)
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Check for an intent
    if (getIntent() != null) {

     if(ContactUtils.isHoneycombOrLater()){
     }

     android.support.v4.app.FragmentTransaction transaction;
     // Check for a contact URI in the intent
     final Uri contactUri = getIntent().getData();
     // The tag check stops a restored fragment from being duplicated after a configuration change.
     if (getSupportFragmentManager().findFragmentByTag("ContactDetailActivity") == null) {
      transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(android.R.id.content,
        ContactDetailFragment.newInstance(contactUri), "ContactDetailActivity");
      transaction.commit();
     }
    } else {
     // Without an intent the activity closes at once with a fade-out.
     overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
     finish();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    android.support.v4.app.FragmentTransaction transaction;
    // Check for an intent
    if (intent != null) {

     if(ContactUtils.isHoneycombOrLater()){
     }

     // Check for a contact URI in the intent
     final Uri contactUri = intent.getData();
     // Replacing under the same tag keeps exactly one detail fragment, now showing the new URI.
     transaction = getSupportFragmentManager().beginTransaction();
     transaction.replace(android.R.id.content,
       ContactDetailFragment.newInstance(contactUri), "ContactDetailActivity");
     transaction.commit();
    } else {
     overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
     finish();
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

}
