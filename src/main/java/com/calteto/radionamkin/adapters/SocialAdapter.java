/*
 * Shows social links as cards, each with an icon and a name. Tapping a card passes that entry's
 * URL and SocialType to the listener. The list, the listener and the context are all fixed at
 * construction, and the list must not be null because getItemCount calls size on it without a
 * check.
 */
package com.calteto.radionamkin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calteto.radionamkin.R;
import com.calteto.radionamkin.network.models.SocialModel;

import java.util.List;

public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.ViewHolder> {

    List<SocialModel> socialModel;
    SocialItemClickListener listener;

    Context context;

    /**
     * The listener is called without a null check in onBindViewHolder's click handler, so it must
     * be non-null.
     */
    public SocialAdapter(Context context, List<SocialModel> socialModel, SocialItemClickListener listener) {
        this.socialModel = socialModel;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_social, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getDrawable returns a drawable resource ID. AppCompatResources resolves it so that
        // vector drawables also load on older Android versions.
        holder.socialLogo.setImageDrawable(AppCompatResources.getDrawable(context,
                socialModel.get(holder.getAdapterPosition()).getDrawable()));
        holder.socialText.setText(socialModel.get(holder.getAdapterPosition()).getName());
        holder.socialCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the card is clicked, so the URL and type come from the
                // item now at that position.
                listener.onClick(socialModel.get(holder.getAdapterPosition()).getUrl(),
                        socialModel.get(holder.getAdapterPosition()).getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return socialModel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView socialCard;
        ImageView socialLogo;
        TextView socialText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            socialCard = itemView.findViewById(R.id.social_root);
            socialLogo = itemView.findViewById(R.id.social_icon_img);
            socialText = itemView.findViewById(R.id.social_textview);

        }
    }

    /**
     * The type is passed with the URL so the receiver can decide how to open each kind of link.
     */
    public interface SocialItemClickListener {
        void onClick(String url, SocialType type);
    }
}
