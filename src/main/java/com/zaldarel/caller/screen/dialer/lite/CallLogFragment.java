package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.util.Set;

/**
 * Recent calls screen: hosts the list fragment, styles the All and Missed tabs, and asks for
 * notification access when it is missing.
 */
public class CallLogFragment extends Fragment {
    RecentCallsFragment listFragment;
    Button allAppsButton;
    LinearLayout allMissBorder;
    Button missedCallButton;
    TextView cancelText, editText, askPermissionText, tagNumberText;
    ImageButton recentButton;
    ImageButton contactsButton;
    LinearLayout accessLayout;
    RelativeLayout introLayout;
    FrameLayout introFrame;
    View dividerView;

    @Override
    @TargetApi(16)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.misscall_container, null);
        // The list is added once for each created view; views created again add another fragment.
        final FragmentManager fm = i().e();
        listFragment = new RecentCallsFragment();

        FragmentTransaction ft = fm.a();

        ft.a(R.id.viewfragmiss, listFragment);
        ft.c();

        // Both broadcasts use the same action, first to read notifications and then to remove the
        // app's own one.
        Intent updateIntent = new Intent("com.zaldarel.caller.screen.dialer.lite.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");

        updateIntent.putExtra("command", "read_notification");
        i().sendBroadcast(updateIntent);
        updateIntent = new Intent("com.zaldarel.caller.screen.dialer.lite.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");

        updateIntent.putExtra("command", "remove_own_notification");
        i().sendBroadcast(updateIntent);


        introLayout = (RelativeLayout) v.findViewById(R.id.intro_for_recent);
        introFrame = (FrameLayout) v.findViewById(R.id.frame_for_intro);

        dividerView = v.findViewById(R.id.view1);

        // Colors and drawables are set from code rather than by the layout.
        dividerView.setBackgroundColor(j().getColor(R.color.divider_color));

        tagNumberText = (TextView) v.findViewById(R.id.tag_number_view);
        tagNumberText.setTextColor(j().getColor(R.color.call_log_edit_btn_clr));

        allMissBorder = (LinearLayout) v.findViewById(R.id.border_for_all_miss);
        allMissBorder.setBackground(j().getDrawable(R.drawable.button_all_misscall_border));

        accessLayout = (LinearLayout) v.findViewById(R.id.checkaccess);
        askPermissionText = (TextView) v.findViewById(R.id.ask_permission);
        askPermissionText.setText(j().getString(R.string.ask_persmission));

        cancelText = (TextView) v.findViewById(R.id.calllog_btn_Cancel);
        editText = (TextView) v.findViewById(R.id.btn_edit);

        editText.setText(j().getString(R.string.edit_text));
        editText.setTextColor(j().getColor(R.color.call_log_edit_btn_clr));

        cancelText.setVisibility(View.GONE);

        allAppsButton = (Button) v.findViewById(R.id.allapps);


        allAppsButton.setTextColor(j().getColor(R.color.all_color));


        allAppsButton.setBackground(j().getDrawable(R.drawable.button_all));


        allAppsButton.setText(j().getString(R.string.all_text));


        allAppsButton.setOnClickListener(new MissedCallsTabListener(this));

        missedCallButton = (Button) v.findViewById(R.id.misscall);

        missedCallButton.setBackground(j().getDrawable(R.drawable.button_misscall));


        missedCallButton.setTextColor(j().getColor(R.color.missed_call_color));

        missedCallButton.setText(j().getString(R.string.missed_call_text));

        missedCallButton.setOnClickListener(new MissedTabClickListener(this));


        // Removing the transformation method keeps the button text as written instead of upper
        // case.
        allAppsButton.setTransformationMethod(null);
        missedCallButton.setTransformationMethod(null);

        // Tapping the tag number text hides several views through its listener.
        tagNumberText.setOnClickListener(new HideViewsClickListener(this));

        return v;
    }


    /**
     * Highlights the recent tab and hides the missed call badge once notification access is
     * granted.
     */
    @TargetApi(16)
    void styleTabButtons() {
        recentButton = (ImageButton) i().findViewById(R.id.recent);
        contactsButton = (ImageButton) i().findViewById(R.id.contects);

        recentButton.setBackground(j().getDrawable(R.drawable.recentscallshover));
        contactsButton.setBackground(j().getDrawable(R.drawable.contacts));

        // Reading the enabled listener packages is done only on API 18 and later.
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                Set<String> s = NotificationManagerCompat.a(i());

                String ns = i().getApplication().getPackageName();

                // hide the badge once notification access is granted
                if (s.contains(ns)) {
                    ((MainActivity) i()).missedCallBadge.hide();

                }
            } catch (Exception e) {
            }


        }

    }


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

    }

    @Override
    public void c() {
        super.c();

    }

    @Override
    public void e() {
        super.e();

    }

    /**
     * On every resume the access prompt is hidden and shown again only if this package is not an
     * enabled notification listener.
     */
    @Override
    public void r() {
        super.r();
        accessLayout.setVisibility(View.GONE);
        try {
            Set<String> s = NotificationManagerCompat.a(i());

            String ns = i().getApplication().getPackageName();

            if (!s.contains(ns)) {
                accessLayout.setVisibility(View.VISIBLE);
                accessLayout.setOnClickListener(new NotificationSettingsListener(this));
            }
        } catch (Exception e) {
        }

    }


}
