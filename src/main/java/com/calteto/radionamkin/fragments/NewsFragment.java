/*
 * Shows the news list. The adapter feeds a vertical RecyclerView, the fragment-scoped view model's
 * allNews is observed for the view's lifetime, and getAllNews is asked for the fixed category.
 */
package com.calteto.radionamkin.fragments;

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
import com.calteto.radionamkin.adapters.NewsAdapter;
import com.calteto.radionamkin.viewmodels.NewsFragViewModel;

/**
 * Tab "News": the news of the app's category; a tap opens the item in NewsWebsiteActivity.
 */
public class NewsFragment extends Fragment {

    /**
     * The only category this screen asks for; it is passed unchanged to getAllNews.
     */
    private static final String CATEGORY = "news";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);

        // requireContext throws if the fragment is detached, which cannot happen while
        // onCreateView runs.
        NewsAdapter adapter = new NewsAdapter(requireContext());
        RecyclerView recyclerView = view.findViewById(R.id.rvNewsPapers);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        NewsFragViewModel viewModel = new ViewModelProvider(this).get(NewsFragViewModel.class);
        viewModel.allNews.observe(getViewLifecycleOwner(), news -> {
            adapter.setListNewsPaper(news);
            // Redraws every row after each new list arrives.
            adapter.notifyDataSetChanged();
        });
        viewModel.getAllNews(CATEGORY);
        return view;
    }
}
