/*
 * Shows a list of NewsModel items as cards in a RecyclerView and reports taps on a card to a
 * listener. For each card, onCreateViewHolder inflates the layout, and the ViewHolder looks up its
 * views once and attaches the click handler to the card's layout. onBindViewHolder then fills
 * those views from the item at the bound position. The public items list is read on every bind and
 * count, so code that changes or replaces it must notify the adapter afterwards.
 */
package ir.renmetix.apps.ibrahimhadi.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.renmetix.apps.ibrahimhadi.R;
import ir.renmetix.apps.ibrahimhadi.Utils.ImageUtil;
import ir.renmetix.apps.ibrahimhadi.models.NewsModel;

import java.util.ArrayList;

public class CardAdapterNews extends RecyclerView.Adapter<CardAdapterNews.ViewHolder> {
    /**
     * Held by reference and read directly on each bind, so changes made to the assigned list show
     * up once the adapter is notified.
     */
    public ArrayList<NewsModel> items = new ArrayList<>();

    /**
     * A no-op listener used as the initial value, which the constructor always overwrites with the
     * listener it is given.
     */
    private onCardViewItemClickListener listener = new onCardViewItemClickListener() {
        @Override
        public void onClick(View v, int pos) {
        }
    };

    public CardAdapterNews(onCardViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_news_card_view, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


        viewHolder.tvName.setText(items.get(i).getTitle());
        // The second line joins the item's date-time and id with " - " between them.
        viewHolder.tvText.setText(items.get(i).getDateTime() +" - "+items.get(i).getId());
        // Both the remote thumbnail URL and the local thumbnail path go to ImageUtil, which fills
        // the card's image view.
        ImageUtil.getImage(items.get(i).getImageUrlThumb(),items.get(i).getImagePathThumb(),viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvText;
        public ImageView imageView;
        public RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.textView43);
            tvText = itemView.findViewById(R.id.textView44);
            imageView = itemView.findViewById(R.id.imageView);
            relativeLayout = itemView.findViewById(R.id.l123);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the tap happens, so a holder recycled for
                    // another row reports its current row, not the row it was first bound to.
                    listener.onClick(v, getLayoutPosition());
                }
            });
        }
    }

    public interface onCardViewItemClickListener {
        void onClick(View v, int pos);
    }
}
