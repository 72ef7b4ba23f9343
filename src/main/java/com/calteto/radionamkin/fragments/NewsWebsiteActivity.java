package com.calteto.radionamkin.fragments;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calteto.radionamkin.R;

/**
 * Shows one news item: its title (extra "title") and its page (extra "url").
 */
public class NewsWebsiteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_news_website);

        TextView title = findViewById(R.id.tv_title);
        // A missing extra leaves the title empty, since setText(null) shows no text.
        title.setText(getIntent().getStringExtra("title"));

        WebView webView = findViewById(R.id.webView);
        // Links on the page open here too, not in another browser.
        webView.setWebViewClient(new WebViewClient());
        // The page comes from the extra "url".
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
