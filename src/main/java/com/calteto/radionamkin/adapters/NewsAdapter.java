/*
 * Lists newspaper entries as cards showing a title, an optional description and an icon. Tapping a
 * card opens NewsWebsiteActivity with that entry's URL and title as extras, using the context
 * given to the constructor. The list arrives through setListNewsPaper, which only replaces the
 * reference and does not notify the RecyclerView.
 */
package com.calteto.radionamkin.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calteto.radionamkin.R;
import com.calteto.radionamkin.fragments.NewsWebsiteActivity;
import com.calteto.radionamkin.network.models.NewsPaper;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    List<NewsPaper> listNewsPaper;
    /**
     * Used only by startNewsDetail to launch the detail screen.
     */
    Context context;

    public void setListNewsPaper(List<NewsPaper> listNewsPaper) {
        this.listNewsPaper = listNewsPaper;
    }

    public NewsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news_paper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is read when the card is clicked, through getAdapterPosition, so the tap opens
        // whatever entry now sits at the holder's position.
        holder.cardNewsPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsPaper newsPaper = listNewsPaper.get(holder.getAdapterPosition());
                startNewsDetail(newsPaper.getNewURL(), newsPaper.getNewTitle());
            }
        });

        holder.title.setText(listNewsPaper.get(holder.getAdapterPosition()).getNewTitle());
        // An empty description hides the view, and a non-empty one makes it visible again. Both
        // states are set because a reused holder may carry the previous item's visibility.
        if (!listNewsPaper.get(holder.getAdapterPosition()).getNewDesc().isEmpty()) {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(listNewsPaper.get(holder.getAdapterPosition()).getNewDesc());
        } else {
            holder.desc.setVisibility(View.GONE);
        }
        // No placeholder is set, so a recycled row can show its previous icon until this load
        // finishes.
        Glide.with(holder.itemView).load(listNewsPaper.get(holder.getAdapterPosition()).getNewImage()).into(holder.news_icon_img);
    }

    /**
     * The URL and title are stored under the "url" and "title" keys of the intent.
     */
    private void startNewsDetail(String newURL, String newTitle) {
        Intent intent = new Intent(context, NewsWebsiteActivity.class);
        intent.putExtra("url", newURL);
        intent.putExtra("title", newTitle);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setListNewsPaper is
        // called.
        if (listNewsPaper != null) {
            return listNewsPaper.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cardNewsPaper;
        ImageView news_icon_img;
        TextView title;
        TextView desc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cardNewsPaper = itemView.findViewById(R.id.root);
            news_icon_img = itemView.findViewById(R.id.news_icon_img);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
        }
    }
}
