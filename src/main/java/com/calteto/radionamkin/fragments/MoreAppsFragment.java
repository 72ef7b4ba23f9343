/*
 * Inflates a screen whose image, R.id.img, opens the R.string.moreapps address with ACTION_VIEW
 * when tapped.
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

import com.calteto.radionamkin.R;

/**
 * Tab "More Apps": a tap opens the maker's other apps, R.string.moreapps.
 */
public class MoreAppsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_apps, container, false);
        // getString is read at tap time, so the fragment must still be attached when the click
        // arrives.
        view.findViewById(R.id.img).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreapps)))));
        return view;
    }
}
