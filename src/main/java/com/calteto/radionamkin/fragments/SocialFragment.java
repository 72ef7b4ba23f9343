/*
 * Builds a fixed list of nine entries, each an icon, a label, a link or text, and a SocialType,
 * and shows them through a SocialAdapter. The adapter calls back into open with the entry's string
 * and type; open picks the intent for that type and starts it. The list is rebuilt from string
 * resources on every onCreateView, so changing a link means changing its resource.
 */
package com.calteto.radionamkin.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteto.radionamkin.R;
import com.calteto.radionamkin.adapters.SocialAdapter;
import com.calteto.radionamkin.adapters.SocialType;
import com.calteto.radionamkin.network.models.SocialModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab "Social": the app's links; a tap opens each the way its SocialType calls for.
 */
public class SocialFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social, container, false);

        // The order of these adds is the order in which the entries are handed to the adapter.
        List<SocialModel> links = new ArrayList<>();
        links.add(new SocialModel(R.drawable.facebook_icon, "Facebook", getString(R.string.facebook_link), SocialType.FACEBOOK));
        links.add(new SocialModel(R.drawable.yt_icon, "YouTube", getString(R.string.youtube_link), SocialType.YOUTUBE));
        links.add(new SocialModel(R.drawable.instagram_icon, "Instagram", getString(R.string.instagram_link), SocialType.INSTAGRAM));
        links.add(new SocialModel(R.drawable.telegram_icon, "Telegram", getString(R.string.telegram_link), SocialType.TELEGRAM));
        links.add(new SocialModel(R.drawable.twitter_icon, "Twitter", getString(R.string.twitter_link), SocialType.TWITTER));
        links.add(new SocialModel(R.drawable.chrome_icon, "Website", getString(R.string.website_link), SocialType.WEBSITE));
        // The email entry holds a bare address, and open adds the mailto: prefix.
        links.add(new SocialModel(R.drawable.email_icon, "Email", getString(R.string.email_address), SocialType.EMAIL));
        // WhatsApp and SMS carry the app's message, R.string.massage, to send.
        links.add(new SocialModel(R.drawable.whatsapp_icon, "WhatsApp", getString(R.string.massage), SocialType.WHATSAPP));
        links.add(new SocialModel(R.drawable.sms_icon, "SMS", getString(R.string.massage), SocialType.SMS));

        RecyclerView recyclerView = view.findViewById(R.id.social_ryc);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SocialAdapter(requireContext(), links, this::open));
        return view;
    }

    /**
     * Depending on type, url is a link, an email address or a message text, as built in
     * onCreateView.
     */
    private void open(String url, SocialType type) {
        Intent intent;
        switch (type) {
            case EMAIL:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + url));
                break;
            // setPackage limits the share to WhatsApp, so no other app is offered; the text
            // travels in EXTRA_TEXT.
            case WHATSAPP:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, url);
                break;
            case SMS:
                // smsto: with no number leaves the recipient to be chosen in the messaging app;
                // the text travels in sms_body.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", url);
                break;
            // Every other type, here the six web links, is opened as a URL with ACTION_VIEW.
            default:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        startActivity(intent);
    }
}
