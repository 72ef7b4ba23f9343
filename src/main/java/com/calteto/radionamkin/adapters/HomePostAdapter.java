package com.calteto.radionamkin.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calteto.radionamkin.R;
import com.calteto.radionamkin.network.AdType;
import com.calteto.radionamkin.network.models.AdMob;

import java.util.List;

public class HomePostAdapter extends RecyclerView.Adapter<HomePostAdapter.ViewHolder> {

    /**
     * Stays null until setData is called, and getItemCount reports 0 for that case.
     */
    List<AdMob> data;
    /**
     * Optional. While it is null, every click handler checks for it and does nothing.
     */
    LinkClickListener listener;

    public void setData(List<AdMob> data) {
        this.data = data;
    }

    public void setListener(LinkClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_post_list_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click listeners below capture position, which fixes the index at bind time, while
        // some reads above use getAdapterPosition instead.
        // A null ad type throws here. A value that matches no AdType name falls through to the
        // last branch, which hides every layout.
        String layoutData = data.get(holder.getAdapterPosition()).getAdType();


        // Check the ad_type to show the layout

        if ( layoutData.contentEquals(AdType.image.name())  ){

            //  Set Image
            holder.imageAdLayout.setVisibility(View.VISIBLE);
            // Each branch sets all three card visibilities, because holders are reused. A card
            // left visible by an earlier item would otherwise stay on screen.
            holder.commercialAdLayout.setVisibility(View.GONE);
            holder.normalAdLayout.setVisibility(View.GONE);

            // Glide shows the placeholder drawable until the image at getImages() has loaded into
            // the banner.
            Glide.with(holder.itemView).load(data.get(holder.getAdapterPosition()).getImages()).placeholder(R.drawable.placeholder).into(holder.ivBannerImage);


            // A null or empty link hides the button. Any other string shows it, even one that the
            // click handler will later reject.
            if (data.get(position).getAdLink() != null && !data.get(position).getAdLink().equals("")){
                holder.btnKnowMore.setVisibility(View.VISIBLE);
            } else {
                holder.btnKnowMore.setVisibility(View.GONE);
            }

        } else  if (layoutData.contentEquals(AdType.text.name())  ){

            // Set normal text view

            holder.imageAdLayout.setVisibility(View.GONE);
            holder.commercialAdLayout.setVisibility(View.GONE);
            holder.normalAdLayout.setVisibility(View.VISIBLE);


            // Text ads fill only the title and description views. The image views are not touched
            // because their cards are hidden.
            holder.tvTitle.setText(data.get(position).getTitle());
            holder.tvDescription.setText(data.get(position).getDescription());

            // The same link rule as the image branch, applied to the text card's btnVisit.
            if (data.get(position).getAdLink() != null && !data.get(position).getAdLink().equals("")){
                holder.btnVisit.setVisibility(View.VISIBLE);
            } else {
                holder.btnVisit.setVisibility(View.GONE);
            }


        } else    if (layoutData.contentEquals(AdType.textAndImage.name())  ){

            // Set Commercial layout view

            holder.imageAdLayout.setVisibility(View.GONE);
            holder.commercialAdLayout.setVisibility(View.VISIBLE);
            holder.normalAdLayout.setVisibility(View.GONE);


            // For the combined type, the title and description go into the app name and
            // description views, and the image loads into ivLogo with the same placeholder.
            holder.tvAppName.setText(data.get(position).getTitle());
            holder.tvAppDesc.setText(data.get(position).getDescription());
            Glide.with(holder.itemView).load(data.get(holder.getAdapterPosition()).getImages())
                    .placeholder(R.drawable.placeholder)
                    .into(holder.ivLogo);

            if (data.get(position).getAdLink() != null && !data.get(position).getAdLink().equals("")){
                holder.btnAction.setVisibility(View.VISIBLE);
            } else {
                holder.btnAction.setVisibility(View.GONE);
            }

        } else {

            // unknown ad type: hide all layouts
            holder.imageAdLayout.setVisibility(View.GONE);
            holder.commercialAdLayout.setVisibility(View.GONE);
            holder.normalAdLayout.setVisibility(View.GONE);
        }



        // All four click listeners are set on every bind, even on buttons inside hidden cards, and
        // each replaces the listener from the holder's previous item.
        holder.btnVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(position).getAdLink() != null && !data.get(position).getAdLink().equals("") &&
                        (data.get(position).getAdLink().startsWith("http://") || data.get(position).getAdLink().startsWith("https://"))){

                    if (listener != null){
                        listener.openLink(data.get(position).getAdLink());
                    }

                }
            }
        });


        // btnAction belongs to the text-and-image card and uses the same scheme check before
        // calling openLink.
        holder.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(position).getAdLink() != null && !data.get(position).getAdLink().equals("") &&
                        (data.get(position).getAdLink().startsWith("http://") || data.get(position).getAdLink().startsWith("https://"))){

                    if (listener != null){
                        listener.openLink(data.get(position).getAdLink());
                    }

                }
            }
        });

        // btnKnowMore belongs to the image card and uses the same scheme check before calling
        // openLink.
        holder.btnKnowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data.get(position).getAdLink() != null && !data.get(position).getAdLink().equals("") &&
                        (data.get(position).getAdLink().startsWith("http://") || data.get(position).getAdLink().startsWith("https://"))){

                    if (listener != null){
                        listener.openLink(data.get(position).getAdLink());
                    }

                }
            }
        });

        // Tapping anywhere on the row root opens the same link under the same conditions,
        // whichever card is visible.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(position).getAdLink() != null && !data.get(position).getAdLink().equals("") &&
                        (data.get(position).getAdLink().startsWith("http://") || data.get(position).getAdLink().startsWith("https://"))){

                    if (listener != null){
                        listener.openLink(data.get(position).getAdLink());
                    }

                }

            }
        });


    }

    @Override
    public int getItemCount() {
        if (data != null){
            return data.size();
        } else {
            return 0;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Only one of these cards is visible at a time, chosen by the ad type in onBindViewHolder.
         */
        CardView commercialAdLayout, normalAdLayout, imageAdLayout;
        /**
         * The image branch toggles btnKnowMore, the text branch toggles btnVisit and the
         * text-and-image branch toggles btnAction.
         */
        Button  btnAction, btnVisit , btnKnowMore;

        //Text Layout
        TextView tvTitle, tvDescription;
        //Commercial Ad Layout
        TextView tvAppName, tvAppDesc;
        ImageView ivLogo;

        ConstraintLayout root;

        ImageView ivBannerImage;

        /**
         * Every view is looked up once per holder and reused across binds.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            commercialAdLayout = itemView.findViewById(R.id.commercial_ad_layout);
            normalAdLayout = itemView.findViewById(R.id.normal_ad_layout);
            imageAdLayout = itemView.findViewById(R.id.image_ad_layout);

            tvAppName = itemView.findViewById(R.id.tvAppName);
            tvAppDesc = itemView.findViewById(R.id.tvAppDescription);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);


            ivLogo = itemView.findViewById(R.id.ivLogo);

            btnAction = itemView.findViewById(R.id.btnAction);
            btnVisit = itemView.findViewById(R.id.btnVisit);
            btnKnowMore = itemView.findViewById(R.id.know_more_button);
            ivBannerImage = itemView.findViewById(R.id.ivBannerImage);

            root = itemView.findViewById(R.id.root);

        }
    }

    public interface LinkClickListener {
        public void openLink(String url);
    }
}
