/*
 * Builds the home list screen. It inflates the layout, wires a RecyclerView to a HomePostAdapter
 * whose tap listener opens a link with ACTION_VIEW, and observes the view model's data to refill
 * the adapter.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteto.radionamkin.R;
import com.calteto.radionamkin.adapters.HomePostAdapter;
import com.calteto.radionamkin.viewmodels.HomeFragViewModel;

/**
 * Tab "Radio": today's posts of the app's admin; a tap on a post with a link opens it.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        HomePostAdapter adapter = new HomePostAdapter();
        // Any app that handles the url's scheme may take this intent; the url is parsed exactly as
        // given.
        adapter.setListener(url -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        RecyclerView recyclerView = view.findViewById(R.id.home_post_ryc);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Scoped to the fragment, so the view model outlives a recreated view, while the observer
        // below is bound to the view's lifecycle and stops with it.
        HomeFragViewModel viewModel = new ViewModelProvider(this).get(HomeFragViewModel.class);
        viewModel.data.observe(getViewLifecycleOwner(), posts -> {
            adapter.setData(posts);
            adapter.notifyDataSetChanged();
        });
        // Called on every onCreateView, so each new view asks for the posts again.
        viewModel.loadAdmobPost();
        return view;
    }
}
