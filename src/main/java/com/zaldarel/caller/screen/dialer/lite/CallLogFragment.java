/*
 * Builds the recent-calls screen. Each onCreateView puts a new RecentCallsFragment into the list
 * container and sends two broadcasts to the notification listener action. It then styles the tab
 * buttons, edit text and header, and wires their click listeners. onResume shows the
 * notification-access prompt only when the app's package is missing from the enabled notification
 * listeners. styleTabButtons highlights the recent tab in the activity and hides the missed-call
 * badge once access is granted. The view fields are assigned in onCreateView, so onResume and the
 * listeners depend on it having run first.
 */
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

public class CallLogFragment extends Fragment {
    /**
     * A fresh instance is created and swapped into R.id.viewfragmiss on every onCreateView.
     */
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
        // Inflated with a null parent, so the layout params on the root of misscall_container are
        // not applied against any container.
        View v = inflater.inflate(R.layout.misscall_container, null);
        // The list is put into its container each time the view is created.
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        listFragment = new RecentCallsFragment();

        FragmentTransaction ft = fm.beginTransaction();

        ft.replace(R.id.viewfragmiss, listFragment);
        // commit() schedules the transaction, so the list fragment is attached after this method
        // returns, not during it.
        ft.commit();

        // Two separate intents carry the commands read_notification and then
        // remove_own_notification on the same action, and each is broadcast on its own.
        Intent updateIntent = new Intent("com.zaldarel.caller.screen.dialer.lite.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");

        updateIntent.putExtra("command", "read_notification");
        getActivity().sendBroadcast(updateIntent);
        updateIntent = new Intent("com.zaldarel.caller.screen.dialer.lite.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");

        updateIntent.putExtra("command", "remove_own_notification");
        getActivity().sendBroadcast(updateIntent);


        introLayout = (RelativeLayout) v.findViewById(R.id.intro_for_recent);
        introFrame = (FrameLayout) v.findViewById(R.id.frame_for_intro);

        dividerView = v.findViewById(R.id.view1);

        dividerView.setBackgroundColor(getResources().getColor(R.color.divider_color));

        tagNumberText = (TextView) v.findViewById(R.id.tag_number_view);
        tagNumberText.setTextColor(getResources().getColor(R.color.call_log_edit_btn_clr));

        allMissBorder = (LinearLayout) v.findViewById(R.id.border_for_all_miss);
        // View.setBackground needs API 16, which is why the method is marked TargetApi(16).
        allMissBorder.setBackground(getResources().getDrawable(R.drawable.button_all_misscall_border));

        accessLayout = (LinearLayout) v.findViewById(R.id.checkaccess);
        askPermissionText = (TextView) v.findViewById(R.id.ask_permission);
        askPermissionText.setText(getResources().getString(R.string.ask_persmission));

        cancelText = (TextView) v.findViewById(R.id.calllog_btn_Cancel);
        editText = (TextView) v.findViewById(R.id.btn_edit);

        editText.setText(getResources().getString(R.string.edit_text));
        editText.setTextColor(getResources().getColor(R.color.call_log_edit_btn_clr));

        // Cancel starts hidden, so edit is the only visible header action at first.
        cancelText.setVisibility(View.GONE);

        allAppsButton = (Button) v.findViewById(R.id.allapps);


        allAppsButton.setTextColor(getResources().getColor(R.color.all_color));


        allAppsButton.setBackground(getResources().getDrawable(R.drawable.button_all));


        allAppsButton.setText(getResources().getString(R.string.all_text));


        // The tab listeners receive this fragment, so they can reach its view fields and child
        // fragment.
        allAppsButton.setOnClickListener(new AllCallsTabListener(this));

        missedCallButton = (Button) v.findViewById(R.id.misscall);

        missedCallButton.setBackground(getResources().getDrawable(R.drawable.button_misscall));


        missedCallButton.setTextColor(getResources().getColor(R.color.missed_call_color));

        missedCallButton.setText(getResources().getString(R.string.missed_call_text));

        missedCallButton.setOnClickListener(new MissedTabClickListener(this));


        // A null transformation method stops the button style from showing the labels in capitals.
        allAppsButton.setTransformationMethod(null);
        missedCallButton.setTransformationMethod(null);

        tagNumberText.setOnClickListener(new HideViewsClickListener(this));

        return v;
    }


    @TargetApi(16)
    void styleTabButtons() {
        recentButton = (ImageButton) getActivity().findViewById(R.id.recent);
        contactsButton = (ImageButton) getActivity().findViewById(R.id.contects);

        recentButton.setBackground(getResources().getDrawable(R.drawable.recentscallshover));
        contactsButton.setBackground(getResources().getDrawable(R.drawable.contacts));

        // Notification listeners exist from API 18, so the badge check is skipped on older
        // versions and the badge is left as it is.
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                Set<String> s = NotificationManagerCompat.getEnabledListenerPackages(getActivity());

                // The cast to MainActivity below needs that activity as host; any exception in
                // this block is caught and leaves the badge showing.
                String ns = getActivity().getApplication().getPackageName();

                // hide the badge once notification access is granted
                if (s.contains(ns)) {
                    ((MainActivity) getActivity()).missedCallBadge.hide();

                }
            } catch (Exception e) {
            }


        }

    }


    /**
     * onCreate, onStart and onDestroy only call through to Fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The prompt is hidden first and shown again only if access is still missing, so returning
        // from system settings after granting access hides it.
        accessLayout.setVisibility(View.GONE);
        // If the listener lookup throws, the empty catch leaves the prompt hidden.
        try {
            Set<String> s = NotificationManagerCompat.getEnabledListenerPackages(getActivity());

            String ns = getActivity().getApplication().getPackageName();

            if (!s.contains(ns)) {
                accessLayout.setVisibility(View.VISIBLE);
                // A new NotificationSettingsListener is attached on each resume that shows the
                // prompt.
                accessLayout.setOnClickListener(new NotificationSettingsListener(this));
            }
        } catch (Exception e) {
        }

    }


}
